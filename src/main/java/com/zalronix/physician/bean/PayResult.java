package com.zalronix.physician.bean;

import java.util.Map;

/**
 * Result map handed back by the Alipay client's payV2; only its "resultStatus" entry is read.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
