/*
 * Holds one paper's result and progress values together with its list of questions, as a plain
 * mutable bean. Every value except the question list is a String, so callers must parse
 * numeric-looking fields such as scores and time limits themselves. The getters and setters only
 * read and write their backing fields, with no validation, conversion or defaulting. Every field
 * stays null until its setter is called.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the Questions list, so it throws
 * NotSerializableException if the list implementation or any QuestionsBean in it cannot be
 * serialized.
 */
public class PaperQuestionListBean implements Serializable {

    /**
     * Field names start with a capital letter and each setter's parameter has the same name, so
     * every setter must write this. before the field, or it would assign the parameter to itself.
     */
    private String PaperId;
    private String YongshiTime;
    private String SpendTime;
    private String UserGroupId;
    private String ShengYuShiJian;
    private String YiZuoTiMuShu;
    private String BaoGaoFenXiangLianJie;
    /**
     * DeFen, SumScore and PassScore are independent Strings that the class never compares, so any
     * pass or fail decision is made by the caller.
     */
    private String DeFen;
    private String SumScore;
    private String PassScore;
    private String QuanZhanScore;
    private String TimeLimit;
    private String RightRage;
    private String IsBaoCun;
    private String Star;
    private String WinRate;
    private List<QuestionsBean> Questions;

    public String getPaperId() {
        return PaperId;
    }

    public void setPaperId(String PaperId) {
        this.PaperId = PaperId;
    }

    public String getYongshiTime() {
        return YongshiTime;
    }

    public void setYongshiTime(String YongshiTime) {
        this.YongshiTime = YongshiTime;
    }

    public String getSpendTime() {
        return SpendTime;
    }

    public void setSpendTime(String SpendTime) {
        this.SpendTime = SpendTime;
    }

    public String getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(String UserGroupId) {
        this.UserGroupId = UserGroupId;
    }

    public String getShengYuShiJian() {
        return ShengYuShiJian;
    }

    public void setShengYuShiJian(String ShengYuShiJian) {
        this.ShengYuShiJian = ShengYuShiJian;
    }

    public String getYiZuoTiMuShu() {
        return YiZuoTiMuShu;
    }

    public void setYiZuoTiMuShu(String YiZuoTiMuShu) {
        this.YiZuoTiMuShu = YiZuoTiMuShu;
    }

    public String getBaoGaoFenXiangLianJie() {
        return BaoGaoFenXiangLianJie;
    }

    public void setBaoGaoFenXiangLianJie(String BaoGaoFenXiangLianJie) {
        this.BaoGaoFenXiangLianJie = BaoGaoFenXiangLianJie;
    }

    public String getDeFen() {
        return DeFen;
    }

    public void setDeFen(String DeFen) {
        this.DeFen = DeFen;
    }

    public String getSumScore() {
        return SumScore;
    }

    public void setSumScore(String SumScore) {
        this.SumScore = SumScore;
    }

    public String getPassScore() {
        return PassScore;
    }

    public void setPassScore(String PassScore) {
        this.PassScore = PassScore;
    }

    public String getQuanZhanScore() {
        return QuanZhanScore;
    }

    public void setQuanZhanScore(String QuanZhanScore) {
        this.QuanZhanScore = QuanZhanScore;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(String TimeLimit) {
        this.TimeLimit = TimeLimit;
    }

    public String getRightRage() {
        return RightRage;
    }

    public void setRightRage(String RightRage) {
        this.RightRage = RightRage;
    }

    public String getIsBaoCun() {
        return IsBaoCun;
    }

    public void setIsBaoCun(String IsBaoCun) {
        this.IsBaoCun = IsBaoCun;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String Star) {
        this.Star = Star;
    }

    public String getWinRate() {
        return WinRate;
    }

    public void setWinRate(String WinRate) {
        this.WinRate = WinRate;
    }

    /**
     * Returns the stored list object itself, so changes made through it are seen by this bean and
     * by anyone else holding that list; it is null until setQuestions is called.
     */
    public List<QuestionsBean> getQuestions() {
        return Questions;
    }

    /**
     * Keeps the caller's list by reference, with no copy and no null check.
     */
    public void setQuestions(List<QuestionsBean> Questions) {
        this.Questions = Questions;
    }

}
