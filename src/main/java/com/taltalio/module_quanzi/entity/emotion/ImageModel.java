/*
 * Holds one image entry: a string flag, a drawable icon and a selected state, all public and
 * mutable.
 */
package com.taltalio.module_quanzi.entity.emotion;

import android.graphics.drawable.Drawable;

public class ImageModel {

	public String flag = null;

	public Drawable icon = null;

	public boolean isSelected = false;

}
