/*
 * Callback for an answer at three indices and a position change.
 */
package com.zalronix.physician.tiku.dati.subject;

public interface AnswerListener {
    void onAnswerSubmitted(int viewIndex, int ques_Parent_position, int ques_index, String answer);
    void onPositionChanged(int position);
}
