/*
 * Static accessors over the private "app_settings" SharedPreferences file. Each getter reads one
 * key with a fixed default, and each setter writes it with apply(), which updates memory at once
 * and disk later. The flags record whether the guide and the publish tutorial were shown and which
 * agreement version was accepted. The guide image URLs are also mapped to local file paths, and
 * the chosen area and a latest-first area history are stored as Gson JSON strings.
 */
package com.aldelin.linkage.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.StorageUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's own settings, kept in the "app_settings" preferences.
 */
public class AppSettings {
    /**
     * Cap on the area history length; addAreaHistory trims from the tail, the oldest end, once the
     * list grows past it.
     */
    private static final int MAX_AREA_HISTORY = 10;
    private static final Gson GSON = new Gson();

    /**
     * Fetched on each call rather than cached; Android returns the same instance for the same
     * name, so the lookup stays cheap.
     */
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static boolean isGuideShown() {
        return prefs().getBoolean("guide_shown", false);
    }

    public static void setGuideShown(boolean shown) {
        prefs().edit().putBoolean("guide_shown", shown).apply();
    }

    public static int getAgreementVersion() {
        return prefs().getInt("agreed_version", 0);
    }

    public static void saveAgreedVersion(int versionCode) {
        prefs().edit().putInt("agreed_version", versionCode).apply();
    }

    public static boolean isPublishTutorialShown() {
        return prefs().getBoolean("publish_tutorial_shown", false);
    }

    public static void setPublishTutorialShown() {
        prefs().edit().putBoolean("publish_tutorial_shown", true).apply();
    }

    /**
     * The comma-separated guide image URLs of the global config.
     */
    public static String getNavigationImg() {
        return prefs().getString("navigation_img", "");
    }

    public static void setNavigationImg(String navigationImg) {
        prefs().edit().putString("navigation_img", navigationImg).apply();
    }

    public static void setNavigationChanged(boolean changed) {
        prefs().edit().putBoolean("navigation_changed", changed).apply();
    }

    /**
     * The files where SelfParamsDealService stores the guide images, comma-separated, in the
     * order of getNavigationImg.
     */
    public static String getBootImagePaths() {
        String urls = getNavigationImg();
        // When no URLs are saved the result is an empty string, not one path per empty piece.
        if (TextUtils.isEmpty(urls)) {
            return "";
        }
        // Paths are only built and never checked, so a returned path may point to a file that does
        // not exist yet.
        File dir = StorageUtil.getDirectory("linkage/iconImage", App.getInstance());
        StringBuilder paths = new StringBuilder();
        for (String url : urls.split(",")) {
            // Empty pieces are skipped, so "a,,b" yields two paths; split already drops trailing
            // empty pieces.
            if (!TextUtils.isEmpty(url)) {
                if (paths.length() > 0) {
                    paths.append(',');
                }
                paths.append(new File(dir, NameUtils.toFileName(url)).getAbsolutePath());
            }
        }
        return paths.toString();
    }

    /**
     * The selected area, or null when none was saved.
     */
    public static AreaSpecialEntity getArea() {
        // Gson returns null for a null JSON string, which is how a missing key turns into a null
        // area.
        return GSON.fromJson(prefs().getString("area", null), AreaSpecialEntity.class);
    }

    public static void saveArea(AreaSpecialEntity area) {
        prefs().edit().putString("area", GSON.toJson(area)).apply();
    }

    /**
     * Areas chosen before, the latest first.
     */
    public static ArrayList<AreaSpecialEntity> getAreaHistory() {
        ArrayList<AreaSpecialEntity> list = GSON.fromJson(prefs().getString("area_history", null),
                new TypeToken<ArrayList<AreaSpecialEntity>>() {
                }.getType());
        // A missing key makes Gson return null, which is replaced by an empty mutable list so
        // callers can add to the result.
        return list == null ? new ArrayList<AreaSpecialEntity>() : list;
    }

    /**
     * Puts the area first, dropping an earlier entry of the same org and the oldest beyond ten.
     */
    public static void addAreaHistory(AreaSpecialEntity area) {
        ArrayList<AreaSpecialEntity> list = getAreaHistory();
        // Walks backwards so that a removal does not shift entries still to be checked. Every
        // entry with the same orgId is removed, not only the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).orgId == area.orgId) {
                list.remove(i);
            }
        }
        // E.g. [A(1), B(2), C(3)] plus B'(2) gives [B', A, C].
        list.add(0, area);
        // A full list of ten plus a new org drops the last, oldest entry.
        while (list.size() > MAX_AREA_HISTORY) {
            list.remove(list.size() - 1);
        }
        prefs().edit().putString("area_history", GSON.toJson(list)).apply();
    }
}
