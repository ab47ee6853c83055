/*
 * Declares the address list view type and the presenter operations that AddressListPresenter
 * implements: load, delete by id and set default.
 */
package com.zalronix.physician.my.address;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface AddressListContract {
    interface AddressBaseView extends BaseView {
    }

    interface AddressListView extends Presenter<AddressBaseView> {
        void loadAddressList();
        void deleteAddress(String deleteId);
        void setDefaultAddress(String defaultId, String isDefualt);
    }
}
