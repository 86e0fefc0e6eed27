/*
 * Gson model mapping the JSON keys "title" and "link".
 */
package com.sellevio.motsach.model;

import com.google.gson.annotations.SerializedName;

public class ModelAudioDetail {
	@SerializedName("title")
	public String pName;
	@SerializedName("link")
	public String pLink;

}
