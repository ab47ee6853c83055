/*
 * Callback receiving a question bean, its parent position and an option answer.
 */
package com.zalronix.physician.tiku.dati.subject;

import com.zalronix.physician.bean.QuestionsBean;

public interface QuestionSelectListener {
    void onQuestionSelected(QuestionsBean questionsBean, int ques_Parent_position, String optionAnswer);
}
