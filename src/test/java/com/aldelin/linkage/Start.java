/*
 * Launches the app in a Robolectric sandbox against the loopback backend and walks its first
 * screens. open builds an activity from an intent with an explicit component; next follows the
 * intent the current screen started; runServices runs the services that were queued; settle idles
 * the main looper while answers arrive from background threads. The steps run in a fixed order:
 * the backend first, then the launch, then each dialog, page or service as it appears, and only
 * after that the text dump and the picture.
 */
package com.aldelin.linkage;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not part of the normal test run): the backend replacement on loopback, then the app from its launcher
 * intent as a user meets it: the agreement (agreed), the guide, the splash, the main screen, whose visible text is
 * printed and whose picture is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * The sandbox application, whose shadow records the services the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Started before the launch intent is built, so the server preferences already point at
        // loopback when the app first reads them.
        System.out.println("backend replacement at " + TestBackend.start().address());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);

        Dialog agreement = ShadowDialog.getLatestDialog();
        // The agreement is clicked only when it is showing; otherwise the flow goes on without it.
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.bt_ok).performClick();
        }
        // Runs the services started during the first screen's setup before the guide is paged.
        runServices();
        ViewPager pages = (ViewPager) screen.findViewById(R.id.loading_viewpager);
        // Each guide page is shown and settled in turn before the start button is clicked; without
        // a pager or adapter the guide is skipped.
        if (pages != null && pages.getAdapter() != null) {
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i);
                settle();
            }
            screen.findViewById(R.id.start_app).performClick();
        }
        screen = next(screen);
        // Two seconds of looper time let messages delayed up to that long run, so a screen that
        // moves on after a delay has started its successor before the second next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = next(screen);
        runServices();
        settle();
        View tutorial = screen.findViewById(R.id.tutorial_publish_case);
        // A visible tutorial view is clicked so the dump and picture show the screen as a user
        // would after tapping it.
        if (tutorial != null && tutorial.isShown()) {
            tutorial.performClick();
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
        save(screen);
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an intent with an explicit component; asSubclass throws ClassCastException when
        // the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so views are laid out and can
        // be found by id.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the current one started, as the system would open it. */
    private Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed at most once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? from : open(intent);
    }

    /** Runs the services the app started, as the system would. */
    private void runServices() throws ClassNotFoundException {
        Intent intent;
        // Drains the queue, so services started while another service handles its command are run
        // as well.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Lets the requests answer: idles the main looper until no answer has come for a second. */
    private void settle() throws InterruptedException {
        // Each pass sleeps 20 ms, so 50 quiet passes take about a second; a pass that finds
        // pending work restarts the count.
        for (int quiet = 0; quiet < 50; quiet++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children are visited depth first, so texts print in view tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void save(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // The qualifiers set a 360 by 640 dp screen at xhdpi, which is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in native graphics mode.
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory and named after the activity class, so a rerun
        // overwrites the picture.
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
