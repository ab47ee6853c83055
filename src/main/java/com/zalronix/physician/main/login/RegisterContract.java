/*
 * Declares the registration contract: a view that receives every result as a plain object, and a
 * presenter for password or SMS login, registration, code requests and password reset.
 */
package com.zalronix.physician.main.login;

import com.zalronix.physician.mvp.BaseView;

public interface RegisterContract {
  interface View2 extends BaseView {
    @Override
    void onDataLoaded(Object data);
  }

  interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
    void loginByPassword(String userName, String password);
    void register(String userName, String smsCode, String password, String inviteCode);
    void sendSmsCode(String mobile, int type);
    void loginBySmsCode(String mobile, String code);
    void resetPassword(String mobile, String code, String password);
  }
}
