/*
 * Declares a serializable type with no fields or methods, so its instances carry no state.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;

public class AskCommitBean implements Serializable {
}
