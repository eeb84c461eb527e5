/*
 * Describes one class that a notice is sent to: either the whole class, flagged by isSelect, or
 * only the students listed in selectStudentIdList. Two instances are equal when their
 * selectClassId values match, whatever their other fields hold.
 */
package com.taltalio.module_message.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 通知的一个接收班级：整班接收（isSelect）或其中选中的学生
 */
public class SelectClass {
    public boolean isSelect;
    public String className;
    public String selectClassId;
    /**
     * 班级人数，整班接收时计入总人数
     */
    public int studentNum;
    /**
     * The select-target page fills this only for partial selections, so it stays empty for
     * whole-class entries.
     */
    public List<SelectStudent> selectStudentIdList = new ArrayList<>();

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two entries with null ids compare equal.
        return o instanceof SelectClass && Objects.equals(selectClassId, ((SelectClass) o).selectClassId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(selectClassId);
    }

    public static class SelectStudent {
        public String studentId;
        public String studentName;
        public String studentPhone;
    }
}
