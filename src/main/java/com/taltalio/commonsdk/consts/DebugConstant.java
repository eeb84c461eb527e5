/*
 * Three final boolean switches, one per URL kind, fixed at compile time.
 */
package com.taltalio.commonsdk.consts;

public class DebugConstant {
    public static final boolean IMAGE_URL = true;
    public static final boolean AUDIO_VIDEO_URL = false;
    public static final boolean DOC_URL = false;
}
