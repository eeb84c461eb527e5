/*
 * Read-only serializable comment whose list field holds further ETDiscussComment objects, so a
 * comment and its replies form a tree of one type. The top and thumbs-up flags, the like count and
 * the total are all ints, and every field has a getter but no setter.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETDiscussComment implements Serializable {
    private String id;
    private String userId;
    private String fullName;
    private String portraitId;
    private String className;
    private String commentContent;
    private String createTime;
    private int isTop;
    private int isThumbsUp;
    private int thumbsUpNum;
    private int total;
    /**
     * Nested comments of the same type, and each may hold its own list, so code walking the tree
     * must allow null at any level. total is a separate stored value and is not computed from this
     * list's size.
     */
    private List<ETDiscussComment> list;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public String getClassName() {
        return className;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsThumbsUp() {
        return isThumbsUp;
    }

    public int getThumbsUpNum() {
        return thumbsUpNum;
    }

    public int getTotal() {
        return total;
    }

    public List<ETDiscussComment> getList() {
        return list;
    }
}
