package com.galnoria.farmaedu.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Pengelola SharePreferences.
 */
public class PrefManager {

    /**
     * Konstanta Key untuk membuat pref dengan string value String.
     */
    public static final String PREF_USERPREFERENCES = "farmaeduPreferences",
                               PREF_SESSION = "farmaeduPreferences.session",
                               PREF_DOWNLOAD_STATUS = "farmaeduPreferences.downloadStatus";

    /**
     * Fungsi sharePrefence instance.
     * @param context context.
     * @return SharePreference.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        // Every method reads and writes the default preferences file for this context.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Fungsi sharePreference editor instance.
     * @param context context.
     * @return SharePrefence.edit().
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * Menyimpan preferensi string.
     * @param context context.
     * @param key Key preferensi.
     * @param value Isi preferensi.
     */
    public static void savePref(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        // apply() updates the in-memory values at once, but the disk write finishes in the
        // background.
        editor.apply();
    }


    /**
     * Menyimpan preferensi string value integer.
     *
     * @param context Context.
     * @param key     Key Preference.
     * @param value   Value dari preferensi.
     */
    public static void savePref(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Fungsi generic untuk menyimpan pref dengan string value json object.
     * @param context context.
     * @param key key preferensi.
     * @param value value preferensi.
     * @param <T> generic type.
     */
    public static <T> void savePref(Context context, String key, T value) {
        SharedPreferences.Editor editor = getEditor(context);
        Gson gson = new Gson();
        String stringObject = gson.toJson(value);
        editor.putString(key, stringObject);
        editor.apply();
    }

    public static String getPref(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        // A missing key returns an empty string, not null.
        return preferences.getString(key, "");
    }

    public static int getIntPref(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        // A missing key returns 0, which looks the same as a stored 0.
        int value = preferences.getInt(key, 0);
        return value;
    }

    public static <T> T getPref(Context context, String key, Class<T> aClass) {
        SharedPreferences preferences = getSharedPreferences(context);
        Gson gson = new Gson();
        String jsonObject = preferences.getString(key, "");
        // With no stored value Gson parses the empty string and returns null, so callers must
        // handle null.
        return gson.fromJson(jsonObject, aClass);
    }

    public static <T> void putList(Context context, String key, List<T> object) {
        SharedPreferences prefs = getSharedPreferences(context);
        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        prefs.edit().putString(key, jsonString).apply();
    }


    public static <T> List<T> getList(Context context, String key, Class<T[]> aClass) {
        SharedPreferences prefs = getSharedPreferences(context);

        Gson gson = new Gson();

        // A missing key gives null here, so the method returns null rather than an empty list.
        T[] list = gson.fromJson(prefs.getString(key, null), aClass);

        // Arrays.asList returns a fixed-size list, so callers cannot add or remove items.
        return list != null ? Arrays.asList(list) : null;
    }

    public static void saveBoolPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolPref(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    /**
     * Hapus preferensi.
     * @param context
     * @param key
     */
    public static void clear(Context context, String key){
        getSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * Hapus semua preferensi.
     * @param context
     */
    public static void clear(Context context){
        // Removes every key in the default file, not just the ones named in this class.
        getSharedPreferences(context).edit().clear().apply();
    }
}
