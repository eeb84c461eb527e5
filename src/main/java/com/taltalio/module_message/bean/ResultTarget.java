/*
 * Holds one process-wide list of SelectClass entries, reached through getInstance, that describes
 * who a notice goes to. NotificationWtSelectTargetActivity rebuilds the list on confirm. The count
 * and remove methods read or trim it afterwards. The list itself is handed out, so callers change
 * the shared state in place.
 */
package com.taltalio.module_message.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新建/修改通知时选定的接收对象，发送对象页与新建页共用
 */
public class ResultTarget {
    /**
     * The single shared instance is created eagerly when the class loads.
     */
    private static final ResultTarget INSTANCE = new ResultTarget();
    private final List<SelectClass> selectClassList = new ArrayList<>();

    public static ResultTarget getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live list, not a copy; saveResultTarget adds entries to it directly.
     */
    public List<SelectClass> getSelectClassList() {
        return selectClassList;
    }

    /**
     * 整班接收的班级数
     */
    public int calculateSelectClassNum() {
        int num = 0;
        for (SelectClass selectClass : selectClassList) {
            if (selectClass.isSelect) num++;
        }
        return num;
    }

    /**
     * 非整班班级中单独选中的学生数
     */
    public int calculateSelectStudentNum() {
        int num = 0;
        for (SelectClass selectClass : selectClassList) {
            // Whole-class entries are skipped here, because calculateSelectClassNum counts them as
            // classes instead.
            if (!selectClass.isSelect) num += selectClass.selectStudentIdList.size();
        }
        return num;
    }

    /**
     * A whole-class entry adds its studentNum and any other entry adds its picked students; a
     * whole class of 30 plus a class with 2 picked students gives 32.
     */
    public int calculateAllNum() {
        int num = 0;
        for (SelectClass selectClass : selectClassList) {
            num += selectClass.isSelect ? selectClass.studentNum : selectClass.selectStudentIdList.size();
        }
        return num;
    }

    public void removeClass(String classId) {
        Iterator<SelectClass> it = selectClassList.iterator();
        while (it.hasNext()) {
            // Removes every entry whose id matches, not just the first one.
            if (it.next().selectClassId.equals(classId)) it.remove();
        }
    }

    public void removeStudent(String classId, String studentId) {
        Iterator<SelectClass> it = selectClassList.iterator();
        while (it.hasNext()) {
            SelectClass selectClass = it.next();
            if (!selectClass.selectClassId.equals(classId)) continue;
            Iterator<SelectClass.SelectStudent> students = selectClass.selectStudentIdList.iterator();
            while (students.hasNext()) {
                if (studentId.equals(students.next().studentId)) students.remove();
            }
            // A partial-selection class left with no students is dropped so it no longer counts as
            // a recipient; a whole-class entry stays even though its student list is empty.
            if (!selectClass.isSelect && selectClass.selectStudentIdList.isEmpty()) it.remove();
        }
    }

    public void clearData() {
        selectClassList.clear();
    }
}
