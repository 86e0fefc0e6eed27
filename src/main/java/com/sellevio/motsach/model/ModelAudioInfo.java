/*
 * Gson model for one audio item; ModelAudioList holds a list of these.
 */
package com.sellevio.motsach.model;

import com.google.gson.annotations.SerializedName;

public class ModelAudioInfo {
	@SerializedName("title")
	public String pTitle;
	@SerializedName("link_post")
	public String pLinkPost;
	@SerializedName("image_link")
	public String pLinkImageAvt;
	@SerializedName("description")
	public String pDes;

}
