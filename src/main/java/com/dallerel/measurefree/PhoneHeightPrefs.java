/*
 * Saves and loads the phone height under one key in the app's default shared preferences,
 * returning 150 when nothing has been saved yet.
 */
package com.dallerel.measurefree;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PhoneHeightPrefs {
	public static int getPhoneHeight(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("prefKeyYourPhoneHeight", 150);
	}

	public static void setPhoneHeight(Context context, int phoneHeight) {
		// commit writes before returning, so a later getPhoneHeight sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("prefKeyYourPhoneHeight", phoneHeight).commit();
	}
}
