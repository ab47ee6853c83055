/*
 * Event that carries a single public integer type, set at construction.
 */
package com.zalronix.physician.bean.event;

public class WxOrderEvent {

    public int type;

    public WxOrderEvent(int type) {
        this.type = type;
    }
}
