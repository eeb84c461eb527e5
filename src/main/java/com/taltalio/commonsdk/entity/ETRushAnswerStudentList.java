/*
 * Holds one rush-answer round's state for a student: own ranking, number selected, a countdown, a
 * selection status and the list of participating students. All fields are private. Their getters
 * and setters store and return values unchanged, with no checks.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETRushAnswerStudentList
{
    private int myRanking;
    private int selectedNum;
    private int countdown;
    private int selectedStatus;
    private List<ETStudentInfo> studentVoList;


    public int getSelectedNum()
    {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum)
    {
        this.selectedNum = selectedNum;
    }


    public int getSelectedStatus()
    {
        return selectedStatus;
    }

    public void setSelectedStatus(int selectedStatus)
    {
        this.selectedStatus = selectedStatus;
    }

    public int getCountdown()
    {
        return countdown;
    }

    public void setCountdown(int countdown)
    {
        this.countdown = countdown;
    }

    public int getMyRanking()
    {
        return myRanking;
    }

    public void setMyRanking(int myRanking)
    {
        this.myRanking = myRanking;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this object.
     */
    public List<ETStudentInfo> getStudentVoList()
    {
        return studentVoList;
    }

    public void setStudentVoList(List<ETStudentInfo> studentVoList)
    {
        this.studentVoList = studentVoList;
    }
}
