package com.zalronix.physician.api;

import com.zalronix.physician.App;
import com.zalronix.physician.R;

/**
 * Pages of the app's site, on the API host.
 */
public final class AppConstants {
    private static final String HOST = App.getInstance().getString(R.string.api_host);
    public static final String POLICY_URL = HOST + "agreement/privacy.html";
    public static final String SERVICE_URL = HOST + "agreement/service.html";
    /** The page about the app that a share sends. */
    public static final String SHARE_URL = HOST + "share/app.html";
    /** The page an invitation share sends, before its BigGold and InviteCode fields. */
    public static final String INVITE_URL = HOST + "share/invite.html";
    /** The app's site, shown on the About screen. */
    public static final String SITE_URL = HOST + "index.html";
}
