/*
 * Serializable reply with the same code, message and tip fields as ETCreateCircle.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETFocus implements Serializable{
    private String code;//返回码
    private String message;//说明信息
    private String tipMsg;//返回的错误信息
}
