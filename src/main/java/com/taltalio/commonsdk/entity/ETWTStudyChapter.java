/*
 * Serializable node of a course study chapter tree. Each node holds its own id, its parent's id
 * and a list of child nodes of the same type, so a whole catalog nests through children. A node
 * also carries its attached resource (file id, name, suffix), a conversion record (trans id,
 * status, suffix), category, content type and open setting codes with their display names, and
 * optional rich text. Three booleans hold state that callers set and read. No method here computes
 * or checks a value; every getter returns what was stored.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETWTStudyChapter implements Serializable {
    private String chapterId;
    /**
     * The parent link is by id while the child link is by object reference; nothing here keeps the
     * two consistent.
     */
    private String parentId;
    private String chapterName;
    /**
     * Display order is stored as a String, so if two values are compared as text "10" sorts before
     * "9".
     */
    private String displayOrder;
    /**
     * May be null; each child is a full ETWTStudyChapter, so the tree can nest to any depth.
     */
    private List<ETWTStudyChapter> children;
    /**
     * Int codes start at 0 until a value is stored.
     */
    private int courseCategory;
    private String courseType;
    private int contentType;
    /**
     * Display text held apart from the numeric contentType; nothing here keeps the code and its
     * name in agreement.
     */
    private String contentTypeName;
    private int openSetting;
    /**
     * Same split as the content type: the name is stored separately from the openSetting code.
     */
    private String openSettingName;
    private String fileId;
    private String chapterResourceId;
    private String resourceName;
    private String resourceSuffix;
    private String transId;
    private int transStatus;
    private String transSuffix;
    private String richTitle;
    private String richText;
    /**
     * Each boolean starts false and changes only through its setter.
     */
    private boolean branch;
    private boolean isarrow;
    private boolean select;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this node's
     * children.
     */
    public List<ETWTStudyChapter> getChildren() {
        return children;
    }

    public void setChildren(List<ETWTStudyChapter> children) {
        this.children = children;
    }

    public int getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(int courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getCourseType() {
        return courseType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public int getOpenSetting() {
        return openSetting;
    }

    public String getOpenSettingName() {
        return openSettingName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getChapterResourceId() {
        return chapterResourceId;
    }

    public void setChapterResourceId(String chapterResourceId) {
        this.chapterResourceId = chapterResourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceSuffix() {
        return resourceSuffix;
    }

    public void setResourceSuffix(String resourceSuffix) {
        this.resourceSuffix = resourceSuffix;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public int getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(int transStatus) {
        this.transStatus = transStatus;
    }

    public String getTransSuffix() {
        return transSuffix;
    }

    public void setTransSuffix(String transSuffix) {
        this.transSuffix = transSuffix;
    }

    public String getRichTitle() {
        return richTitle;
    }

    public String getRichText() {
        return richText;
    }

    public boolean isBranch() {
        return branch;
    }

    public void setBranch(boolean branch) {
        this.branch = branch;
    }

    public boolean isIsarrow() {
        return isarrow;
    }

    public void setIsarrow(boolean isarrow) {
        this.isarrow = isarrow;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
