/*
 * Fields start as empty strings and false, so a new instance holds no nulls.
 */
package com.sellevio.motsach.model;

public class ModelDesPost {
	public String pDes = "";
	public String imgUrl = "";
	public boolean isImage = false;
}
