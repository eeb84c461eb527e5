/*
 * Serializable teacher profile in public fields, with two static helpers that turn a teachingRole
 * int into a display label and a drawable resource id.
 */
package com.taltalio.commonsdk.entity;

import com.taltalio.commonsdk.R;
import java.io.Serializable;

public class ETTeacher implements Serializable {
    public String teacherName;
    public String teacherTitle;
    public String teacherPortraitId;
    public int teachingRole;
    public String organizationName;
    public String teacherIntroduction;

    // teachingRole 1 and 2 may edit the course (px screens), 4 and 0 may not
    public static String parseRole(int teachingRole) {
        // Roles 1, 2 and 4 have fixed labels; any other value, including 0, 3 or a negative
        // number, gets the default label.
        switch (teachingRole) {
            case 1:
                return "负责人";
            case 2:
                return "主讲教师";
            case 4:
                return "助教";
            default:
                return "教师";
        }
    }

    /**
     * Only roles 1 and 2 get their own backgrounds. Role 4 has a label of its own in parseRole but
     * falls to the default here, so parseRoleBackground(4) and parseRoleBackground(0) both return
     * ic_plan_course_black_label.
     */
    public static int parseRoleBackground(int teachingRole) {
        switch (teachingRole) {
            case 1:
                return R.drawable.ic_course_label_background_red;
            case 2:
                return R.drawable.ic_course_label_background_green;
            default:
                return R.drawable.ic_plan_course_black_label;
        }
    }
}
