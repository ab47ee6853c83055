/*
 * Declares the MVP contract for the "my" screen: a Presenter bound to View2 with one request
 * method per backend call, and a View2 that adds nothing beyond BaseView.
 */
package com.zalronix.physician.my;

import com.zalronix.physician.mvp.BaseView;

public interface MyContract {
    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {

        void loadPaperList(int type, String zuoTiMoshi, int pageIndex);

        void loadUserInfo();

        void loadUserStatus();

        void loadPractice(String zuoTiMoshi, int pageIndex);

        void loadObjects(int pageIndex);

        void bindInviteCode(String code);

        void loadUserGroup();

        void loadAccount();
    }

    interface View2 extends BaseView {

    }
}
