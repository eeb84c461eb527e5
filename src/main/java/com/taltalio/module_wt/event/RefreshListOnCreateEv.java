/*
 * Field-less marker type whose instances carry no data beyond their class.
 */
package com.taltalio.module_wt.event;

public class RefreshListOnCreateEv {

}
