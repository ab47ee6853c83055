/*
 * Keeps one exam paper in a process-wide singleton and derives from its question list the
 * submission JSON, answer-card groups keyed by type name, flat wrong-question lists, scores, a
 * right rate and several counts. setPaper must run before the question methods return anything
 * useful; until then, and after clear, they return 0, null or an empty JSONArray. The question
 * methods compare each item's LastAnswer with its Answer and branch on SbjType parsed with
 * Integer.parseInt. Below 5 is a single question, 16 and 17 go through their sub-item list, and 5
 * and 10 are handled apart in some methods. getQuestionsWithIndex(false) and
 * getErrorQuestions(false) write indexes into the paper's own question beans.
 */
package com.zalronix.physician.tiku.dati;

import android.text.TextUtils;

import com.example.common.http.RequestParams;
import com.zalronix.physician.bean.DatikaBean;
import com.zalronix.physician.bean.PaperQuestionListBean;
import com.zalronix.physician.bean.QuestionsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Lazily created singleton. The paper it holds is shared by every caller of getInstance, so one
 * screen's setPaper or clear changes what all others read.
 */
public class AnswerManager {

    /**
     * volatile, so a thread that passes the first null check in getInstance without taking the
     * lock sees a fully constructed object.
     */
    private static volatile AnswerManager instance;
    /**
     * The one paper every question method reads. setPaper replaces it and clear sets it to null.
     * Several methods write indexes into the beans reached through it.
     */
    private PaperQuestionListBean paper;
    /**
     * Static and public, so it is shared by all code in the process and can be written directly as
     * well as through setCurrentPosition; clear does not reset it.
     */
    public static int currentPosition;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private AnswerManager() {
    }


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from creating two objects.
     */
    public static AnswerManager getInstance() {
        if (instance == null) {
            synchronized (AnswerManager.class) {
                if (instance == null) {
                    instance = new AnswerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the time spent on the question at pos from YongShiTime. paper must be set and pos must
     * be in range. A null or non-numeric value throws NumberFormatException. buildAnswerJson calls
     * it with its own loop index.
     */
    private int getQuestionTime(int pos) {
        return Integer.parseInt(paper.getQuestions().get(pos).getYongShiTime());
    }


    /**
     * Linear search for the group whose name equals typeName. Returns the first matching position,
     * or -1 for a null or empty list or for no match. Matching is exact String.equals, so a null
     * typeName never matches, and a group created under the fallback name 未知题型 is found only by
     * that exact name.
     */
    private int findTypeIndex(ArrayList<DatikaBean> datikaBeans, String typeName) {
        if (datikaBeans == null) {
            return -1;
        } else if (datikaBeans.size() == 0) {
            return -1;
        } else {
            for (int i = 0; i < datikaBeans.size(); i++) {
                if (datikaBeans.get(i).getName().equals(typeName)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Serialises the paper's questions, in list order, into one object each holding SbjId,
     * SbjType, UserScore, Answer and YongShiTime, and returns them as a JSONArray. With no paper,
     * or with a null or empty question list, the array is empty. SbjType and YongShiTime must
     * parse as integers, or the whole call throws.
     */
    public JSONArray buildAnswerJson() {
        JSONArray answerList = new JSONArray();
        if (paper == null) {
            return answerList;
        }
        List<QuestionsBean> questions = paper.getQuestions();
        if (questions != null) {
            if (questions.size() > 0) {
                int size = questions.size();
                for (int j = 0; j < size; j++) {
                    QuestionsBean questionsBean = questions.get(j);

                    String answer = questionsBean.getLastAnswer();
                    int sbjType = Integer.parseInt(questionsBean.getSbjType());
                    RequestParams answerJson = new RequestParams();
                    answerJson.putString("SbjId", questionsBean.getSbjId());
                    answerJson.putInt("SbjType", sbjType);
                    // UserScore starts at 0 for every question; only type 10 passes its own value
                    // afterwards.
                    answerJson.putInt("UserScore", 0);

                    // Types 16 and 17 send their sub-items instead of the question's own answer,
                    // as one id:type:answer entry per sub-item joined with semicolons. Example:
                    // sub-items 11 and 12 of type 1, answered A and B, build 11:1:A;12:1:B; and
                    // the trailing semicolon is cut to give 11:1:A;12:1:B. With a null or empty
                    // sub list, no Answer key is put at all.
                    if (sbjType == 16 || sbjType == 17) {
                        List<QuestionsBean.SbjSubContentListBean> sbjSubContentListBeans = questionsBean.getSbjSubContentList();
                        if (sbjSubContentListBeans != null && sbjSubContentListBeans.size() > 0) {

                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < sbjSubContentListBeans.size(); i++) {
                                sb.append(sbjSubContentListBeans.get(i).getSbjId()
                                        + ":" + sbjSubContentListBeans.get(i).getSbjType() + ":" + sbjSubContentListBeans.get(i).getLastAnswer() + ";");
                            }
                            // Drops the final separator. The buffer always has at least one entry
                            // here because the sub list was checked to be non-empty.
                            answer = sb.substring(0, sb.length() - 1);
                            if (TextUtils.isEmpty(answer)) {
                                answer = "";
                            }
                            answerJson.putString("Answer", answer);
                        }
                    } else if (sbjType == 10) {
                        answerJson.putString("UserScore", questionsBean.getUserScore());
                        JSONArray imageList = new JSONArray();
                        List<QuestionsBean.ImageDataList> imageAnswerList = questionsBean.getImageAnswer();
                        if (imageAnswerList != null && imageAnswerList.size() > 0) {
                            for (int k = 0; k < questionsBean.getImageAnswer().size(); k++) {
                                RequestParams params1 = new RequestParams();
                                params1.putInt("Num", k);
                                params1.putString("ImageUrl",questionsBean.getImageAnswer().get(k).getImageUrl());
                                imageList.put(answerJson.toJson(params1));
                            }
                            answerJson.putArray("ImageDataList", imageList);
                        }
                        // A null or empty LastAnswer is sent as an empty string rather than left
                        // out.
                        if (TextUtils.isEmpty(questionsBean.getLastAnswer())) {
                            answer = "";
                        }
                        answerJson.putString("Answer", answer);
                    } else {
                        // All other types send LastAnswer as it is, with null turned into an empty
                        // string.
                        if (TextUtils.isEmpty(questionsBean.getLastAnswer())) {
                            answer = "";
                        }
                        answerJson.putString("Answer", answer);
                    }
                    // The time comes from the question at the same position j, through
                    // getQuestionTime.
                    answerJson.putInt("YongShiTime", getQuestionTime(j));
                    answerList.put(answerJson.build());
                }
            }
        }
        return answerList;
    }

    /**
     * Builds answer-card groups, one DatikaBean per SbjTypeName in order of first appearance. With
     * isZuoDati true, only wrongly answered items and unanswered type 5 questions are grouped.
     * With false, the paper's questions and sub-items are grouped and each group gets right and
     * total counts. Returns null when there is no paper or the question list is null or empty.
     */
    public List<DatikaBean> getDatikaList(boolean isZuoDati) {
        if (paper == null) {
            return null;
        }
        // 本套的题目列表
        List<QuestionsBean> questionsBeans = paper.getQuestions();

        if (questionsBeans != null) {
            if (questionsBeans.size() > 0) {
                ArrayList<DatikaBean> bigDatiKaList = null;
                // xuhao numbers card items one by one. big_index (wrong mode) and allXuhao (full
                // mode) number top-level questions, so the sub-items of one case question share a
                // big index.
                int xuhao = 0;
                int allXuhao = 0;
                int big_index = 0;
                if (isZuoDati) {
                    bigDatiKaList = new ArrayList<>();
                    // 先收集做错的题目，再按题型分组
                    List<QuestionsBean> wrongList = new ArrayList<>();

                    // Sorting pass: each question adds zero or more beans to wrongList. Single
                    // questions and sub-items are added as copies; a type 5 question is added as
                    // the original object.
                    for (int i = 0; i < questionsBeans.size(); i++) {

                        QuestionsBean questionsBean = questionsBeans.get(i);

                        //题目类型
                        String type = questionsBean.getSbjType();
                        // Type 10 falls to the else branch with the single questions. Types above
                        // 5 go through their sub list, and type 5 is kept only while unanswered.
                        if (Integer.parseInt(type) >= 5 && Integer.parseInt(type) != 10) {
                            if (Integer.parseInt(type) > 5) {
                                List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                                if (sbjSubContentList != null && sbjSubContentList.size() > 0) {

                                    // Remembers where this question's beans start in wrongList so
                                    // they can be cut out again below.
                                    int subStart = wrongList.size();
                                    // Collects only the sub-items that are answered and differ
                                    // from the right answer, keeping their own Index and BigIndex.
                                    for (int j = 0; j < sbjSubContentList.size(); j++) {
                                        QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);
                                        QuestionsBean bean = new QuestionsBean();

                                        String answer = sbjSubContentListBean.getAnswer();
                                        String lastAnswer = sbjSubContentListBean.getLastAnswer();
                                        if (!TextUtils.isEmpty(lastAnswer) && !lastAnswer.equals(answer)) {
                                            bean.setAnswer(sbjSubContentListBean.getAnswer());
                                            bean.setLastAnswer(sbjSubContentListBean.getLastAnswer());
                                            bean.setSbjId(sbjSubContentListBean.getSbjId());
                                            // Re-parsing turns the parent's type string into its
                                            // plain decimal form; for example, 016 becomes 16.
                                            bean.setSbjType("" + Integer.parseInt(type));
                                            bean.setIndex(sbjSubContentListBean.getIndex());
                                            bean.setBigIndex(sbjSubContentListBean.getBigIndex());
                                            // AnliIndex is the sub-item's position within its
                                            // parent question.
                                            bean.setAnliIndex(j);
                                            bean.setSbjTypeName(questionsBean.getSbjTypeName());
                                            bean.setQuanZhanZuoDa(sbjSubContentListBean.getQuanZhanZuoDa());
                                            bean.setSbjChoice(questionsBean.getSbjChoice());
                                            bean.setExplainList(questionsBean.getExplainList());
                                            wrongList.add(bean);
                                        }
                                    }
                                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                                        // undoNum counts sub-items that are either unanswered or
                                        // right, so it equals the list size exactly when no
                                        // sub-item is wrong. Example: three sub-items answered
                                        // right, wrong and empty give undoNum 2, so the question
                                        // is kept.
                                        int undoNum = 0;
                                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                                            QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);

                                            String answer = sbjSubContentListBean.getAnswer();
                                            String lastAnswer = sbjSubContentListBean.getLastAnswer();
                                            if (TextUtils.isEmpty(lastAnswer) || lastAnswer.equals(answer)) {
                                                undoNum++;
                                            }
                                        }
                                        if (undoNum != sbjSubContentList.size()) {
                                            // Adds every sub-item with running numbers: xuhao per
                                            // sub-item and big_index once per question. The beans
                                            // from the loop above are dropped first, so each
                                            // sub-item appears only once.
                                            wrongList.subList(subStart, wrongList.size()).clear();
                                            for (int j = 0; j < sbjSubContentList.size(); j++) {

                                                QuestionsBean bean = new QuestionsBean();
                                                QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);
                                                bean.setIndex(xuhao);
                                                bean.setBigIndex(big_index);
                                                bean.setAnswer(sbjSubContentListBean.getAnswer());
                                                bean.setLastAnswer(sbjSubContentListBean.getLastAnswer());
                                                bean.setSbjId(sbjSubContentListBean.getSbjId());
                                                bean.setSbjType("" + Integer.parseInt(type));
                                                bean.setAnliIndex(j);
                                                bean.setSbjTypeName(questionsBean.getSbjTypeName());
                                                bean.setQuanZhanZuoDa(sbjSubContentListBean.getQuanZhanZuoDa());
                                                bean.setSbjChoice(questionsBean.getSbjChoice());
                                                bean.setExplainList(questionsBean.getExplainList());
                                                // IsTrueAnswer is filled from the same view flag as
                                                // HasViewAnswer.
                                                bean.setIsTrueAnswer(sbjSubContentListBean.isHasViewAnswer());
                                                bean.setHasViewAnswer(sbjSubContentListBean.isHasViewAnswer());
                                                wrongList.add(bean);
                                                xuhao++;

                                            }
                                            // big_index moves once per kept question. Example: a
                                            // case question with three sub-items that follows one
                                            // wrong single question gets Index 1, 2 and 3 and
                                            // BigIndex 1.
                                            big_index++;
                                        }
                                    }
                                }
                            } else if (Integer.parseInt(type) == 5 && TextUtils.isEmpty(questionsBean.getLastAnswer())) {
                                // The original bean is added, not a new one, so its Index and
                                // BigIndex stay as they were and neither xuhao nor big_index
                                // moves.
                                wrongList.add(questionsBean);
                            }
                        } else {
                            // Types below 5 and type 10 are copied when answered and different
                            // from Answer. An empty LastAnswer means not attempted and is not
                            // counted as wrong.
                            String answer = questionsBean.getAnswer();
                            String lastAnswer = questionsBean.getLastAnswer();
                            if (!TextUtils.isEmpty(lastAnswer) && !lastAnswer.equals(answer)) {
                                QuestionsBean bean = new QuestionsBean();
                                bean.setAnswer(questionsBean.getAnswer());
                                bean.setLastAnswer(questionsBean.getLastAnswer());
                                bean.setSbjId(questionsBean.getSbjId());
                                bean.setSbjType(questionsBean.getSbjType());
                                // A single question has no sub-items, so its AnliIndex is 0.
                                bean.setAnliIndex(0);
                                bean.setSbjTypeName(questionsBean.getSbjTypeName());
                                bean.setQuanZhanZuoDa(questionsBean.getQuanZhanZuoDa());
                                bean.setSbjChoice(questionsBean.getSbjChoice());
                                bean.setExplainList(questionsBean.getExplainList());
                                bean.setIndex(xuhao);
                                bean.setBigIndex(big_index);
                                wrongList.add(bean);
                                xuhao++;
                                big_index++;
                            }
                        }
                    }
                    // Grouping pass: the first bean with a new SbjTypeName creates a group, and
                    // every later bean with the same name joins it. Example: wrong single, three
                    // wrong-case sub-items, wrong single give the groups [single, single] and
                    // [three sub-items], in order of first appearance.
                    for (int i = 0; i < wrongList.size(); i++) {
                        QuestionsBean questionsBean = wrongList.get(i);
                        // A group's type comes from the first bean of that name.
                        int type = Integer.parseInt(questionsBean.getSbjType());
                        String sbjTypeName = questionsBean.getSbjTypeName();
                        if (findTypeIndex(bigDatiKaList, sbjTypeName) < 0) {
                            ArrayList<QuestionsBean> list = new ArrayList<>();
                            bigDatiKaList.add(new DatikaBean(TextUtils.isEmpty(questionsBean.getSbjTypeName()) ? "未知题型" : questionsBean.getSbjTypeName(), type, list));
                        }
                        // Looked up again because the group may have just been created above.
                        bigDatiKaList.get(findTypeIndex(bigDatiKaList, sbjTypeName)).getQuestionList().add(questionsBean);
                    }
                } else {
                    bigDatiKaList = new ArrayList<>();
                    int size = questionsBeans.size();
                    // ydCount and dtCount are one pair of running counters for all groups, not one
                    // pair per group. Creating a group restarts them at 1 and at 0 or 1. Each item
                    // joining an existing group increments them and writes them into that group.
                    // Example: types A, A, B in that order give A a total of 2 and B a total of 1,
                    // while A, B, A sets A's total to 2 on the third item, counting on from B's
                    // restart.
                    int ydCount = 0;
                    int dtCount = 0;
                    for (int i = 0; i < size; i++) {
                        QuestionsBean questionsBean = questionsBeans.get(i);
                        List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                        //题目类型
                        int type = Integer.parseInt(questionsBean.getSbjType());
                        String typeName = questionsBean.getSbjTypeName();
                        // Group position for this question's type name, or -1 if none exists yet.
                        int index = findTypeIndex(bigDatiKaList, typeName);
                        // && binds tighter than ||, so this reads "(type >= 5 and not 10) or a sub
                        // list exists". Type 10 and types below 5 reach the single-question branch
                        // only when their sub list is null.
                        if ((type >= 5 && (type != 10) || sbjSubContentList != null)) {
                            // Only type 5 is grouped here, with no Index or BigIndex set. Any
                            // other type up to 5 that has a sub list is skipped. The continue also
                            // skips allXuhao, so type 5 questions take no big number.
                            if (type <= 5) {
                                if (type == 5) {
                                    if (index >= 0) {
                                        DatikaBean datikaBean = bigDatiKaList.get(index);
                                        datikaBean.getQuestionList().add(questionsBean);
                                        ydCount++;
                                        // TextUtils.equals treats two nulls as equal, so a
                                        // question whose LastAnswer and Answer are both null
                                        // counts as right.
                                        if (TextUtils.equals(questionsBean.getLastAnswer(), questionsBean.getAnswer())) {
                                            dtCount++;
                                        }
                                        datikaBean.setRinghtNum(dtCount);
                                        datikaBean.setTotalNum(ydCount);
                                    } else {
                                        ydCount = 1;
                                        ArrayList<QuestionsBean> list = new ArrayList<>();
                                        DatikaBean bean = new DatikaBean(TextUtils.isEmpty(questionsBean.getSbjTypeName()) ? "未知题型" : questionsBean.getSbjTypeName(), type, list);
                                        bigDatiKaList.add(bean);
                                        list.add(questionsBean);
                                        // 当前正确数
                                        dtCount = TextUtils.equals(questionsBean.getLastAnswer(), questionsBean.getAnswer()) ? 1 : 0;
                                        bean.setRinghtNum(dtCount);
                                        bean.setTotalNum(1);
                                    }
                                }
                                continue;
                            } else {
                                // Each sub-item becomes its own card item, numbered by xuhao and
                                // sharing the question's allXuhao. An empty or null sub list skips
                                // the question without using a big number.
                                if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                                    for (int j = 0; j < sbjSubContentList.size(); j++) {
                                        QuestionsBean bean = new QuestionsBean();
                                        // Looked up per sub-item because the first sub-item of a
                                        // new type creates the group.
                                        int tempIndex = findTypeIndex(bigDatiKaList, typeName);
                                        QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);
                                        bean.setAnswer(sbjSubContentListBean.getAnswer());
                                        bean.setLastAnswer(sbjSubContentListBean.getLastAnswer());
                                        bean.setSbjId(sbjSubContentListBean.getSbjId());
                                        bean.setSbjType("" + type);
                                        bean.setAnliIndex(j);
                                        bean.setSbjTypeName(questionsBean.getSbjTypeName());
                                        bean.setSbjChoice(questionsBean.getSbjChoice());
                                        bean.setExplainList(questionsBean.getExplainList());
                                        bean.setIsTrueAnswer(sbjSubContentListBean.isHasViewAnswer());
                                        bean.setHasViewAnswer(sbjSubContentListBean.isHasViewAnswer());
                                        bean.setQuanZhanZuoDa(sbjSubContentListBean.getQuanZhanZuoDa());
                                        bean.setIndex(xuhao);
                                        bean.setBigIndex(allXuhao);
                                        if (tempIndex >= 0) {
                                            DatikaBean datikaBean = bigDatiKaList.get(tempIndex);
                                            datikaBean.getQuestionList().add(bean);
                                            ydCount++;
                                            if (TextUtils.equals(bean.getLastAnswer(), bean.getAnswer())) {
                                                dtCount++;
                                            }
                                            datikaBean.setRinghtNum(dtCount);
                                            datikaBean.setTotalNum(ydCount);
                                        } else {
                                            // A sub-item that opens a new group restarts the
                                            // shared counters.
                                            ydCount = 1;
                                            ArrayList<QuestionsBean> list = new ArrayList<>();
                                            DatikaBean datikaBean = new DatikaBean(TextUtils.isEmpty(bean.getSbjTypeName()) ? "未知题型" : bean.getSbjTypeName(), type, list);
                                            bigDatiKaList.add(datikaBean);
                                            list.add(bean);
                                            dtCount = TextUtils.equals(bean.getLastAnswer(), bean.getAnswer()) ? 1 : 0;
                                            datikaBean.setRinghtNum(dtCount);
                                            datikaBean.setTotalNum(1);
                                        }
                                        xuhao++;
                                    }
                                } else {
                                    continue;
                                }
                            }
                        } else {
                            // Single questions are grouped as the original bean, so Index and
                            // BigIndex are written into the paper's own data.
                            questionsBean.setIndex(xuhao);
                            questionsBean.setBigIndex(allXuhao);
                            if (index >= 0) {
                                DatikaBean datikaBean = bigDatiKaList.get(index);
                                datikaBean.getQuestionList().add(questionsBean);
                                ydCount++;
                                if (TextUtils.equals(questionsBean.getLastAnswer(), questionsBean.getAnswer())) {
                                    dtCount++;
                                }
                                datikaBean.setRinghtNum(dtCount);
                                datikaBean.setTotalNum(ydCount);
                            } else {
                                ydCount = 1;
                                ArrayList<QuestionsBean> list = new ArrayList<>();
                                DatikaBean datikaBean = new DatikaBean(TextUtils.isEmpty(questionsBean.getSbjTypeName()) ? "未知题型" : questionsBean.getSbjTypeName(), type, list);
                                bigDatiKaList.add(datikaBean);
                                list.add(questionsBean);
                                dtCount = TextUtils.equals(questionsBean.getLastAnswer(), questionsBean.getAnswer()) ? 1 : 0;
                                datikaBean.setRinghtNum(dtCount);
                                datikaBean.setTotalNum(ydCount);
                            }
                            xuhao++;
                        }
                        // Reached only by questions that were grouped, since every skipped case
                        // leaves through continue.
                        allXuhao++;
                    }
                }
                // In wrong mode this can be an empty list when nothing is wrong; null comes only
                // from the guards.
                return bigDatiKaList;
            }
        }
        return null;
    }

    /**
     * Counts wrong items. A question below 5 counts once when answered and different from Answer.
     * A type 16 or 17 question with at least one wrong sub-item counts once for each of its
     * sub-items, wrong or not. Example: a case question with four sub-items, one of them wrong,
     * adds 4. Type 5, type 10 and other types add nothing.
     */
    public int getWrongCount() {

        int wrongCount = 0;
        if (paper == null) {
            return 0;
        }
        List<QuestionsBean> questions = paper.getQuestions();
        if (questions == null) {
            return 0;
        }
        for (int i = 0; i < questions.size(); i++) {
            QuestionsBean questionsBean = questions.get(i);
            int type = Integer.parseInt(questionsBean.getSbjType());
            String rightAnswer = questionsBean.getAnswer();
            String answer = questionsBean.getLastAnswer();
            if (type < 5) {
                if (!TextUtils.isEmpty(answer) && !answer.equals(rightAnswer)) {
                    wrongCount += 1;
                }
            } else {
                if (type == 16 || type == 17) {
                    List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                    List<QuestionsBean.SbjSubContentListBean> sbList = new ArrayList<>();
                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                            QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);
                            // Here lastAnswer holds the right answer and userAnswer holds the
                            // user's answer.
                            String lastAnswer = sbjSubContentListBean.getAnswer();
                            String userAnswer = sbjSubContentListBean.getLastAnswer();
                            if (!TextUtils.isEmpty(userAnswer) && !userAnswer.equals(lastAnswer)) {
                                // Copying the list only marks that a wrong sub-item was found; the
                                // loop stops at the first one.
                                sbList.addAll(sbjSubContentList);
                                break;
                            }
                        }
                        // Adds the full sub-list size, one at a time.
                        if (sbList.size() > 0) {
                            for (int j = 0; j < sbjSubContentList.size(); j++) {
                                wrongCount++;
                            }
                        }
                    }
                }
            }
        }
        return wrongCount;
    }

    /**
     * isZuoDati 为 true 时返回做错的题目，否则为全部题目设置序号后返回
     *
     * @param isZuoDati
     * @return
     */
    public List<QuestionsBean> getQuestionsWithIndex(boolean isZuoDati) {
        // With true, returns new beans for wrongly answered questions below 5 and, whole, for type
        // 16 or 17 questions with a wrong sub-item; type 5, type 10 and other types are left out.
        // With false, numbers the paper's own beans in place and returns the paper's list itself.
        // Returns null when there is no paper or the question list is null.
        if (paper != null) {
            List<QuestionsBean> bigDatiKaList = null;
            if (isZuoDati) {
                List<QuestionsBean> questionsBeans = paper.getQuestions();
                if (questionsBeans != null) {
                    bigDatiKaList = new ArrayList<>();

                    int size = questionsBeans.size();
                    // Keeps Index aligned with the expanded card numbering. Example: a wrong
                    // single, then a kept case question with three sub-items, gives Index 0 and 1,
                    // and the next xuhao is 4.
                    int xuhao = 0;
                    for (int i = 0; i < size; i++) {
                        QuestionsBean questionsBean = questionsBeans.get(i);
                        QuestionsBean bean = new QuestionsBean();
                        //题目类型
                        int type = Integer.parseInt(questionsBean.getSbjType());
                        String answer = questionsBean.getAnswer();
                        String lastAnswer = questionsBean.getLastAnswer();

                        if (type < 5) {
                            // A new bean is filled field by field for the result; the paper's bean
                            // is not changed on this path.
                            if (!TextUtils.isEmpty(lastAnswer) && !lastAnswer.equals(answer)) {
                                bean.setIndex(xuhao);
                                bean.setSbjSubContentList(questionsBean.getSbjSubContentList());
                                bean.setAnswer(questionsBean.getAnswer());
                                bean.setLastAnswer(questionsBean.getLastAnswer());
                                bean.setExplainList(questionsBean.getExplainList());
                                bean.setFenXiangLianJie(questionsBean.getFenXiangLianJie());
                                bean.setDoCount(questionsBean.getDoCount());
                                bean.setIsLastError(questionsBean.getIsLastError());
                                bean.setQuanZhanRightRate(questionsBean.getQuanZhanRightRate());
                                bean.setRightCount(questionsBean.getRightCount());
                                bean.setSbjChoice(questionsBean.getSbjChoice());
                                bean.setSbjContentList(questionsBean.getSbjContentList());
                                bean.setSbjId(questionsBean.getSbjId());
                                bean.setSbjNanDu(questionsBean.getSbjNanDu());
                                bean.setSbjType(questionsBean.getSbjType());
                                bean.setSbjTypeName(questionsBean.getSbjTypeName());
                                bean.setScore(questionsBean.getScore());
                                bean.setYiCuoXiang(questionsBean.getYiCuoXiang());
                                bean.setUserAllCount(questionsBean.getUserAllCount());
                                bean.setShouCangId(questionsBean.getShouCangId());
                                bean.setYongShiTime(questionsBean.getYongShiTime());
                                bean.setTiHao(questionsBean.getTiHao());
                                bean.setQuanZhanZuoDa(questionsBean.getQuanZhanZuoDa());
                                bean.setShiPinList(questionsBean.getShiPinList());
                                bigDatiKaList.add(bean);
                                xuhao++;
                            }
                        } else {
                            if (type == 16 || type == 17) {
                                List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                                List<QuestionsBean.SbjSubContentListBean> sbList = new ArrayList<>();
                                if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                                        int undoNum = 0;
                                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                                            QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);

                                            String rightAnswer = sbjSubContentListBean.getAnswer();
                                            String userAnswer = sbjSubContentListBean.getLastAnswer();
                                            if (TextUtils.isEmpty(userAnswer) || userAnswer.equals(rightAnswer)) {
                                                undoNum++;
                                            }
                                        }
                                        // Keeps the question whole, sub list included, when any
                                        // sub-item is answered and differs from its answer. The
                                        // index takes the current xuhao, which then moves past
                                        // all of its sub-items.
                                        if (undoNum != sbjSubContentList.size()) {
                                            bean.setSbjSubContentList(sbjSubContentList);
                                            bean.setIndex(xuhao);
                                            bean.setAnswer(questionsBean.getAnswer());
                                            bean.setLastAnswer(questionsBean.getLastAnswer());
                                            bean.setExplainList(questionsBean.getExplainList());
                                            bean.setFenXiangLianJie(questionsBean.getFenXiangLianJie());
                                            bean.setDoCount(questionsBean.getDoCount());
                                            bean.setIsLastError(questionsBean.getIsLastError());
                                            bean.setQuanZhanRightRate(questionsBean.getQuanZhanRightRate());
                                            bean.setRightCount(questionsBean.getRightCount());
                                            bean.setSbjChoice(questionsBean.getSbjChoice());
                                            bean.setSbjContentList(questionsBean.getSbjContentList());
                                            bean.setSbjId(questionsBean.getSbjId());
                                            bean.setSbjNanDu(questionsBean.getSbjNanDu());
                                            bean.setSbjType(questionsBean.getSbjType());
                                            bean.setSbjTypeName(questionsBean.getSbjTypeName());
                                            bean.setScore(questionsBean.getScore());
                                            bean.setYiCuoXiang(questionsBean.getYiCuoXiang());
                                            bean.setUserAllCount(questionsBean.getUserAllCount());
                                            bean.setShouCangId(questionsBean.getShouCangId());
                                            bean.setYongShiTime(questionsBean.getYongShiTime());
                                            bean.setTiHao(questionsBean.getTiHao());
                                            bean.setShiPinList(questionsBean.getShiPinList());
                                            bigDatiKaList.add(bean);
                                            xuhao += sbjSubContentList.size();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return bigDatiKaList;
            } else {
                List<QuestionsBean> questionsBeans = paper.getQuestions();
                if (questionsBeans != null) {

                    int size = questionsBeans.size();
                    int xuhao = 0;
                    for (int i = 0; i < size; i++) {
                        QuestionsBean questionsBean = questionsBeans.get(i);
                        //题目类型
                        int type = Integer.parseInt(questionsBean.getSbjType());
                        // Resets each question's sub-item position before numbering.
                        questionsBean.setSbjSubContentPostion(0);
                        if (type < 5) {
                            questionsBean.setIndex(xuhao);
                        } else {
                            // A type 16 or 17 question with sub-items takes xuhao numbers for all
                            // of them and keeps the last one as its Index. The continue skips the
                            // shared increment because the loop has already advanced xuhao.
                            // Example: at xuhao 3 with three sub-items, Index ends as 5 and the
                            // next question gets 6.
                            if (type == 16 || type == 17) {
                                List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                                if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                                            questionsBean.setIndex(xuhao);
                                            xuhao++;
                                        }
                                        continue;
                                    }
                                }
                                // A type 16 or 17 question with no sub-items takes one number,
                                // like any other question.
                                questionsBean.setIndex(xuhao);
                            } else {
                                questionsBean.setIndex(xuhao);
                            }
                        }
                        xuhao++;
                    }
                    // The same list object the paper holds, now carrying the new indexes.
                    return questionsBeans;
                }
            }
        }
        return null;
    }

    /**
     * Sums the Score of fully right questions: types below 5 when LastAnswer matches Answer, and
     * types 16 and 17 when every sub-item matches. Other types add nothing. Each added Score must
     * parse as a float.
     */
    public float getUserScore() {
        if (paper == null) {
            return 0;
        }
        float userScore = 0;
        List<QuestionsBean> questions = paper.getQuestions();
        if (questions == null) {
            return 0;
        }
        if (questions.size() <= 0) {
            return 0;
        }
        for (int i = 0; i < questions.size(); i++) {
            QuestionsBean questionsBean = questions.get(i);
            int type = Integer.parseInt(questionsBean.getSbjType());
            if (type < 5) {
                String rightAnswer = questionsBean.getAnswer();
                String answer = questionsBean.getLastAnswer();
                if (!TextUtils.isEmpty(answer) && rightAnswer.equals(answer)) {
                    userScore += Float.valueOf(questionsBean.getScore());
                }
            } else {
                // 若为综合题
                if (type == 16 || type == 17) {
                    List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                        int allRight = 0;
                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                            QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);
                            String rightAnswer = sbjSubContentListBean.getAnswer();
                            String userAnswer = sbjSubContentListBean.getLastAnswer();
                            // allRight reaches the list size only on the last sub-item, and only
                            // if none before it failed, so the score is added at most once per
                            // question. Example: sub-items right, right, wrong stop at 2 and add
                            // nothing.
                            if (!TextUtils.isEmpty(userAnswer) && rightAnswer.equals(userAnswer)) {
                                allRight += 1;
                                if (allRight == sbjSubContentList.size()) {
                                    userScore += Float.valueOf(questionsBean.getScore());
                                }
                            }
                        }
                    }
                }
            }
        }
        return userScore;
    }

    public PaperQuestionListBean getPaper() {
        return paper;
    }

    /**
     * Returns a fraction from 0 to 1, not a percentage: right questions over questions of type
     * below 5, 16 or 17. Example: two of three singles right plus one fully right case question
     * give 3 / 4 = 0.75. Other types leave through continue and count in neither number. A type 16
     * or 17 question without sub-items still counts in the denominator.
     */
    public float getRightRate() {
        if (paper == null) {
            return 0;
        }
        List<QuestionsBean> questions = paper.getQuestions();
        if (questions == null) {
            return 0;
        }
        if (questions.size() <= 0) {
            return 0;
        }
        float scoreNum = 0;
        float rightNum = 0;
        float rightRate = 0;
        for (int i = 0; i < questions.size(); i++) {
            QuestionsBean questionsBean = questions.get(i);
            int type = Integer.parseInt(questionsBean.getSbjType());
            if (type < 5) {
                String rightAnswer = questionsBean.getAnswer();
                String answer = questionsBean.getLastAnswer();
                if (!TextUtils.isEmpty(answer) && answer.equals(rightAnswer)) {
                    rightNum += 1;
                }
            } else {
                // 若为综合题
                if (type == 16 || type == 17) {
                    List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                        int successNum = 0;
                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                            String rightAnswer = sbjSubContentList.get(j).getAnswer();
                            String answer = sbjSubContentList.get(j).getLastAnswer();
                            if (!TextUtils.isEmpty(answer) && rightAnswer.equals(answer)) {
                                successNum += 1;
                                if (successNum == sbjSubContentList.size()) {
                                    rightNum += 1;
                                }
                            }
                        }
                    }
                } else {
                    continue;
                }
            }
            scoreNum += 1;
        }
        // When every question was skipped, this avoids dividing by zero and the result stays 0.
        if (scoreNum != 0) {
            rightRate = rightNum / scoreNum;
        }
        return rightRate;
    }

    /**
     * Counts questions below 5 answered right, type 16 and 17 questions with every sub-item right,
     * and type 5 questions that have any answer at all, since type 5 is not compared with Answer
     * here.
     */
    public int getRightCount() {
        if (paper == null) {
            return 0;
        }

        List<QuestionsBean> questions = paper.getQuestions();
        if (questions == null) {
            return 0;
        }

        if (questions.size() <= 0) {
            return 0;
        }

        int rightCount = 0;
        for (int i = 0; i < questions.size(); i++) {
            QuestionsBean questionsBean = questions.get(i);
            int type = Integer.parseInt(questionsBean.getSbjType());
            if (type < 5) {
                String rightAnswer = questionsBean.getAnswer();
                String answer = questionsBean.getLastAnswer();
                if (!TextUtils.isEmpty(answer) && answer.equals(rightAnswer)) {
                    rightCount += 1;
                }
            } else {
                // 若为综合题
                if (type == 16 || type == 17) {
                    List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                        int successNum = 0;
                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                            String rightAnswer = sbjSubContentList.get(j).getAnswer();
                            String answer = sbjSubContentList.get(j).getLastAnswer();
                            if (!TextUtils.isEmpty(answer) && rightAnswer.equals(answer)) {
                                successNum += 1;
                                if (successNum == sbjSubContentList.size()) {
                                    rightCount += 1;
                                }
                            }
                        }
                    }
                } else {
                    if (type == 5) {
                        if (!TextUtils.isEmpty(questionsBean.getLastAnswer())) {
                            rightCount += 1;
                        }
                    }
                }
            }
        }

        return rightCount;
    }

    /**
     * Counts top-level questions only; unlike getTotalSubCount, it does not expand the sub-items
     * of case questions.
     */
    public int getQuestionCount() {
        if (paper != null) {
            return paper.getQuestions().size();
        }
        return 0;
    }

    /**
     * Sums Score over all questions except those whose SbjType is the exact string 5, so type 10
     * and other types are included. Each Score must parse as a float.
     */
    public float getTotalScore() {
        if (paper == null) {
            return 0;
        }
        float totalScore = 0;
        List<QuestionsBean> questions = paper.getQuestions();
        if (questions == null) {
            return 0;
        }
        if (questions.size() > 0) {

            for (int i = 0; i < questions.size(); i++) {
                String sbjType = questions.get(i).getSbjType();
                if (!sbjType.equals("5")) {
                    totalScore += Float.valueOf(questions.get(i).getScore());
                }
            }
        }
        return totalScore;
    }

    /**
     * isFiltrateErrorQuestion 为 true 时只取做错的题目，否则取全部题目，综合题拆成小题
     *
     * @param isFiltrateErrorQuestion
     * @return
     */
    public List<QuestionsBean> getErrorQuestions(boolean isFiltrateErrorQuestion) {
        // With true, builds a flat list of wrong items: new beans for wrong singles below 5, every
        // sub-item of a type 16 or 17 question that has at least one wrong sub-item, and
        // unanswered type 5 questions as the original objects. With false, lists singles below 5
        // that have no sub list, every sub-item of types 16 and 17, and type 5 questions. Returns
        // null without a paper or when the question list is null or empty.
        if (paper == null) {
            return null;
        }

        List<QuestionsBean> errorQuestions = new ArrayList<>();

        List<QuestionsBean> questions = paper.getQuestions();
        if (questions != null && questions.size() > 0) {
            if (isFiltrateErrorQuestion) {
                // allXuhao advances only after a kept single or case question, while xuhao numbers
                // each item. Example: wrong single, right single, then a case question with two
                // sub-items, one wrong, give Index 0, 1, 2 and BigIndex 0, 1, 1.
                int allXuhao = 0;
                int xuhao = 0;
                for (int i = 0; i < questions.size(); i++) {
                    QuestionsBean questionsBean = questions.get(i);
                    //题目类型
                    int type = Integer.parseInt(questionsBean.getSbjType());
                    if (type < 5) {
                        String answer = questionsBean.getAnswer();
                        String lastAnswer = questionsBean.getLastAnswer();
                        if (!TextUtils.isEmpty(lastAnswer) && !lastAnswer.equals(answer)) {
                            QuestionsBean bean = new QuestionsBean();
                            bean.setAnswer(questionsBean.getAnswer());
                            bean.setLastAnswer(questionsBean.getLastAnswer());
                            bean.setSbjId(questionsBean.getSbjId());
                            bean.setSbjType(questionsBean.getSbjType());
                            bean.setAnliIndex(0);
                            bean.setSbjTypeName(questionsBean.getSbjTypeName());
                            bean.setQuanZhanZuoDa(questionsBean.getQuanZhanZuoDa());
                            bean.setSbjChoice(questionsBean.getSbjChoice());
                            bean.setExplainList(questionsBean.getExplainList());
                            bean.setIndex(xuhao);
                            bean.setBigIndex(allXuhao);
                            errorQuestions.add(bean);
                            xuhao++;
                        } else {
                            continue;
                        }
                    } else {
                        if (type == 16 || type == 17) {
                            List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                            if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                                int undoNum = 0;
                                for (int j = 0; j < sbjSubContentList.size(); j++) {
                                    QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);

                                    String answer = sbjSubContentListBean.getAnswer();
                                    String lastAnswer = sbjSubContentListBean.getLastAnswer();
                                    if (TextUtils.isEmpty(lastAnswer) || lastAnswer.equals(answer)) {
                                        undoNum++;
                                    }
                                }
                                if (undoNum != sbjSubContentList.size()) {
                                    for (int j = 0; j < sbjSubContentList.size(); j++) {
                                        QuestionsBean bean = new QuestionsBean();
                                        QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);
                                        bean.setIndex(xuhao);
                                        bean.setBigIndex(allXuhao);
                                        bean.setAnswer(sbjSubContentListBean.getAnswer());
                                        bean.setLastAnswer(sbjSubContentListBean.getLastAnswer());
                                        bean.setSbjId(sbjSubContentListBean.getSbjId());
                                        bean.setSbjType("" + type);
                                        bean.setAnliIndex(j);
                                        bean.setSbjTypeName(questionsBean.getSbjTypeName());
                                        bean.setQuanZhanZuoDa(sbjSubContentListBean.getQuanZhanZuoDa());
                                        bean.setSbjChoice(questionsBean.getSbjChoice());
                                        bean.setExplainList(questionsBean.getExplainList());
                                        bean.setIsTrueAnswer(sbjSubContentListBean.isHasViewAnswer());
                                        errorQuestions.add(bean);
                                        xuhao++;
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            if (type == 5) {
                                // Unanswered type 5 questions are added as the original bean,
                                // unnumbered, and do not advance allXuhao.
                                if (TextUtils.isEmpty(questionsBean.getLastAnswer())) {
                                    errorQuestions.add(questionsBean);
                                }
                            }
                            continue;
                        }
                    }
                    allXuhao++;
                }
                return errorQuestions;
            } else {
                // This path writes Index and BigIndex into the paper's own single-question beans.
                int xuhao = 0;
                int allXuhao = 0;
                for (int i = 0; i < questions.size(); i++) {
                    QuestionsBean questionsBean = questions.get(i);
                    List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                    //题目类型
                    int type = Integer.parseInt(questionsBean.getSbjType());
                    // A question below 5 that carries a sub list, even an empty one, matches
                    // neither branch and is left out.
                    if (type < 5 && sbjSubContentList == null) {
                        questionsBean.setIndex(xuhao);
                        questionsBean.setBigIndex(allXuhao);
                        errorQuestions.add(questionsBean);
                        xuhao += 1;
                        allXuhao++;
                    } else {
                        if (type == 16 || type == 17) {
                            if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                                for (int j = 0; j < sbjSubContentList.size(); j++) {
                                    QuestionsBean bean = new QuestionsBean();
                                    QuestionsBean.SbjSubContentListBean sbjSubContentListBean = sbjSubContentList.get(j);
                                    bean.setIndex(xuhao);
                                    bean.setBigIndex(allXuhao);
                                    bean.setAnswer(sbjSubContentListBean.getAnswer());
                                    bean.setLastAnswer(sbjSubContentListBean.getLastAnswer());
                                    bean.setSbjId(sbjSubContentListBean.getSbjId());
                                    bean.setSbjType("" + type);
                                    bean.setAnliIndex(j);
                                    bean.setSbjTypeName(questionsBean.getSbjTypeName());
                                    bean.setQuanZhanZuoDa(sbjSubContentListBean.getQuanZhanZuoDa());
                                    bean.setSbjChoice(questionsBean.getSbjChoice());
                                    bean.setExplainList(questionsBean.getExplainList());
                                    bean.setHasViewAnswer(sbjSubContentListBean.isHasViewAnswer());
                                    bean.setIsTrueAnswer(sbjSubContentListBean.isHasViewAnswer());
                                    errorQuestions.add(bean);
                                    xuhao++;
                                }
                                // Case questions with an empty sub list add nothing and take no
                                // big number.
                                allXuhao++;
                            }
                        } else {
                            if (type == 5) {
                                errorQuestions.add(questionsBean);
                            }
                        }
                    }
                }

                return errorQuestions;
            }
        }
        return null;
    }

    /**
     * Boxes the static field, whose value may have been set by any caller in the process.
     */
    public Integer getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 获取还没做完的题目数
     *
     * @return
     */
    public int getAnsweredCount() {
        // A question counts when LastAnswer is empty for types 5 and below, or when a type 16 or
        // 17 question has at least one empty sub-item. Other types above 5, and types 16 or 17
        // without sub-items, never count.
        if (paper == null) {
            return 0;
        }
        int count = 0;
        List<QuestionsBean> questions = paper.getQuestions();
        for (int i = 0; i < questions.size(); i++) {
            QuestionsBean questionsBean = questions.get(i);
            //题目类型
            int type = Integer.parseInt(questionsBean.getSbjType());
            if (type > 5) {
                if (type == 16 || type == 17) {
                    List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                        // j is declared outside the loop so its final value shows whether the scan
                        // broke early; j equal to the size means every sub-item has an answer.
                        // Example: three sub-items with the second one empty stop at j = 1, so the
                        // question counts.
                        int j = 0;
                        for (j = 0; j < sbjSubContentList.size(); j++) {
                            if (TextUtils.isEmpty(sbjSubContentList.get(j).getLastAnswer())) {
                                break;
                            }
                        }
                        if (j == sbjSubContentList.size()) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            } else {
                if (!TextUtils.isEmpty(questionsBean.getLastAnswer())) {
                    continue;
                }
            }
            count++;
        }
        return count;
    }

    /**
     * 获取题目总数
     *
     * @return
     */
    public int getTotalSubCount() {
        // Counts card items: one per question, except type 16 and 17 questions with sub-items,
        // which count once per sub-item. Example: ten singles and one case question with four
        // sub-items give 14.
        if (paper == null) {
            return 0;
        }
        int count = 0;
        List<QuestionsBean> questions = paper.getQuestions();
        if (questions != null) {
            for (int i = 0; i < questions.size(); i++) {
                QuestionsBean questionsBean = questions.get(i);
                //题目类型
                int type = Integer.parseInt(questionsBean.getSbjType());
                if (type > 5) {
                    if (type == 16 || type == 17) {
                        List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                        if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                            for (int j = 0; j < sbjSubContentList.size(); j++) {
                                count++;
                            }
                        } else {
                            count++;
                        }
                    } else {
                        count++;
                    }
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * clear question list data...
     * 清除表示题目列表的数据
     */
    public void clear() {
        // Only drops the paper; currentPosition keeps its value.
        paper = null;
    }

    /**
     * Does nothing without a paper or with a null or empty list. Only top-level questions are
     * searched, not sub-items.
     */
    public void setFavoriteId(int sbjId, int favoriteId) {
        if (paper != null) {
            List<QuestionsBean> questions = paper.getQuestions();
            if (questions != null) {
                if (questions.size() > 0) {
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionsBean questionsBean = questions.get(i);
                        // Every question with that id gets the favorite id as a string, and SbjId
                        // must parse as an integer.
                        if (sbjId == Integer.parseInt(questionsBean.getSbjId())) {
                            questionsBean.setShouCangId(Integer.toString(favoriteId));
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the reference as given, so passing null has the same effect as clear. Later calls
     * such as getQuestionsWithIndex(false) write into these beans.
     */
    public void setPaper(PaperQuestionListBean paper) {
        this.paper = paper;
    }


    /**
     * Stored on the paper as a decimal string; ignored when no paper is set.
     */
    public void setSpendTime(int spendTime) {
        if (paper != null) {
            paper.setSpendTime("" + spendTime);
        }
    }

    /**
     * Writes the static field, so every caller sees the new position.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }
}
