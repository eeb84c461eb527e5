/*
 * Join-circle reply type that declares no fields, so parsing fills nothing.
 */
package com.taltalio.commonsdk.api.response;

public class ETJoinCircle {
}
