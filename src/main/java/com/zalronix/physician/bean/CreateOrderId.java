/*
 * Holds only a reply's OrderId field, which reads 0 when the reply leaves it out.
 */
package com.zalronix.physician.bean;

public class CreateOrderId {

    private int OrderId;

    public int getOrderId() {
        return OrderId;
    }
}
