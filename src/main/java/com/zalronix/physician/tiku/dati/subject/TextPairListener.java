/*
 * Callback receiving a string child index with its new content.
 */
package com.zalronix.physician.tiku.dati.subject;

public interface TextPairListener {

    void onPairChanged(String fillBlankChildIndex, String content);

}
