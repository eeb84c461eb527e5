/*
 * Serializable vote result: vote type, total, the student's chosen option string and per-option
 * rows. Each Options row carries its label, content, count and a percent string as received, plus
 * a check flag that is the only mutable field, for marking a selection locally. The options list
 * is returned by reference and may be null.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETActivityVote implements Serializable {
    private int voteType;
    private int total;
    private String studentOption;
    private List<Options> options;

    public int getVoteType() {
        return voteType;
    }

    public int getTotal() {
        return total;
    }

    public String getStudentOption() {
        return studentOption;
    }

    public List<Options> getOptions() {
        return options;
    }

    public static class Options implements Serializable {
        private String option;
        private String content;
        private int num;
        /**
         * A string, so any formatting comes from the source; it is not computed from num and total
         * here.
         */
        private String percent;
        private boolean check;

        public String getOption() {
            return option;
        }

        public String getContent() {
            return content;
        }

        public int getNum() {
            return num;
        }

        public String getPercent() {
            return percent;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
