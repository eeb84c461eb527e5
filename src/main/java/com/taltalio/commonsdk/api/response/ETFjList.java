package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

/**
 * @ Description: 附件类型
 */
public class ETFjList implements Serializable{

    public String fileName;
    public String mediaType;
    /**
     * An unset int reads 0, which matches none of the three types.
     */
    public int fjType;//1：音频     2：视频      3：文件
}
