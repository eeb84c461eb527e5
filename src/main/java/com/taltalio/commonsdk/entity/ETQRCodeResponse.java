package com.taltalio.commonsdk.entity;

/**
 * @describe  扫码成功之后 Rxbus发送的数据
 */

public class ETQRCodeResponse {

    //扫码成功
    public int responseCode;
    //调用扫码请求成功
    public int requestCode;
    //当请求不是200时候 服务端返回的对应英文错误提示信息
    public String msg;
}
