/*
 * Callback receiving a clicked question bean, a sub-content index and two question indices.
 */
package com.zalronix.physician.tiku.dati.subject;

import com.zalronix.physician.bean.QuestionsBean;

public interface QuestionClickListener {
    void onQuestionClicked(QuestionsBean bean, int subContentIndex,int ques_Parent_position, int ques_index);
}
