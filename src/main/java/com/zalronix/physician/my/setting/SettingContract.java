/*
 * Declares the cancel-account check that a settings presenter must provide, and a view type that
 * adds nothing to BaseView.
 */
package com.zalronix.physician.my.setting;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface SettingContract {

    interface SettingContractPresenter extends Presenter<SettingContractView> {
        void cancelAccount();
    }

    interface SettingContractView extends BaseView {
    }

}
