/*
 * Serializable type with no fields or methods of its own.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETZykSearchCondition implements Serializable {
}
