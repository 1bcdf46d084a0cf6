package com.aldelin.linkage;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.config.AppSettings;

import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

/**
 * Holds the logged-in user and the selected area for every screen, and posts work to the main
 * thread.
 */
public class App extends Application {
    private static App instance;

    private Handler mainHandler;
    private User user;
    private AreaSpecialEntity selectedArea;

    public static App getInstance() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Glide keeps its request in a tag id of its own, so the views' plain tags stay the code's.
        // Set once a process; a second App in the same process (test runs) finds it set.
        try {
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (IllegalArgumentException alreadySet) {
        }
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        user = new User(this);
        selectedArea = AppSettings.getArea();
        if (selectedArea == null) {
            selectedArea = new AreaSpecialEntity();
        }
    }

    /**
     * Named apart from getUser, which ContextWrapper already holds (returning a UserHandle).
     */
    public User getLoginUser() {
        return user;
    }

    public void postOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postOnMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Never null; an area not chosen yet has a null departmentNo.
     */
    public AreaSpecialEntity getSelectedArea() {
        return selectedArea;
    }

    /**
     * Makes the area the selected one and stores it; with saveHistory it also goes first in the
     * area history.
     */
    public void setArea(AreaSpecialEntity area, boolean saveHistory) {
        selectedArea = area;
        AppSettings.saveArea(area);
        if (saveHistory) {
            AppSettings.addAreaHistory(area);
        }
    }

    /**
     * Selects the area (county) of a city, as picked from the organisation lists.
     */
    public void setOrganization(Organization city, Organization area) {
        AreaSpecialEntity entity = new AreaSpecialEntity();
        entity.cityOrgId = city.id;
        entity.cityOrgName = city.orgName;
        entity.cityDepartmentNo = city.departmentNo;
        entity.orgId = area.id;
        entity.orgName = area.orgName;
        entity.departmentNo = area.departmentNo;
        setArea(entity, true);
    }

    /**
     * While no area is selected, a logged-in user's own organisation becomes the selected area.
     */
    public void loadAreaFromUser() {
        if (TextUtils.isEmpty(selectedArea.departmentNo) && user.isLogin()
                && !TextUtils.isEmpty(user.getDepartmentNo())) {
            AreaSpecialEntity entity = new AreaSpecialEntity();
            entity.cityOrgId = user.getCityOrgId();
            entity.cityOrgName = user.getCityOrgName();
            entity.cityDepartmentNo = user.getCityDepartmentNo();
            entity.orgId = user.getOrgId();
            entity.orgName = user.getOrgName();
            entity.departmentNo = user.getDepartmentNo();
            setArea(entity, true);
        }
    }

    /**
     * Asks for the logged-in user's unread message count; the answer is posted as a
     * ModuleChangedEvent.
     */
    public void refreshUserInfo() {
        if (user.isLogin()) {
            ClueApi.getUnReadCount(null, user.getId(), new UnreadCountCallback());
        }
    }

    public File getStorageDir() {
        File dir = getExternalFilesDir(null);
        return dir != null ? dir : getFilesDir();
    }

    public File getFileCacheDir() {
        File dir = getExternalCacheDir();
        return dir != null ? dir : getCacheDir();
    }
}
