/*
 * Gson model for a nested category JSON, for example
 * {"category":[{"cat_id","cat_name","yname":[{"y_id","y_name","y_img":{"img","desc"}}]}]}.
 */
package com.sellevio.motsach.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelArrayYoga {
	@SerializedName("category")
	public ArrayList<ModelYoga> mArrayYoga;

	public class ModelYoga {
		public String cat_id, cat_name;

		@SerializedName("yname")
		public ArrayList<ModelYogaDetail> mArrayDetail;

		public class ModelYogaDetail {
			public String y_id, y_name;
			@SerializedName("y_img")
			public ModelYogaImg pImageDetail;

			public class ModelYogaImg {
				public String img, desc;
			}

		}

	}
}
