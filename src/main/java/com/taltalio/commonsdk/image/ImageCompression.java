/*
 * Compression levels that ImageManager maps to original, L, M or S image URLs.
 */
package com.taltalio.commonsdk.image;

public enum ImageCompression{
    COMPRESSION_ORI,
    COMPRESSION_L,
    COMPRESSION_M,
    COMPRESSION_S;
}
