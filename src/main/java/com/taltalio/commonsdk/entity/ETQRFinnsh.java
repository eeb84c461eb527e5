package com.taltalio.commonsdk.entity;

/**
 * @describe   扫码成功之后  删除 分享页面的 ContentView
 */
public class ETQRFinnsh {
}
