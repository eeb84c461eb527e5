/*
 * Categories that BaseSingleObserver picks for transport, parse and other non-business failures.
 */
package com.taltalio.commonsdk.network;

/**
 * 网络错误原因
 */
public enum ExceptionReason {
    BAD_NETWORK,
    PARSE_ERROR,
    CONNECT_ERROR,
    CONNECT_TIMEOUT,
    UNKNOWN_ERROR
}
