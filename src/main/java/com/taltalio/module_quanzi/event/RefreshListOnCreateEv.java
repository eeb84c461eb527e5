/*
 * Declares an empty event class with no fields or methods.
 */
package com.taltalio.module_quanzi.event;

public class RefreshListOnCreateEv {
}
