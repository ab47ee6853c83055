/*
 * Two-level list: a directory name with a list of child entries, each an int DirectoryID and a
 * name. There are getters only, and Son reads as null if it was never filled.
 */
package com.zalronix.physician.bean;

import java.util.List;

public class MoNiListBean {

    private String DirectoryName;
    private List<SonBean> Son;

    public String getDirectoryName() {
        return DirectoryName;
    }

    public List<SonBean> getSon() {
        return Son;
    }

    public static class SonBean {

        private int DirectoryID;
        private String DirectoryName;

        public int getDirectoryID() {
            return DirectoryID;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }
    }
}
