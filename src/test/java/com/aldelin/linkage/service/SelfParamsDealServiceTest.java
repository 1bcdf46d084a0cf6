/*
 * Checks that SelfParamsDealService fetches the global config from the backend started by
 * TestBackend and downloads the guide image it names. The test seeds a real 8×8 PNG into the
 * server's files table and points the config's navigationImg at that file's URL. It then starts
 * the service and waits for AppSettings to record the URL and for the boot image path to exist on
 * disk. Finally it loads the same URL through Glide again and checks that the bitmap handed back
 * is not recycled.
 */
package com.aldelin.linkage.service;

import android.graphics.Bitmap;

import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.config.AppSettings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * NATIVE graphics mode makes Robolectric decode and draw bitmaps for real, which the PNG download
 * and the isRecycled check need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfParamsDealServiceTest {
    @Test
    public void storesTheGuideImagesTheServerSent() throws Exception {
        StubServer server = TestBackend.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO produces genuine PNG bytes, so the app's decoder gets a valid image rather than
        // arbitrary data.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        JsonObject file = new JsonObject();
        file.addProperty("name", "guide1.png");
        // File rows carry their content base64-encoded under data and are addressed by name, which
        // is why the URL below ends in the same file name.
        file.addProperty("data", Base64.getEncoder().encodeToString(png.toByteArray()));
        server.state.table("files").add(file);
        final String url = server.address() + "/files/guide1.png";
        // The service reads this config value, so the URL must be set before the service starts.
        server.state.single("globalConfig").addProperty("navigationImg", url);

        Robolectric.buildService(SelfParamsDealService.class).create().startCommand(0, 1);
        // The await polls until the background work has stored the URL; it returns false on
        // timeout, which fails the assertTrue.
        assertTrue(TestBackend.await(() -> url.equals(AppSettings.getNavigationImg())));
        // Only the file's existence is checked, not its bytes.
        assertTrue(new File(AppSettings.getBootImagePaths()).isFile());
        // The saved bitmap stays Glide's: the same image loaded again is still drawable.
        final Bitmap[] again = new Bitmap[1];
        // A SimpleTarget receives the decoded bitmap on the callback, and the one-element array
        // lets the lambda below see the result.
        Glide.with(RuntimeEnvironment.getApplication()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                again[0] = resource;
            }
        });
        assertTrue(TestBackend.await(() -> again[0] != null));
        assertFalse(again[0].isRecycled());
    }
}
