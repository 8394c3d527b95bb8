// Stand-in for MMKV (com.tencent:mmkv; its native library does not load on the JVM): named
// key-value stores, here each kept in the app's SharedPreferences file of that name.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
  private static Context appContext;
  private static final Map<String, MMKV> instances = new HashMap<>();

  private final String name;

  private MMKV(String name) {
    this.name = name;
  }

  /** The store's file in the app that initialized MMKV last (each app process has its own). */
  private SharedPreferences prefs() {
    return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  /** Must run before any store is opened; returns the stores' root directory. */
  public static String initialize(Context context) {
    Context app = context.getApplicationContext();
    appContext = app != null ? app : context;
    return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
  }

  /** The store with this id, opened once and shared. */
  public static MMKV mmkvWithID(String mmapID) {
    if (appContext == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    synchronized (instances) {
      MMKV kv = instances.get(mmapID);
      if (kv == null) {
        kv = new MMKV("mmkv." + mmapID.replace('/', '_'));
        instances.put(mmapID, kv);
      }
      return kv;
    }
  }

  /** The app-wide default store. */
  public static MMKV defaultMMKV() {
    return mmkvWithID("mmkv.default");
  }

  /** The string stored under key, or null. */
  @Nullable
  public String decodeString(String key) {
    return prefs().getString(key, null);
  }

  /** Stores value under key at once; a null value removes the key. */
  public boolean encode(String key, @Nullable String value) {
    SharedPreferences.Editor editor = prefs().edit();
    if (value == null) editor.remove(key);
    else editor.putString(key, value);
    return editor.commit();
  }

  /** Stores value under key at once. */
  public boolean encode(String key, long value) {
    return prefs().edit().putLong(key, value).commit();
  }

  public long decodeLong(String key) {
    return prefs().getLong(key, 0L);
  }

  @Nullable
  public String getString(String key, @Nullable String defValue) {
    return prefs().getString(key, defValue);
  }

  public boolean getBoolean(String key, boolean defValue) {
    return prefs().getBoolean(key, defValue);
  }

  /** Writes at once, like the library's editor methods; returns this store. */
  public MMKV putString(String key, @Nullable String value) {
    prefs().edit().putString(key, value).commit();
    return this;
  }

  public MMKV putBoolean(String key, boolean value) {
    prefs().edit().putBoolean(key, value).commit();
    return this;
  }

  public MMKV remove(String key) {
    prefs().edit().remove(key).commit();
    return this;
  }

  /** Every key in this store. */
  @Nullable
  public String[] allKeys() {
    return prefs().getAll().keySet().toArray(new String[0]);
  }

  public void clearAll() {
    prefs().edit().clear().commit();
  }
}
