/*
 * Drives the square tab end to end under Robolectric against the test backend. It stores a fixed
 * place for the location client to report, logs in through LoginActivity, opens MainActivity's
 * information tab and checks which clues SquareFragment lists. It then narrows the date range by
 * answering two date dialogs in turn, first the start and then the end, and expects the list to
 * shrink. Finally, a tap just off the map centre must open the info panel of a clue.
 */
package com.aldelin.linkage.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.ui.activity.LoginActivity;
import com.aldelin.linkage.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareMapTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * Collects the listed clues' ids and sorts them ascending, so checks don't depend on list
     * order; for example, clues 3 then 1 give [1, 3].
     */
    private static List<Long> ids(List<InformationVo> clues) {
        List<Long> out = new ArrayList<>();
        for (InformationVo vo : clues) {
            out.add(vo.information.id);
        }
        out.sort(null);
        return out;
    }

    /**
     * Answers the most recent date dialog. The month is 1-based here and is shifted to
     * DatePicker's 0-based month, so pick(2026, 12, 3) sets month index 11. It then clicks the
     * positive button and idles the main looper, so the chosen date is handled before the next
     * dialog is looked up.
     */
    private static void pick(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the map this many pixels off its centre. */
    private static void tap(View map, float dx, float dy) {
        // Coordinates are relative to the view: a 480x800 map tapped with (11, -20) is touched at
        // (251, 380).
        float x = map.getWidth() / 2f + dx, y = map.getHeight() / 2f + dy;
        long t = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point, with no move between them.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void squareMapShowsCluesOfTheDayRange() throws Exception {
        // The location client reads these values as text and parses them to double. commit writes
        // them synchronously, before any activity asks for a fix.
        App.getInstance().getSharedPreferences("location_stub", Context.MODE_PRIVATE).edit()
                .putString("lat", "39.768").putString("lng", "117.013").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // The test takes the login activity finishing as a successful login.
        assertTrue(TestBackend.await(login::isFinishing));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_information).performClick();
        // Idles the main looper so the tab switch and its fragment transaction finish before the
        // fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        SquareFragment square = (SquareFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_SQUARE);
        TextView range = main.findViewById(R.id.tv_time);
        // no day count configured for the selected area: every clue near, but those being accepted (state 1)
        assertTrue(TestBackend.await(() -> square.mList != null && ids(square.mList).equals(Arrays.asList(1L, 3L))));
        // The fragment keeps the latitude it got from the stored place.
        assertEquals(39.768, square.latitude, 1e-9);
        // Today as yyyy-MM-dd; offsets 0-4, 5-7 and 8 cut it into year, month and day for the
        // second dialog.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // The test answers two dialogs in turn, start date then end date.
        range.performClick();
        pick(2026, 12, 3);
        pick(Integer.parseInt(today.substring(0, 4)), Integer.parseInt(today.substring(5, 7)), Integer.parseInt(today.substring(8)));
        // The label joins the two dates with two dashes, and only clue 3 stays in the range.
        assertTrue(TestBackend.await(() -> ("2026-12-03--" + today).equals(range.getText().toString())
                && ids(square.mList).equals(Arrays.asList(3L))));
        // The tap lands 11 px right of and 20 px above the centre. The info panel must then show,
        // and its content must contain the expected text.
        tap(main.findViewById(R.id.mapview), 11, -20);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_infor).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.content)).getText().toString().contains("通道"));
    }
}

