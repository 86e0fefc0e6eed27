// Stand-in for the StartApp ad targeting preferences: nothing is kept or sent.
package com.startapp.android.publish.model;

public class AdPreferences {

	public AdPreferences setAge(int age) {
		return this;
	}

	public AdPreferences setGender(String gender) {
		return this;
	}
}
