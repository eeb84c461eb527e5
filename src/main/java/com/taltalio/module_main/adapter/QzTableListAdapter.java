/*
 * Declares an empty class with no fields or methods.
 */
package com.taltalio.module_main.adapter;

public class QzTableListAdapter {
}
