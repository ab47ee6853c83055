/*
 * Callback contract that reports bytes read against the total content length, plus a completion
 * flag.
 */
package com.zalronix.physician.service;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
