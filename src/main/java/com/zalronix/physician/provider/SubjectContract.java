/*
 * Holds the URI and MIME type through which ZyContentProvider serves the subject table; the
 * provider takes both its authority and its path from CONTENT_URI.
 */
package com.zalronix.physician.provider;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Contract for the subject table that SubjectRecord writes.
 */
public final class SubjectContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zalronix.physician.provider.subject/subject");
    public static final String CONTENT_TYPE_DIR =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "zhongyewx." + "subject";

    private SubjectContract() {
    }
}
