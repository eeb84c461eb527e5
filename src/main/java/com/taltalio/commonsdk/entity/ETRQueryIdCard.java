/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.taltalio.commonsdk.entity;

public class ETRQueryIdCard
{
}
