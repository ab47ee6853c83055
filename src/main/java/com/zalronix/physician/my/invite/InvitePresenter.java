/*
 * Presenter for the invite screen, with all behaviour inherited from BasePresenter.
 */
package com.zalronix.physician.my.invite;

import com.zalronix.physician.mvp.BasePresenter;

public class InvitePresenter extends BasePresenter<InviteContract.ViewContract>
        implements InviteContract.PresenterContract {
}
