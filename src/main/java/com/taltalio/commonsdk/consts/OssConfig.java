/*
 * Holds the OSS bucket name in a mutable static field that stays null until some code assigns it.
 */
package com.taltalio.commonsdk.consts;

/**
 * 阿里云OSS配置，bucket 由接口返回后填入
 */
public class OssConfig {
    public static String BUCKET_NAME;
}
