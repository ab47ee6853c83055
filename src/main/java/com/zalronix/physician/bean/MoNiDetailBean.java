/*
 * Read-only holder of one paper's details: PaperId, Status, Rid, PaperName, PeopleCount and
 * PaperStar. No code in the class sets the fields, so each getter returns whatever was filled in
 * from outside, or 0 and null if nothing was.
 */
package com.zalronix.physician.bean;

public class MoNiDetailBean {

    private int PaperId;
    private int Status;
    private int Rid;
    private String PaperName;
    private int PeopleCount;
    private int PaperStar;

    public int getPaperId() {
        return PaperId;
    }

    public int getStatus() {
        return Status;
    }

    public int getRid() {
        return Rid;
    }

    public String getPaperName() {
        return PaperName;
    }

    public int getPeopleCount() {
        return PeopleCount;
    }

    public int getPaperStar() {
        return PaperStar;
    }
}
