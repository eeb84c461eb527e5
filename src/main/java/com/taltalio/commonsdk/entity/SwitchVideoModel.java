/*
 * Selectable video source: a name and a URL fixed in the constructor, plus a select flag that
 * starts false and changes only through setSelect.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class SwitchVideoModel implements Serializable {
    private String name;
    private String url;
    private boolean select;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
