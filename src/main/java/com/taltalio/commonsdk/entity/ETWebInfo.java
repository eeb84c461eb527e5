/*
 * Serializable pair of a page title and a URL.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWebInfo implements Serializable {
    public String title;
    public String url;
}
