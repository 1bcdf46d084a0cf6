/*
 * Builds UploadAttach records whose data field holds a Base64 copy of a file's bytes, tagged type
 * 0 for images, 1 for any file and 2 for raw files. Files are read whole by encodeFileBase64,
 * which turns any read error into null, and every builder returns null when it cannot read or
 * decode its input. Images first pass through decodeBitmap, which downsamples by powers of two to
 * about 1280x760 pixels, and are then re-encoded as JPEG at falling quality until they fit a byte
 * limit.
 */
package com.aldelin.linkage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.mobilelibrary.encoding.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 附件打包工具
 */
public class AttachUtils {
    /**
     * 创建文件附件，支持任意格式
     */
    public static UploadAttach createFileAttach(File file) {
        // A null result, for example from a missing file, makes the whole attachment null; no
        // existence check is made first.
        String data = encodeFileBase64(file);
        if (data == null) {
            return null;
        }
        UploadAttach attach = new UploadAttach();
        attach.filePath = file.getAbsolutePath();
        attach.fileName = file.getName();
        attach.type = 1;
        // size is the file's length on disk, not the length of the Base64 text.
        attach.size = file.length();
        attach.data = data;
        return attach;
    }

    /**
     * 创建图片附件
     *
     * @param filePath 图片路径
     */
    public static UploadAttach createImageAttach(String filePath) {
        // 压缩至150KB以下
        return compressImageAttach(filePath, 150 * 1024);
    }

    /**
     * 压缩图片
     *
     * @param filePath 图片路径
     * @param maxBytes 最大字节数
     */
    public static UploadAttach compressImageAttach(String filePath, int maxBytes) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        // Width, height and pixels come from the downsampled bitmap, so they may be a power-of-two
        // fraction of the file's own dimensions.
        Bitmap bitmap = decodeBitmap(filePath);
        if (bitmap == null) {
            return null;
        }
        UploadAttach attach = new UploadAttach();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        int quality = 100;
        // Quality drops by 10 per pass: with maxBytes 153600, sizes of 400 KB at 100, 250 KB at 90
        // and 140 KB at 80 stop the loop at quality 80.
        while (bytes.toByteArray().length > maxBytes) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }

        attach.type = 0;
        attach.filePath = filePath;
        attach.size = bytes.size();
        attach.width = bitmap.getWidth();
        attach.height = bitmap.getHeight();
        String fileName = file.getName();
        // The first dot is used, so photo.v2.png becomes photo.jpg, matching the JPEG data.
        int posOfExtension = fileName.indexOf(".");
        if (posOfExtension == -1) {
            attach.fileName = fileName + ".jpg";
        } else {
            attach.fileName = fileName.substring(0, posOfExtension) + ".jpg";
        }
        attach.data = Base64Utils.encode(bytes.toByteArray());
        StreamUtils.closeQuietly(bytes);
        // The bitmap is recycled only after its width and height were read, and must not be used
        // afterwards.
        bitmap.recycle();
        return attach;
    }

    /**
     * 按像素数下采样图片
     *
     * @param filePath 图片路径
     * @param maxPixels 最大像素数
     */
    public static Bitmap decodeSampledBitmap(String filePath, int maxPixels) {
        // Limits below 800x480 = 384000 pixels are raised to that value.
        if (maxPixels < 800 * 480) {
            maxPixels = 800 * 480;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleW;
        int sampleH;
        int h = options.outHeight;
        int w = options.outWidth;
        int sample = 1;
        sampleW = w;
        sampleH = h;
        // sample doubles until the scaled size fits: 4000x3000 with limit 972800 gives 2000x1500 =
        // 3000000, then 1000x750 = 750000, so sample ends at 4.
        while (sampleW * sampleH > maxPixels) {
            sample *= 2;
            sampleW = w / sample;
            sampleH = h / sample;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 创建原始附件
     *
     * @param filePath 文件路径
     */
    public static UploadAttach createRawAttach(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        String data = encodeFileBase64(file);
        if (data == null) {
            return null;
        }
        UploadAttach attach = new UploadAttach();
        attach.filePath = file.getAbsolutePath();
        attach.fileName = file.getName();
        attach.type = 2;
        attach.size = file.length();
        attach.data = data;
        return attach;
    }

    /**
     * 读取整个文件并编码，失败时返回null
     */
    public static String encodeFileBase64(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized by available() and filled by a single read before encoding.
            byte[] data = new byte[fis.available()];
            fis.read(data);
            fis.close();
            return Base64Utils.encode(data);
        } catch (Exception e) {
            return null;
        } finally {
            // Closing again after the explicit close covers the paths where an exception skipped
            // it.
            StreamUtils.closeQuietly(fis);
        }
    }

    public static Bitmap decodeBitmap(String filePath) {
        return decodeSampledBitmap(filePath, 1280 * 760);
    }
}
