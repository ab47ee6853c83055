package com.zalronix.physician.provider;

import android.net.Uri;

/**
 * Contract for the subject table that SubjectRecord writes.
 */
public final class SubjectContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zalronix.physician.provider.subject/subject");

    private SubjectContract() {
    }
}
