/*
 * Wraps a single private int result, defaulting to 0, in a Serializable class.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class MoKaoRegisterBean implements Serializable {

    private int result;
}
