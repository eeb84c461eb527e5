/*
 * qualifiedGrade holds several grades in one string, joined by 、 as in the sample.
 */
package com.taltalio.commonsdk.api.response;

public class EtqualifiedGrade {

    /**
     * qualifiedGrade : 1、2、3
     */

    public String qualifiedGrade;
}
