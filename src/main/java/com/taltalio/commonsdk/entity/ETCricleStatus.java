/*
 * Holds a circle's settings: whether joining needs review, whether anonymous topics are allowed,
 * and the join mode code, each kept in a private field with plain accessors.
 */
package com.taltalio.commonsdk.entity;

public class ETCricleStatus {

    /**
     * 是否开启审核：0否，1是
     */
    private String ifJoinAudit;
    /**
     * 是否允许匿名发布话题：0否，1是
     */
    private int ifTopicAnony;

    /**
     * 学圈加入方式 0-自由加入；1-禁止加入；2-申请加入；3-邀请加入
     */
    private String circleJoinType;

    public String getIfJoinAudit() {
        return ifJoinAudit;
    }

    public void setIfJoinAudit(String ifJoinAudit) {
        this.ifJoinAudit = ifJoinAudit;
    }

    /**
     * Unlike the two String settings, the anonymous-topic flag is an int, so it reads 0 (not
     * allowed) when never set, while the others read null.
     */
    public int getIfTopicAnony() {
        return ifTopicAnony;
    }

    public void setIfTopicAnony(int ifTopicAnony) {
        this.ifTopicAnony = ifTopicAnony;
    }

    public String getCircleJoinType() {
        return circleJoinType;
    }

    public void setCircleJoinType(String circleJoinType) {
        this.circleJoinType = circleJoinType;
    }
}
