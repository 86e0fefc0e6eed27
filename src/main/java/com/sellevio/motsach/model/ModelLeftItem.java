/*
 * Gson model for a menu entry with "title" and "value" keys.
 */
package com.sellevio.motsach.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

public class ModelLeftItem {
	@SerializedName("title")
	public String pTitle;
	@SerializedName("value")
	public String pValueId;
	/**
	 * Has no JSON name of its own.
	 */
	public Drawable pIdImage;

}
