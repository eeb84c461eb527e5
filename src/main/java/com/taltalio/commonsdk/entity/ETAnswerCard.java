/*
 * Answer-card list item that is either a section header or an entry wrapping an ETAnswer. Every
 * constructor funnels into the two-argument form.
 */
package com.taltalio.commonsdk.entity;

/**
 * des:答题卡
 */
public class ETAnswerCard extends DGJSectionEntity {

    private boolean isHeader;
    private ETAnswer answer;

    /**
     * The no-argument form yields a non-header item with a null answer.
     */
    public ETAnswerCard() {
        this(false, null);
    }

    public ETAnswerCard(ETAnswer answer) {
        this(false, answer);
    }

    public ETAnswerCard(boolean isHeader) {
        this(isHeader, null);
    }

    public ETAnswerCard(boolean isHeader, ETAnswer answer) {
        this.isHeader = isHeader;
        this.answer = answer;
    }

    /**
     * Returns the flag fixed at construction. There is no setter for it, so an item's header
     * status never changes.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public ETAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(ETAnswer answer) {
        this.answer = answer;
    }
}
