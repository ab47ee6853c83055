/*
 * Declares the address edit contract: saveAddress and updateDefault on the presenter, and a View2
 * that adds nothing beyond BaseView.
 */
package com.zalronix.physician.my.address;

import com.zalronix.physician.mvp.BaseView;

public interface AddressContract {
    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        void saveAddress(String isDefault, String mobile, String tableId, String userName, String addressDetail);

        void updateDefault(String tableId, String isDefault);
    }

    interface View2 extends BaseView {
    }
}
