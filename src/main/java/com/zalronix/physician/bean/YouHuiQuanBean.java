/*
 * Serializable container of three separate lists sharing the YouHuiQData element type. The lists
 * are stored and returned by reference through plain accessors, so an element can sit in more than
 * one list, and nothing here moves entries between them.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

public class YouHuiQuanBean implements Serializable {

    /**
     * Each list is null until its setter runs.
     */
    private List<YouHuiQData> weiShiYong;
    private List<YouHuiQData> yiGuoQi;
    private List<YouHuiQData> yiShiYong;

    public List<YouHuiQData> getWeiShiYong() {
        return weiShiYong;
    }

    public List<YouHuiQData> getYiGuoQi() {
        return yiGuoQi;
    }

    public List<YouHuiQData> getYiShiYong() {
        return yiShiYong;
    }

    public void setWeiShiYong(List<YouHuiQData> weiShiYong) {
        this.weiShiYong = weiShiYong;
    }

    public void setYiGuoQi(List<YouHuiQData> yiGuoQi) {
        this.yiGuoQi = yiGuoQi;
    }

    public void setYiShiYong(List<YouHuiQData> yiShiYong) {
        this.yiShiYong = yiShiYong;
    }

    /**
     * Element type of all three lists: an int id and three strings kept as given, so any numeric
     * reading of jian or manKeYong is left to the caller.
     */
    public static class YouHuiQData implements Serializable {

        private int youHuiJuanId;
        private String jian;
        private String manKeYong;
        private String youXiaoQi;

        public String getJian() {
            return jian;
        }

        public String getManKeYong() {
            return manKeYong;
        }

        public int getYouHuiJuanId() {
            return youHuiJuanId;
        }

        public String getYouXiaoQi() {
            return youXiaoQi;
        }

        public void setJian(String jian) {
            this.jian = jian;
        }

        public void setManKeYong(String manKeYong) {
            this.manKeYong = manKeYong;
        }

        public void setYouHuiJuanId(int youHuiJuanId) {
            this.youHuiJuanId = youHuiJuanId;
        }

        public void setYouXiaoQi(String youXiaoQi) {
            this.youXiaoQi = youXiaoQi;
        }
    }
}
