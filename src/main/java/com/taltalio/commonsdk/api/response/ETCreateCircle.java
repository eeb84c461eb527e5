/*
 * Holds the three private string fields of a create-circle reply.
 */
package com.taltalio.commonsdk.api.response;

public class ETCreateCircle {
    private String code;//返回码
    private String message;//说明信息
    private String tipMsg;//返回的错误信息
}
