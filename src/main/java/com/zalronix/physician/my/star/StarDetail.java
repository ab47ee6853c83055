/*
 * Holds one star record as five strings, each with a plain getter and setter and no logic or
 * checks.
 */
package com.zalronix.physician.my.star;

public class StarDetail {

    /**
     * All five fields stay null until their setter runs, and the getters return them unchanged
     * with no defaults or trimming.
     */
    private String Content;
    private String Date;
    private String Name;
    private String Day;
    private String State;

    public String getContent() {
        return Content;
    }

    public String getDate() {
        return Date;
    }

    public String getName() {
        return Name;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
