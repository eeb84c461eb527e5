/*
 * Declares an empty entity class with no fields or methods.
 */
package com.taltalio.module_quanzi.entity;

public class ETFirstList {
}
