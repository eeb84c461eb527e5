/*
 * Serializable vote option that pairs an option value with its content text; both fields are set
 * through setters.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETVoteOptions implements Serializable {
    private String option;
    private String content;

    public void setOption(String option) {
        this.option = option;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
