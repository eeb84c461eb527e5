package com.taltalio.commonsdk.api.response;

public class ETTYComment {


    /**
     * code : 2024
     * tipMsg : 您已经评论过该资源
     * message : null
     */

    private String code;
    private String tipMsg;
    private String message;
}
