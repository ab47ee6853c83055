/*
 * Callback receiving a question bean, one sub-content entry, an int index and a string index.
 */
package com.zalronix.physician.tiku.dati.subject;

import com.zalronix.physician.bean.QuestionsBean;

public interface SubContentListener {
    void onSubContentAction(QuestionsBean questionsBean, QuestionsBean.SbjSubContentListBean subContentListBean, int index, String ques_index);
}
