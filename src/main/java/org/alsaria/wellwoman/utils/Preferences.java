package org.alsaria.wellwoman.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * @desc: PreferencesHelper is class provide easy methods to save changes in android Shared Preferences
 */
public class Preferences {

	/**
	 * Store pf is instance for android Shared Preferences class
	 * pf.edit() is instance for android Shared Preferences Editor to save changes .
	 */
	private final SharedPreferences pf;
	/**
	 * A single Editor is created once and shared by every write; each put or remove commits it
	 * right away, so no change waits on a later call.
	 */
	private final SharedPreferences.Editor pfEditor;

	/**
	 * @param context is context used to create instance for android
	 *                default Shared Preferences.
	 */
	public Preferences(Context context) {
		pf = PreferenceManager.getDefaultSharedPreferences(context);
		pfEditor = pf.edit();
	}

	/**
	 * get Integer Value from Shared Preferences object using key that stored with value
	 *
	 * @param key is string kind key that value has stored by
	 * @return Integer Value from Shared Preferences with key
	 */
	public Integer getInt(String key) {
		// A missing key returns 0, which cannot be told apart from a stored 0.
		return pf.getInt(key, 0);
	}

	/**
	 * put Integer Value to Shared Preferences Editor using key
	 *
	 * @param key value is string kind key that store value with
	 * @param putValue is an Integer Value
	 */
	public void putInt(String key, Integer putValue) {
		pfEditor.putInt(key, putValue);
		// commit() writes to disk synchronously on the calling thread; a null putValue fails when
		// unboxed, before anything is stored.
		pfEditor.commit();
	}

	/**
	 * get String Value from Shared Preferences object using key that stored with value
	 *
	 * @param key is string kind key that value has stored by
	 * @return String Value from Shared Preferences with key
	 */
	public String getString(String key) {
		return pf.getString(key, "");
	}

	/**
	 * put String Value to Shared Preferences Editor using key
	 *
	 * @param key value is string kind key that store value with
	 * @param putValue is an String Value
	 */
	public void putString(String key, String putValue) {
		pfEditor.putString(key, putValue);
		pfEditor.commit();
	}

	/**
	 * get Boolean Value from Shared Preferences object using key that stored with value
	 *
	 * @param key is string kind key that value has stored by
	 * @return Boolean Value from Shared Preferences with key
	 */
	public Boolean getBoolean(String key) {
		return pf.getBoolean(key, false);
	}

	/**
	 * put Boolean Value to Shared Preferences Editor using key
	 *
	 * @param key     value is string kind key that store value with
	 * @param putValue is an Boolean Value
	 */
	public void putBoolean(String key, boolean putValue) {
		pfEditor.putBoolean(key, putValue);
		pfEditor.commit();
	}

	/**
	 * remove a value from Share Preferences with key
	 *
	 * @param key of value to delete
	 */
	public void remove(String key) {
		pfEditor.remove(key);
		pfEditor.commit();
	}

	/**
	 * clear all values from Shared Preferences
	 */
	public void clear() {
		// apply() writes in the background, unlike the commit() used elsewhere, but the in-memory
		// values are cleared at once.
		pfEditor.clear().apply();
	}
}
