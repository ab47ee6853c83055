/*
 * Callbacks for a task's byte progress, finished files and status codes.
 */
package com.zalronix.physician.service;

public interface DownloadListener {
     void onProgress(long bytesRead, long contentLength, String taskId);

     void onFileFinished(String taskId);

     void onStatusChanged(String taskId,int status);
}
