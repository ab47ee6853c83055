/*
 * Pairs an empty view interface with a presenter typed on it, adding nothing to the MVP base
 * types.
 */
package com.zalronix.physician.my.invite;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface InviteContract {
    interface ViewContract extends BaseView {
    }

    interface PresenterContract extends Presenter<ViewContract> {
    }
}
