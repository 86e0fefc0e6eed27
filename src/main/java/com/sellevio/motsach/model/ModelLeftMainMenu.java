/*
 * Gson model for a menu JSON whose "array" key lists ModelLeftItem entries.
 */
package com.sellevio.motsach.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelLeftMainMenu {

	/**
	 * Starts as an empty list rather than null.
	 */
	@SerializedName("array")
	public ArrayList<ModelLeftItem> mArrayMenu = new ArrayList<ModelLeftItem>();
}
