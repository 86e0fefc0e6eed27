/*
 * Gson model whose "list" array parses into ModelAudioInfo items.
 */
package com.sellevio.motsach.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelAudioList {

	@SerializedName("list")
	public ArrayList<ModelAudioInfo> mArrayAudio;

}
