// Stand-in for Titanium Mobile's properties: named values kept in Android SharedPreferences.
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

public class TiProperties {
	private final SharedPreferences preferences;

	public TiProperties(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean hasProperty(String key) {
		return preferences.contains(key);
	}

	public boolean getBool(String key, boolean def) {
		return preferences.getBoolean(key, def);
	}

	public void setBool(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public String getString(String key, String def) {
		return preferences.getString(key, def);
	}

	public void setString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	/**
	 * Titanium's TiProperties also has getInt, but this stub has only the setter.
	 */
	public void setInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}
}
