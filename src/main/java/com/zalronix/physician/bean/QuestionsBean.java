/*
 * Holds the data for one question as a mutable, serializable value object. It keeps text fields,
 * counts and rates stored as strings, lists of content, choice, explanation, topic and answer
 * entries, and per-view state such as indexes, flags and timings. A compound question carries a
 * list of SbjSubContentListBean entries; each repeats much of the outer shape with its own
 * X-suffixed element classes, so code that walks a question reads the outer fields and then each
 * sub-entry. Nothing is computed or checked: every getter returns exactly what the last setter
 * stored, and unset fields stay null, 0 or false. Every nested class is static and Serializable,
 * so an instance and its list graph can be serialized as one object, provided the List
 * implementations stored in it are serializable too.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before the change are rejected with
 * InvalidClassException when read back.
 */
public class QuestionsBean implements Serializable {

    /**
     * All of these String fields, counts and rates included, are stored exactly as given, with no
     * trimming or validation, and each may be null. A caller that needs a number, such as from
     * DoCount, must parse it and handle null or non-numeric text itself.
     */
    private String SbjTypeName;
    private String SbjType;
    private String SbjNanDu;
    private String QuanZhanZuoDa;
    /**
     * Stored as text independent of the count fields. It is not recomputed when DoCount,
     * RightCount, UserAllCount or UserRightCount change, so all five must be set together to stay
     * consistent.
     */
    private String QuanZhanRightRate;
    private String YiCuoXiang;
    private String ShouCangId;
    /**
     * YongShiTime is a String here but an int in SbjSubContentListBean. Moving a value between the
     * two levels therefore needs an explicit conversion, and a null or non-numeric string cannot
     * go straight into the sub-entry.
     */
    private String YongShiTime;
    private String FenXiangLianJie;
    /** The score the user gives a case-analysis answer. */
    private String UserScore;
    private String IsLastError;
    private String LastAnswer;
    private String TiHao;
    private String SbjId;
    /**
     * DoCount and RightCount are separate strings. Nothing here keeps RightCount at or below
     * DoCount.
     */
    private String DoCount;
    private String RightCount;
    private String UserAllCount;
    private String UserRightCount;
    private String SbjContent;
    private String Score;
    private String Answer;
    private String XiaoTiCount;

    /**
     * Each list field starts as null, not empty, so callers must null-check before iterating.
     * Setters keep the caller's list reference rather than a copy, so later changes to that list
     * show through the getter and in toString.
     */
    private List<KaoDianListBean> KaoDianList;
    private List<SbjContentListBean> SbjContentList;
    private List<SbjChoiceBean> SbjChoice;
    /**
     * The sub-entry's counterpart of this list is named Explain and holds ExplainBean elements.
     * Code that handles both levels cannot share one accessor or element type.
     */
    private List<ExplainListBean> ExplainList;//정답 분석
    /**
     * Each entry keeps its own answer, score, flags and position indexes, separate from the outer
     * ones. Updating the outer question never changes an entry, and the reverse is also true.
     */
    private List<SbjSubContentListBean> SbjSubContentList;
    /**
     * The field has the same name as the nested AnswerList class; Java keeps field and type names
     * apart, and the element type here is that nested class. Its accessors are getAnswerLists and
     * setAnswerLists, so JavaBeans-style tools see a property named answerLists while field-based
     * tools see AnswerList.
     */
    private List<AnswerList> AnswerList;

    /**
     * Both flags default to false until a setter is called.
     */
    private boolean hasBiJi;//필기 정보 여부
    private boolean hasViewAnswer;//보기 정답 여부

    private String BigSbjId;
    /**
     * Index and BigIndex default to 0, which looks like a real position. A bean whose indexes were
     * never set cannot be told apart from one placed at position 0.
     */
    private int Index;//문제 번호
    private int BigIndex;

    /**
     * The only accessors are getIsTrueAnswer and setIsTrueAnswer, with no is-style getter.
     * JavaBeans introspection therefore reports the property as isTrueAnswer.
     */
    private boolean isTrueAnswer;
    /**
     * Defaults to 0 and is never checked against SbjSubContentList. A lookup such as
     * SbjSubContentList.get(SbjSubContentPostion) works only while 0 <= value < size; for example,
     * a list of 3 accepts 0, 1 or 2.
     */
    private int SbjSubContentPostion;
    /**
     * Each element pairs an image URL string with an int Num. The list is null until set.
     */
    private List<ImageDataList> imageAnswer;
    /**
     * LinShiAnswer and otherAnswer are kept apart from Answer and LastAnswer. Setting one of the
     * four never updates the others.
     */
    private String LinShiAnswer;
    private String otherAnswer;

    private String RId;
    /**
     * Despite its name, this holds a single ShiPinListBean, not a list.
     */
    private ShiPinListBean ShiPinList;
    /**
     * The accessors for shouCangIndex are spelled getshouCangIndex and setshouCangIndex, with a
     * lower-case s. This class has no getShouCangIndex, so only the sub-entry class accepts both
     * spellings.
     */
    private int shouCangIndex;//收藏界面的位置
    private int shouCangBigIndex;//收藏界面的位置
    /**
     * UserImageList is a single String, unlike imageAnswer, which is a typed list.
     */
    private String UserImageList;
    private int anliIndex;
    /**
     * spendTime is an int kept apart from the String YongShiTime. Neither is updated when the
     * other changes.
     */
    private int spendTime;

    public int getAnliIndex() {
        return anliIndex;
    }

    public void setAnliIndex(int anliIndex) {
        this.anliIndex = anliIndex;
    }

    /**
     * With the lower-case s, JavaBeans introspection still maps this getter to the property
     * shouCangIndex.
     */
    public int getshouCangIndex() {
        return shouCangIndex;
    }

    public void setshouCangIndex(int shouCangIndex) {
        this.shouCangIndex = shouCangIndex;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public int getShouCangBigIndex() {
        return shouCangBigIndex;
    }

    public void setShouCangBigIndex(int shouCangBigIndex) {
        this.shouCangBigIndex = shouCangBigIndex;
    }

    public String getUserImageList() {
        return UserImageList;
    }

    public void setUserImageList(String userImageList) {
        UserImageList = userImageList;
    }

    public String getRId() {
        return RId;
    }

    public void setRId(String RId) {
        this.RId = RId;
    }

    public ShiPinListBean getShiPinList() {
        return ShiPinList;
    }

    public void setShiPinList(ShiPinListBean shiPinList) {
        ShiPinList = shiPinList;
    }

    /**
     * Returns the stored list itself, or null if it was never set. The field note explains why the
     * accessor name differs from the field name.
     */
    public List<AnswerList> getAnswerLists() {
        return AnswerList;
    }

    public void setAnswerLists(List<AnswerList> AnswerList) {
        this.AnswerList = AnswerList;
    }

    public String getSbjTypeName() {
        return SbjTypeName;
    }

    public void setSbjTypeName(String SbjTypeName) {
        this.SbjTypeName = SbjTypeName;
    }

    public String getSbjType() {
        return SbjType;
    }

    public void setSbjType(String SbjType) {
        this.SbjType = SbjType;
    }

    public String getSbjNanDu() {
        return SbjNanDu;
    }

    public void setSbjNanDu(String SbjNanDu) {
        this.SbjNanDu = SbjNanDu;
    }

    public String getQuanZhanZuoDa() {
        return QuanZhanZuoDa;
    }

    public void setQuanZhanZuoDa(String QuanZhanZuoDa) {
        this.QuanZhanZuoDa = QuanZhanZuoDa;
    }

    public String getQuanZhanRightRate() {
        return QuanZhanRightRate;
    }

    public void setQuanZhanRightRate(String QuanZhanRightRate) {
        this.QuanZhanRightRate = QuanZhanRightRate;
    }

    public String getYiCuoXiang() {
        return YiCuoXiang;
    }

    public void setYiCuoXiang(String YiCuoXiang) {
        this.YiCuoXiang = YiCuoXiang;
    }

    public String getShouCangId() {
        return ShouCangId;
    }

    public void setShouCangId(String ShouCangId) {
        this.ShouCangId = ShouCangId;
    }

    public String getYongShiTime() {
        return YongShiTime;
    }

    public String getUserScore() {
        return UserScore;
    }

    public void setUserScore(String userScore) {
        UserScore = userScore;
    }

    public void setYongShiTime(String YongShiTime) {
        this.YongShiTime = YongShiTime;
    }

    public String getFenXiangLianJie() {
        return FenXiangLianJie;
    }

    public void setFenXiangLianJie(String FenXiangLianJie) {
        this.FenXiangLianJie = FenXiangLianJie;
    }

    public String getIsLastError() {
        return IsLastError;
    }

    public void setIsLastError(String IsLastError) {
        this.IsLastError = IsLastError;
    }

    public String getLastAnswer() {
        return LastAnswer;
    }

    public void setLastAnswer(String LastAnswer) {
        this.LastAnswer = LastAnswer;
    }

    public String getTiHao() {
        return TiHao;
    }

    public void setTiHao(String TiHao) {
        this.TiHao = TiHao;
    }

    public String getSbjId() {
        return SbjId;
    }

    public void setSbjId(String SbjId) {
        this.SbjId = SbjId;
    }

    public String getDoCount() {
        return DoCount;
    }

    public void setDoCount(String DoCount) {
        this.DoCount = DoCount;
    }

    public String getRightCount() {
        return RightCount;
    }

    public void setRightCount(String RightCount) {
        this.RightCount = RightCount;
    }

    public String getUserAllCount() {
        return UserAllCount;
    }

    public void setUserAllCount(String UserAllCount) {
        this.UserAllCount = UserAllCount;
    }

    public String getUserRightCount() {
        return UserRightCount;
    }

    public void setUserRightCount(String UserRightCount) {
        this.UserRightCount = UserRightCount;
    }

    public String getSbjContent() {
        return SbjContent;
    }

    public void setSbjContent(String SbjContent) {
        this.SbjContent = SbjContent;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getXiaoTiCount() {
        return XiaoTiCount;
    }

    public void setXiaoTiCount(String XiaoTiCount) {
        this.XiaoTiCount = XiaoTiCount;
    }

    /**
     * Returns the live list held by the bean, or null. Adding or removing elements through it
     * changes this bean.
     */
    public List<KaoDianListBean> getKaoDianList() {
        return KaoDianList;
    }

    public void setKaoDianList(List<KaoDianListBean> KaoDianList) {
        this.KaoDianList = KaoDianList;
    }

    public List<SbjContentListBean> getSbjContentList() {
        return SbjContentList;
    }

    public void setSbjContentList(List<SbjContentListBean> SbjContentList) {
        this.SbjContentList = SbjContentList;
    }

    public List<SbjChoiceBean> getSbjChoice() {
        return SbjChoice;
    }

    public void setSbjChoice(List<SbjChoiceBean> SbjChoice) {
        this.SbjChoice = SbjChoice;
    }

    public List<ExplainListBean> getExplainList() {
        return ExplainList;
    }

    public void setExplainList(List<ExplainListBean> ExplainList) {
        this.ExplainList = ExplainList;
    }

    /**
     * The Index and BigIndex inside each returned entry are plain fields set by callers. They are
     * not renumbered if entries in this list are reordered or removed.
     */
    public List<SbjSubContentListBean> getSbjSubContentList() {
        return SbjSubContentList;
    }

    public void setSbjSubContentList(List<SbjSubContentListBean> SbjSubContentList) {
        this.SbjSubContentList = SbjSubContentList;
    }

    public boolean isHasBiJi() {
        return hasBiJi;
    }

    public void setHasBiJi(boolean hasBiJi) {
        this.hasBiJi = hasBiJi;
    }

    public boolean isHasViewAnswer() {
        return hasViewAnswer;
    }

    public void setHasViewAnswer(boolean hasViewAnswer) {
        this.hasViewAnswer = hasViewAnswer;
    }

    public String getBigSbjId() {
        return BigSbjId;
    }

    public void setBigSbjId(String bigSbjId) {
        BigSbjId = bigSbjId;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public int getBigIndex() {
        return BigIndex;
    }

    public void setBigIndex(int bigIndex) {
        BigIndex = bigIndex;
    }

    /**
     * Returns false until setIsTrueAnswer(true) is called.
     */
    public boolean getIsTrueAnswer() {
        return isTrueAnswer;
    }

    public void setIsTrueAnswer(boolean trueAnswer) {
        isTrueAnswer = trueAnswer;
    }

    public int getSbjSubContentPostion() {
        return SbjSubContentPostion;
    }

    public void setSbjSubContentPostion(int sbjSubContentPostion) {
        SbjSubContentPostion = sbjSubContentPostion;
    }

    public List<ImageDataList> getImageAnswer() {
        return imageAnswer;
    }

    public void setImageAnswer(List<ImageDataList> imageAnswer) {
        this.imageAnswer = imageAnswer;
    }

    public String getLinShiAnswer() {
        return LinShiAnswer;
    }

    public void setLinShiAnswer(String linShiAnswer) {
        LinShiAnswer = linShiAnswer;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    /**
     * Holds two separate strings, ShiTingHost and ShiPin, with no logic joining them. It has no
     * toString override, so it logs as the default class-name-and-hash form, and the outer
     * toString leaves it out.
     */
    public static class ShiPinListBean implements Serializable {

        private String ShiTingHost;
        private String ShiPin;

        public String getShiTingHost() {
            return ShiTingHost;
        }

        public void setShiTingHost(String ShiTingHost) {
            this.ShiTingHost = ShiTingHost;
        }

        public String getShiPin() {
            return ShiPin;
        }

        public void setShiPin(String ShiPin) {
            this.ShiPin = ShiPin;
        }
    }

    /**
     * Holds an id-and-name pair. Its toString quotes both values and prints null as the text null;
     * for example, id "7" with no name gives KaoDianListBean{KaoDianId='7', KaoDianName='null'}.
     */
    public static class KaoDianListBean implements Serializable {

        private String KaoDianId;
        private String KaoDianName;

        public String getKaoDianId() {
            return KaoDianId;
        }

        public void setKaoDianId(String KaoDianId) {
            this.KaoDianId = KaoDianId;
        }

        public String getKaoDianName() {
            return KaoDianName;
        }

        public void setKaoDianName(String KaoDianName) {
            this.KaoDianName = KaoDianName;
        }

        @Override
        public String toString() {
            return "KaoDianListBean{" +
                    "KaoDianId='" + KaoDianId + '\'' +
                    ", KaoDianName='" + KaoDianName + '\'' +
                    '}';
        }
    }

    /**
     * Has the same QType-and-QContent shape as ExplainListBean, AnswerList, SbjContentListBeanX
     * and ExplainBean. They are distinct types, so an element of one cannot be put into a list
     * typed for another without copying.
     */
    public static class SbjContentListBean implements Serializable {

        private String QType;
        private String QContent;

        public String getQType() {
            return QType;
        }

        public void setQType(String QType) {
            this.QType = QType;
        }

        public String getQContent() {
            return QContent;
        }

        public void setQContent(String QContent) {
            this.QContent = QContent;
        }

        @Override
        public String toString() {
            return "SbjContentListBean{" +
                    "QType='" + QType + '\'' +
                    ", QContent='" + QContent + '\'' +
                    '}';
        }
    }

    /**
     * Holds a label-and-text pair for one choice. SbjChoiceBeanX has the same shape but is a
     * separate type used only by sub-entries.
     */
    public static class SbjChoiceBean implements Serializable {

        private String Label;
        private String Text;

        public String getLabel() {
            return Label;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        @Override
        public String toString() {
            return "SbjChoiceBean{" +
                    "Label='" + Label + '\'' +
                    ", Text='" + Text + '\'' +
                    '}';
        }
    }

    /**
     * Holds the elements of the outer ExplainList. Its toString prints QType and QContent the same
     * way as the other two-field element classes.
     */
    public static class ExplainListBean implements Serializable {

        private String QType;
        private String QContent;

        public String getQType() {
            return QType;
        }

        public void setQType(String QType) {
            this.QType = QType;
        }

        public String getQContent() {
            return QContent;
        }

        public void setQContent(String QContent) {
            this.QContent = QContent;
        }

        @Override
        public String toString() {
            return "ExplainListBean{" +
                    "QType='" + QType + '\'' +
                    ", QContent='" + QContent + '\'' +
                    '}';
        }
    }

    /**
     * Holds one sub-entry of a compound question and mirrors many outer fields with its own
     * values. YongShiTime is an int here, and the explanation list is named Explain. Its own
     * content, choice and explanation element classes are nested inside it.
     */
    public static class SbjSubContentListBean implements Serializable {

        private boolean hasBiJi;//필기 정보 여부
        private boolean hasViewAnswer;//보기 정답 여부

        private String SbjId;
        private String SbjType;
        private String Score;
        private String Answer;
        private String IsLastError;
        private String LastAnswer;
        private String SbjNanDu;
        private String QuanZhanZuoDa;
        private String QuanZhanRightRate;
        private String YiCuoXiang;
        private List<SbjContentListBeanX> SbjContentList;
        private List<SbjChoiceBeanX> SbjChoice;
        private List<ExplainBean> Explain;//정답 분석
        private int YongShiTime;
        private int Index;//문제 번호
        private int BigIndex;
        private int shouCangIndex;//收藏界面的位置
        private int shouCangBigIndex;//收藏界面的位置
        private int anliIndex;

        @Override
        public String toString() {
            return "SbjSubContentListBean{" +
                    "SbjId='" + SbjId + '\'' +
                    ", SbjType='" + SbjType + '\'' +
                    ", Score='" + Score + '\'' +
                    ", Answer='" + Answer + '\'' +
                    ", IsLastError='" + IsLastError + '\'' +
                    ", LastAnswer='" + LastAnswer + '\'' +
                    ", SbjNanDu='" + SbjNanDu + '\'' +
                    ", QuanZhanZuoDa='" + QuanZhanZuoDa + '\'' +
                    ", QuanZhanRightRate='" + QuanZhanRightRate + '\'' +
                    ", YiCuoXiang='" + YiCuoXiang + '\'' +
                    ", SbjContentList=" + SbjContentList +
                    ", SbjChoice=" + SbjChoice +
                    ", Explain=" + Explain +
                    ", hasBiJi=" + hasBiJi +
                    ", hasViewAnswer=" + hasViewAnswer +
                    ", YongShiTime=" + YongShiTime +
                    ", Index=" + Index +
                    ", BigIndex=" + BigIndex +
                    ", shouCangIndex=" + shouCangIndex +
                    ", shouCangBigIndex=" + shouCangBigIndex +
                    ", anliIndex=" + anliIndex +
                    '}';
        }

        public int getAnliIndex() {
            return anliIndex;
        }

        public void setAnliIndex(int anliIndex) {
            this.anliIndex = anliIndex;
        }

        /**
         * This pair and getShouCangIndex/setShouCangIndex read and write the same field. A value
         * written through either spelling is seen through the other.
         */
        public int getshouCangIndex() {
            return shouCangIndex;
        }

        public void setshouCangIndex(int shouCangIndex) {
            this.shouCangIndex = shouCangIndex;
        }

        public int getShouCangIndex() {
            return shouCangIndex;
        }

        public void setShouCangIndex(int shouCangIndex) {
            this.shouCangIndex = shouCangIndex;
        }

        public int getShouCangBigIndex() {
            return shouCangBigIndex;
        }

        public void setShouCangBigIndex(int shouCangBigIndex) {
            this.shouCangBigIndex = shouCangBigIndex;
        }

        /**
         * Declared between methods but behaves like any other field. It defaults to false and is
         * left out of toString.
         */
        private boolean IsTrueAnswer;

        public boolean getIsTrueAnswer() {
            return IsTrueAnswer;
        }

        public void setIsTrueAnswer(boolean trueAnswer) {
            IsTrueAnswer = trueAnswer;
        }

        public int getIndex() {
            return Index;
        }

        public void setIndex(int index) {
            Index = index;
        }

        public int getBigIndex() {
            return BigIndex;
        }

        public void setBigIndex(int bigIndex) {
            BigIndex = bigIndex;
        }

        public String getSbjId() {
            return SbjId;
        }

        public void setSbjId(String SbjId) {
            this.SbjId = SbjId;
        }

        public String getSbjType() {
            return SbjType;
        }

        public void setSbjType(String SbjType) {
            this.SbjType = SbjType;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public String getAnswer() {
            return Answer;
        }

        public void setAnswer(String Answer) {
            this.Answer = Answer;
        }

        public String getIsLastError() {
            return IsLastError;
        }

        public void setIsLastError(String IsLastError) {
            this.IsLastError = IsLastError;
        }

        public String getLastAnswer() {
            return LastAnswer;
        }

        public void setLastAnswer(String LastAnswer) {
            this.LastAnswer = LastAnswer;
        }

        public String getSbjNanDu() {
            return SbjNanDu;
        }

        public void setSbjNanDu(String SbjNanDu) {
            this.SbjNanDu = SbjNanDu;
        }

        public String getQuanZhanZuoDa() {
            return QuanZhanZuoDa;
        }

        public void setQuanZhanZuoDa(String QuanZhanZuoDa) {
            this.QuanZhanZuoDa = QuanZhanZuoDa;
        }

        public String getQuanZhanRightRate() {
            return QuanZhanRightRate;
        }

        public void setQuanZhanRightRate(String QuanZhanRightRate) {
            this.QuanZhanRightRate = QuanZhanRightRate;
        }

        public String getYiCuoXiang() {
            return YiCuoXiang;
        }

        public void setYiCuoXiang(String YiCuoXiang) {
            this.YiCuoXiang = YiCuoXiang;
        }

        public List<SbjContentListBeanX> getSbjContentList() {
            return SbjContentList;
        }

        public void setSbjContentList(List<SbjContentListBeanX> SbjContentList) {
            this.SbjContentList = SbjContentList;
        }

        public List<SbjChoiceBeanX> getSbjChoice() {
            return SbjChoice;
        }

        public void setSbjChoice(List<SbjChoiceBeanX> SbjChoice) {
            this.SbjChoice = SbjChoice;
        }

        public List<ExplainBean> getExplain() {
            return Explain;
        }

        public void setExplain(List<ExplainBean> Explain) {
            this.Explain = Explain;
        }

        public boolean isHasBiJi() {
            return hasBiJi;
        }

        public void setHasBiJi(boolean hasBiJi) {
            this.hasBiJi = hasBiJi;
        }

        public boolean isHasViewAnswer() {
            return hasViewAnswer;
        }

        public void setHasViewAnswer(boolean hasViewAnswer) {
            this.hasViewAnswer = hasViewAnswer;
        }

        /**
         * Returns the int form of YongShiTime, which defaults to 0 when never set.
         */
        public int getYongShiTime() {
            return YongShiTime;
        }

        public void setYongShiTime(int yongShiTime) {
            YongShiTime = yongShiTime;
        }


        /**
         * Adds smallXuHao to the usual QType and QContent. Its toString prints only QType and
         * QContent, so smallXuHao never shows in logs.
         */
        public static class SbjContentListBeanX implements Serializable {

            private String smallXuHao;
            private String QType;
            private String QContent;

            /**
             * Spelled with a lower-case s after get. Callers must use getsmallXuHao and
             * setsmallXuHao exactly.
             */
            public String getsmallXuHao() {
                return smallXuHao;
            }

            public void setsmallXuHao(String smallXuHao) {
                this.smallXuHao = smallXuHao;
            }

            public String getQType() {
                return QType;
            }

            public void setQType(String QType) {
                this.QType = QType;
            }

            public String getQContent() {
                return QContent;
            }

            public void setQContent(String QContent) {
                this.QContent = QContent;
            }

            @Override
            public String toString() {
                return "SbjContentListBeanX{" +
                        "QType='" + QType + '\'' +
                        ", QContent='" + QContent + '\'' +
                        '}';
            }
        }

        /**
         * Holds the label-and-text pair for a sub-entry choice. Its toString prints both values
         * quoted.
         */
        public static class SbjChoiceBeanX implements Serializable {

            private String Label;
            private String Text;

            public String getLabel() {
                return Label;
            }

            public void setLabel(String Label) {
                this.Label = Label;
            }

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            @Override
            public String toString() {
                return "SbjChoiceBeanX{" +
                        "Label='" + Label + '\'' +
                        ", Text='" + Text + '\'' +
                        '}';
            }
        }

        /**
         * Holds the elements of a sub-entry's Explain list, with the same two fields as
         * ExplainListBean.
         */
        public static class ExplainBean implements Serializable {

            private String QType;
            private String QContent;

            public String getQType() {
                return QType;
            }

            public void setQType(String QType) {
                this.QType = QType;
            }

            public String getQContent() {
                return QContent;
            }

            public void setQContent(String QContent) {
                this.QContent = QContent;
            }

            @Override
            public String toString() {
                return "ExplainBean{" +
                        "QType='" + QType + '\'' +
                        ", QContent='" + QContent + '\'' +
                        '}';
            }
        }
    }

    /**
     * This is the element type behind the outer field of the same name. It holds QType and
     * QContent and prints both in toString.
     */
    public static class AnswerList implements Serializable {

        private String QType;
        private String QContent;

        public String getQType() {
            return QType;
        }

        public void setQType(String QType) {
            this.QType = QType;
        }

        public String getQContent() {
            return QContent;
        }

        public void setQContent(String QContent) {
            this.QContent = QContent;
        }

        @Override
        public String toString() {
            return "AnswerList{" +
                    "QType='" + QType + '\'' +
                    ", QContent='" + QContent + '\'' +
                    '}';
        }
    }

    /**
     * Pairs an image URL string with an int Num that defaults to 0. It has no toString override.
     * Its fields are declared after the accessors, which Java allows.
     */
    public static class ImageDataList implements Serializable {
        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }

        private String ImageUrl;
        private int Num;
    }

    /**
     * Nested lists expand through their elements' toString and may produce long output. UserScore,
     * RId, ShiPinList, UserImageList, isTrueAnswer, SbjSubContentPostion, imageAnswer,
     * LinShiAnswer, otherAnswer and spendTime are not printed, and the answer list is labelled
     * AnswerLists.
     */
    @Override
    public String toString() {
        return "QuestionsBean{" +
                "SbjTypeName='" + SbjTypeName + '\'' +
                ", SbjType='" + SbjType + '\'' +
                ", SbjNanDu='" + SbjNanDu + '\'' +
                ", QuanZhanZuoDa='" + QuanZhanZuoDa + '\'' +
                ", QuanZhanRightRate='" + QuanZhanRightRate + '\'' +
                ", YiCuoXiang='" + YiCuoXiang + '\'' +
                ", ShouCangId='" + ShouCangId + '\'' +
                ", YongShiTime='" + YongShiTime + '\'' +
                ", FenXiangLianJie='" + FenXiangLianJie + '\'' +
                ", IsLastError='" + IsLastError + '\'' +
                ", LastAnswer='" + LastAnswer + '\'' +
                ", TiHao='" + TiHao + '\'' +
                ", SbjId='" + SbjId + '\'' +
                ", DoCount='" + DoCount + '\'' +
                ", RightCount='" + RightCount + '\'' +
                ", UserAllCount='" + UserAllCount + '\'' +
                ", UserRightCount='" + UserRightCount + '\'' +
                ", SbjContent='" + SbjContent + '\'' +
                ", Score='" + Score + '\'' +
                ", Answer='" + Answer + '\'' +
                ", XiaoTiCount='" + XiaoTiCount + '\'' +
                ", KaoDianList=" + KaoDianList +
                ", SbjContentList=" + SbjContentList +
                ", SbjChoice=" + SbjChoice +
                ", ExplainList=" + ExplainList +
                ", SbjSubContentList=" + SbjSubContentList +
                ", AnswerLists=" + AnswerList +
                ", hasBiJi=" + hasBiJi +
                ", hasViewAnswer=" + hasViewAnswer +
                ", BigSbjId='" + BigSbjId + '\'' +
                ", Index=" + Index +
                ", BigIndex=" + BigIndex +
                ", anliIndex=" + anliIndex +
                ", shouCangIndex=" + shouCangIndex +
                ", shouCangBigIndex=" + shouCangBigIndex +
                '}';
    }

}
