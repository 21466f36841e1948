/*
 * Thin wrapper over one private preferences file. Reads fall back to 0, "" or null when a key is
 * missing. Writes use apply, so they reach disk asynchronously but later reads see them at once.
 * Objects are stored as Base64 text of their Java serialization, so only Serializable objects
 * round-trip.
 */
package com.pelvano.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Values kept on the device, in the preferences "NamePwd" where the login screen keeps userId (long)
 * and sessionId (String). Objects are kept serialized.
 */
public class PreferenceUtil {
	private static final String NAME = "NamePwd";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static long readLongValue(Context context, String key) {
		return sp(context).getLong(key, 0);
	}

	public static String readStringValue(Context context, String key) {
		return sp(context).getString(key, "");
	}

	public static void saveStringValue(Context context, String key, String value) {
		sp(context).edit().putString(key, value).apply();
	}

	public static void saveObject(Context context, String key, Object object) {
		if (object == null) {
			// A null object deletes the key, so readObject later returns null for it.
			sp(context).edit().remove(key).apply();
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object readObject(Context context, String key) {
		String value = sp(context).getString(key, null);
		if (value == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			return null;
		}
	}
}
