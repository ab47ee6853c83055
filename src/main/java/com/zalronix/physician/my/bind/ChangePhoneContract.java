/*
 * Declares the change-phone view callback and the presenter's requests for number change, code
 * sending, phone binding and cancellation checks.
 */
package com.zalronix.physician.my.bind;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface ChangePhoneContract {

    interface ChangePhoneView extends BaseView {
        /**
         * Every presenter result arrives here untyped, for the view to tell apart by class.
         */
        @Override
        void onDataLoaded(Object o);
    }

    interface ChangePhonePresenter extends Presenter<ChangePhoneView> {


        //更新手机号
        void changePhone(String phone, String smsCode, String pwd);

        //发送验证码
        void sendSmsCode(String phone, int smsType);

        void bindPhone(String phone, String smsCode, String password);

        //验证注销
        void verifyCancelAccount(String phone,String smsCode);

    }
}
