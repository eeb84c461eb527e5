/*
 * Serializable category holding an id and a name, read and written through accessors spelled
 * Catagory.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCricleCategoryList implements Serializable {
    private String categoryId;
    private String categoryName;

    /**
     * The Catagory spelling of the accessors differs from the field names, so bean tools see
     * catagoryId and catagoryName as the property names.
     */
    public String getCatagoryId() {
        return categoryId;
    }

    public void setCatagoryId(String catagoryId) {
        this.categoryId = catagoryId;
    }

    public String getCatagoryName() {
        return categoryName;
    }

    public void setCatagoryName(String catagoryName) {
        this.categoryName = catagoryName;
    }
}
