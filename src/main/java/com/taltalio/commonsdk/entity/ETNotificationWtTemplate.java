/*
 * Serializable holder for a single public content string.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETNotificationWtTemplate implements Serializable {
    public String content;
}
