package com.zalronix.physician.service;

/**
 * Network-change receiver. Only its callback type is referred to.
 */
public class NetBroadcastReceiver {

    public interface NetCallback {
    }
}
