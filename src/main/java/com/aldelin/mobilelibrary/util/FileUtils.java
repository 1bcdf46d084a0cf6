package com.aldelin.mobilelibrary.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's own files directory on external storage, or its internal one when there is none.
     */
    public static File getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
