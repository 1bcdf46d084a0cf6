// Stand-in for the android-crop library's Crop builder (obfuscated name as its caller uses it):
// a(source, dest) names the image file and the output file, a() asks for a square, a(activity)
// starts CropImageActivity for result (request code 6709); the result's "dest" extra is the
// output path.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    public static final int REQUEST_CROP = 6709;
    private final String source;
    private final String dest;
    private boolean square;

    private a_2(String source, String dest) {
        this.source = source;
        this.dest = dest;
    }

    public static a_2 a(String source, String dest) {
        return new a_2(source, dest);
    }

    public a_2 a() {
        square = true;
        return this;
    }

    public void a(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("dest", dest);
        intent.putExtra("square", square);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
