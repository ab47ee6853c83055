/*
 * Single-method callback that receives a new int index.
 */
package com.zalronix.physician.tiku.dati.subject;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
