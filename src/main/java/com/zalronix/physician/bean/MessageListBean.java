/*
 * Carries one page of entries: paging counters plus a list of ZiXunListBean items, each with an
 * int relationId, five strings and an isYiDu int. Values pass through the accessors unchanged.
 * Both classes implement Serializable, so a page and its items serialize together as long as the
 * list implementation is serializable.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListBean implements Serializable {

    /**
     * Has the same paging shape as KeChengDownloadBean: the counters default to 0, and no
     * consistency between pageIndex and totalPage is checked.
     */
    private int totalPage;
    private int pageIndex;
    private int haveNextPage;
    /**
     * Null until setZiXunList is called; the reference passed in is kept, not copied.
     */
    private List<ZiXunListBean> ziXunList;

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getHaveNextPage() {
        return haveNextPage;
    }

    public List<ZiXunListBean> getZiXunList() {
        return ziXunList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setHaveNextPage(int haveNextPage) {
        this.haveNextPage = haveNextPage;
    }

    public void setZiXunList(List<ZiXunListBean> ziXunList) {
        this.ziXunList = ziXunList;
    }

    /**
     * A static nested item type, so items can be built without an outer instance.
     */
    public static class ZiXunListBean implements Serializable {

        private int relationId;
        private String biaoTi;
        private String subtitle;
        private String zhuanZaiLianJie;
        private String xiangQingLianJie;
        /**
         * An int flag rather than a boolean; any int value is stored.
         */
        private int isYiDu;
        /**
         * Kept as a string with no date parsing, so sorting by it would be textual.
         */
        private String createTime;

        public int getRelationId() {
            return relationId;
        }

        public String getBiaoTi() {
            return biaoTi;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getZhuanZaiLianJie() {
            return zhuanZaiLianJie;
        }

        public String getXiangQingLianJie() {
            return xiangQingLianJie;
        }

        public int getIsYiDu() {
            return isYiDu;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setBiaoTi(String biaoTi) {
            this.biaoTi = biaoTi;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setZhuanZaiLianJie(String zhuanZaiLianJie) {
            this.zhuanZaiLianJie = zhuanZaiLianJie;
        }

        public void setXiangQingLianJie(String xiangQingLianJie) {
            this.xiangQingLianJie = xiangQingLianJie;
        }

        public void setIsYiDu(int isYiDu) {
            this.isYiDu = isYiDu;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
