/*
 * Records the students picked while a user builds the recipient set, in one process-wide map keyed
 * first by class id and then by user id. The select-target and search pages toggle entries with
 * setSelect and read counts and members back. The target page clears the map before it restores
 * picks from ResultTarget.
 */
package com.taltalio.module_message.bean;

import com.taltalio.commonsdk.entity.ETWtStudent;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 选择发送对象过程中各班已勾选的学生（班级ID → 学生ID → 学生），确认后写入 ResultTarget
 */
public class SelectEveryList {
    private static final SelectEveryList INSTANCE = new SelectEveryList();
    private final Map<String, Map<String, ETWtStudent>> selectMap = new HashMap<>();

    public static SelectEveryList getInstance() {
        return INSTANCE;
    }

    public int getSelectNumofClass(String classId) {
        Map<String, ETWtStudent> students = selectMap.get(classId);
        return students == null ? 0 : students.size();
    }

    public Collection<ETWtStudent> getSelectOfClass(String classId) {
        Map<String, ETWtStudent> students = selectMap.get(classId);
        // An unknown class yields an empty collection rather than null, so callers can iterate the
        // result directly.
        return students == null ? new LinkedHashMap<String, ETWtStudent>().values() : students.values();
    }

    public boolean isSelect(ETWtStudent student) {
        Map<String, ETWtStudent> students = selectMap.get(student.classId);
        return students != null && students.containsKey(student.userId);
    }

    public void setSelect(ETWtStudent student, boolean select) {
        Map<String, ETWtStudent> students = selectMap.get(student.classId);
        if (students == null) {
            // LinkedHashMap keeps students in the order they were picked, which is the order
            // saveResultTarget writes them out.
            students = new LinkedHashMap<>();
            selectMap.put(student.classId, students);
        }
        if (select) {
            // Putting the same user id again replaces the stored object instead of adding a
            // duplicate.
            students.put(student.userId, student);
        } else {
            // Deselecting leaves the class map in place even when it becomes empty, and an empty
            // map still reads as a count of 0.
            students.remove(student.userId);
        }
    }

    public void clearData() {
        selectMap.clear();
    }
}
