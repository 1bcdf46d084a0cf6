package com.aldelin.linkage.service;

import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.config.AppSettings;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfParamsDealServiceTest {
    @Test
    public void storesTheGuideImagesTheServerSent() throws Exception {
        StubServer server = TestBackend.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        JsonObject file = new JsonObject();
        file.addProperty("name", "guide1.png");
        file.addProperty("data", Base64.getEncoder().encodeToString(png.toByteArray()));
        server.state.table("files").add(file);
        final String url = server.address() + "/files/guide1.png";
        server.state.single("globalConfig").addProperty("navigationImg", url);

        Robolectric.buildService(SelfParamsDealService.class).create().startCommand(0, 1);
        assertTrue(TestBackend.await(() -> url.equals(AppSettings.getNavigationImg())));
        assertTrue(new File(AppSettings.getBootImagePaths()).isFile());
    }
}
