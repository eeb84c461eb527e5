/*
 * Serializable holder of a bucket name, an access key id, a key secret and a token in public
 * fields.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETOssToken implements Serializable {
    public String bucket;
    public String accessKeyId;
    public String keySecret;
    public String token;
}
