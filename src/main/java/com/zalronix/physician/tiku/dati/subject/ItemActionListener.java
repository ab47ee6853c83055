/*
 * Callback receiving an item index with an action string and a content string.
 */
package com.zalronix.physician.tiku.dati.subject;

public interface ItemActionListener {

    void onItemAction(int index,String action, String content);
}
