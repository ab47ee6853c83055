/*
 * Stops an ExecutorService in two steps: an orderly shutdown, a wait of up to 100 ms for running
 * tasks, and then shutdownNow to interrupt whatever is still running.
 */
package com.zalronix.physician.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {

    public static void shutdownExecutor(ExecutorService executor) {
        // A null executor, or one already shut down, is left alone.
        if (executor != null && !executor.isShutdown()) {
            try {
                // 关闭ExecutorService，停止接受新任务
                executor.shutdown();
                // 尝试在最终超时之前等待现有任务的终止
                if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    // 如果在超时之前任务没有终止，则取消它们
                    executor.shutdownNow();
                }
            } catch (InterruptedException ie) {
                // 如果当前线程在等待时被中断，则取消所有任务
                executor.shutdownNow();
                // The interrupt flag is restored so that callers up the stack can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
    }
}
