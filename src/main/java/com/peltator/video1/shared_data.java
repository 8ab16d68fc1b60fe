package com.peltator.video1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved choices and last play, kept in the "mypref" preferences that MainActivity also
 * reads directly.
 */
public class shared_data {
    private final SharedPreferences preferences;

    public shared_data(Context context) {
        preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    public void save_category(Context context, String value) {
        preferences.edit().putString("category", value).apply();
    }

    public void save_player(Context context, String value) {
        preferences.edit().putString("player", value).apply();
    }

    /**
     * Saves the song that a player opens as the last play.
     */
    public void save_lastplay(String videoId, String title, int pos) {
        preferences.edit().putString("videoKey", videoId).putString("titleKey", title).putInt("position", pos).apply();
    }

    public String getCategory(String key) {
        return preferences.getString(key, "");
    }

    /**
     * "default" until a player is chosen.
     */
    public String getPlayer(String key) {
        return preferences.getString(key, "default");
    }

    public String getVid(String key) {
        return preferences.getString(key, "");
    }

    public String getTitle(String key) {
        return preferences.getString(key, "");
    }

    public int getPos(String key) {
        return preferences.getInt(key, 0);
    }
}
