/*
 * Plain data holder for one search term: a nullable Long id, the text, and an int source telling
 * which page the search came from. The single-argument constructor leaves id null and source 0.
 */
package com.taltalio.commonsdk.dao.et;

/**
 * 搜索历史；source 区分来源页面
 */
public class SearchHistory {
    private Long id;
    private String name;
    private int source;

    public SearchHistory(String name) {
        this.name = name;
    }

    public SearchHistory(Long id, String name, int source) {
        this.id = id;
        this.name = name;
        this.source = source;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
