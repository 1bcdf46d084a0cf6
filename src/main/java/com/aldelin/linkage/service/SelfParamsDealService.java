/*
 * Fetches the global app config on each start and caches its comma-separated navigation images as
 * files under linkage/iconImage. handleConfig decides whether the navigation string in AppSettings
 * is saved at once or waits for an image. downloadImages then runs loadImage for each URL: files
 * already on disk skip Glide, and new ones go through NavigationImageTarget and saveBitmap.
 * onImageLoaded commits the pending string the first time any of its URLs is ready.
 */
package com.aldelin.linkage.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AppConfig;
import com.aldelin.linkage.config.AppSettings;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.StreamUtils;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.StorageUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SelfParamsDealService extends Service {

   public File iconDir;
   private String navigationImg;
   /**
    * Pending URL list; it is set only when a new non-empty string differs from the saved one, and
    * onImageLoaded clears it after committing.
    */
   private String[] navigationImageUrls;

   /**
    * loadImage treats an existing file with this name as the cached image, so it relies on the
    * same URL always mapping to the same name.
    */
   public static String fileNameFor(String url) {
      return NameUtils.toFileName(url);
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public void onCreate() {
      super.onCreate();

      iconDir = StorageUtil.getDirectory("linkage/iconImage", getApplicationContext());
   }

   /**
    * 获取配置文件
    */

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      fetchConfig();
      return super.onStartCommand(intent, flags, startId);
   }

   private void fetchConfig() {
      ClueApi.findGlobalConfig(null, new SelfParamsCallback(this));
   }

   private void downloadImages(AppConfig config) {
      if (config != null) {
         String navigationImg = config.navigationImg;
         if (!TextUtils.isEmpty(navigationImg)) {
            // String.split drops trailing empty entries but keeps inner ones, so a,,b gives a, an
            // empty entry and b; loadImage skips the empty one.
            String[] navigationURls = navigationImg.split(",");
            if (!ListUtils.isEmpty(navigationURls)) {
               for (String imageUrl : navigationURls) {
                  loadImage(imageUrl);
               }
            }
         }
      }
   }

   /**
    * Writes the bitmap as PNG; the quality value has no effect on lossless PNG. The bitmap stays
    * Glide's, and a partly written file is deleted when the write fails.
    */
   final boolean saveBitmap(File cacheFile, Bitmap bitmap) {
      // Stays false for a null bitmap or a thrown IOException, which is the result
      // NavigationImageTarget checks.
      boolean saved = false;
      if (bitmap != null) {
         BufferedOutputStream os = null;
         try {
            os = new BufferedOutputStream(new FileOutputStream(cacheFile), 8192);
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
         } catch (IOException e) {
            // IGNORE Exception
         } finally {
            StreamUtils.closeQuietly(os);
            if (!saved && cacheFile.exists()) {
               cacheFile.delete();
            }
         }
      }
      return saved;
   }

   void handleConfig(AppConfig response) {
      // A missing config clears the saved navigation string and skips downloading altogether.
      if (response == null) {
         AppSettings.setNavigationImg("");
         return;
      } else {
         navigationImg = response.navigationImg;
         // Example: with a,b saved, a new a,c becomes pending. A string equal to the saved one, or
         // an empty or missing one, is saved straight away with nothing pending. downloadImages
         // runs in both cases.
         if (!TextUtils.isEmpty(navigationImg) && !navigationImg.equals(
            AppSettings.getNavigationImg())) {
            navigationImageUrls = navigationImg.split(",");
         } else {
            AppSettings.setNavigationImg(navigationImg);
         }
      }
      downloadImages(response);
   }

   private void loadImage(String imageUrl) {
      if (!TextUtils.isEmpty(imageUrl)) {
         final File iconFile = new File(iconDir, fileNameFor(imageUrl));
         if (!iconFile.exists()) {
            Glide.with(this).load(imageUrl).asBitmap().into(new NavigationImageTarget(this, iconFile, imageUrl));
         } else {
            // An image already on disk counts as loaded at once, without going through Glide.
            onImageLoaded(imageUrl);
         }
      }
   }

   final void onImageLoaded(String url) {
      // With a,c pending and a already cached, onImageLoaded(a) clears the navigation-changed
      // flag, saves a,c and empties the list before c is downloaded; calls with nothing pending do
      // nothing.
      if (navigationImageUrls != null) {
         boolean imageReady = false;
         for (String imageUrl : navigationImageUrls) {
            if (url.equals(imageUrl)) {
               AppSettings.setNavigationChanged(false);
               AppSettings.setNavigationImg(navigationImg);
               imageReady = true;
               break;
            }
         }
         if (imageReady) {
            navigationImageUrls = null;
         }
      }
   }
}
