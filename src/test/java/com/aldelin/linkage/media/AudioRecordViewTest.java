/*
 * Drives AudioRecordView with touch events on an activity, while a shadowed microphone supplies a
 * sine tone in real time. pressUntilRecording presses and waits for the recording dialog. A held
 * press must yield an MP3 that jump3r decodes back to a 440 Hz tone, while an immediate release
 * must be refused. The listener appends each call to finished, and the tests wait for the expected
 * number of entries.
 */
package com.aldelin.linkage.media;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import de.sciss.jump3r.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordViewTest {
    /**
     * Each listener call is kept as {duration in ms, path, error}.
     */
    private final List<Object[]> finished = new ArrayList<>();
    private AudioRecordView view;

    /** The microphone: a 440 Hz tone at 8000 samples a second, delivered in real time. */
    @Before
    public void setUp() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Running sample index, so the tone continues without a jump between reads.
            int n;

            @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    // Amplitude 8000 out of 32767; at 8000 samples a second one 440 Hz period
                    // spans about 18.2 samples.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 8000));
                }
                try {
                    // size/8 ms is the playing time of size samples at 8000 a second; for example,
                    // 1600 samples sleep 200 ms.
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    // An interrupted read reports no samples.
                    return 0;
                }
                return size;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new AudioRecordView(activity);
        // A fixed 200 by 200 pixel view, so touches at (100, 100) land inside it.
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 200));
        view.setonAudioFinishRecorderListener((ms, path, error) -> finished.add(new Object[] {ms, path, error}));
    }

    @Test
    public void heldRecordIsEncodedToAnMp3ThatDecodesBack() throws Exception {
        Dialog dialog = pressUntilRecording();
        // Waits in wall time, because the source delivers samples in real time; idling then runs
        // the UI updates that were posted.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        touch(MotionEvent.ACTION_UP);
        assertFalse(dialog.isShowing());
        // The reported duration covers at least the 1200 ms held.
        assertTrue((Long) finished.get(0)[0] >= 1200);
        assertNull(finished.get(0)[2]);
        String path = (String) finished.get(0)[1];
        assertTrue(path.endsWith(".mp3"));
        // The test waits for a second listener call before it reads the file.
        assertTrue(TestBackend.await(() -> finished.size() == 2));

        File wav = new File(path + ".wav");
        // Decodes with jump3r's command-line entry point; an exit status of 0 means the decode
        // succeeded.
        assertEquals(0, new Main().run(new String[] {"--decode", path, wav.getPath()}));
        try (AudioInputStream in = AudioSystem.getAudioInputStream(wav)) {
            assertEquals(8000f, in.getFormat().getSampleRate(), 0f);
            // Two bytes per frame, as for 16-bit mono.
            byte[] pcm = new byte[(int) in.getFrameLength() * 2];
            int read = in.read(pcm);
            int crossings = 0;
            int sign = 0;
            int first = 0;
            int last = 0;
            for (int i = 0; i + 1 < read; i += 2) {
                // Little-endian: the low byte is masked, while the high byte keeps its sign.
                int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                // The sign changes only past ±2000; samples in between keep the previous sign, so
                // noise near zero does not count as a crossing.
                int now = sample > 2000 ? 1 : sample < -2000 ? -1 : sign;
                if (sign != 0 && now != sign) {
                    // first keeps the sample index of the first crossing, and last the index of
                    // the latest.
                    first = crossings++ == 0 ? i / 2 : first;
                    last = i / 2;
                }
                sign = now;
            }
            // The measured span must exceed one second, so the estimate rests on hundreds of
            // periods.
            assertTrue((last - first) / 8000.0 > 1);
            // A period has two crossings, so for example 881 crossings over 1.0 s give (881 - 1) /
            // 2 / 1.0 = 440 Hz, with a tolerance of 5 Hz.
            assertEquals(440, (crossings - 1) / 2.0 / ((last - first) / 8000.0), 5);
        }
    }

    @Test
    public void tooShortRecordIsRefused() throws Exception {
        Dialog dialog = pressUntilRecording();
        // Taken before release so that its deletion can be checked afterwards.
        String path = AudioRecordManager.getInstance().getAudioPath();
        touch(MotionEvent.ACTION_UP);
        assertEquals("录音时间过短", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        assertFalse(new File(path).exists());
        // 800 ms of looper time lets the delayed dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(dialog.isShowing());
        assertTrue(TestBackend.await(() -> finished.size() == 1));
        // A refused record is reported with duration 0 and a null path.
        assertEquals(0L, finished.get(0)[0]);
        assertNull(finished.get(0)[1]);
    }

    private Dialog pressUntilRecording() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN);
        // One second of looper time runs messages that the press posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("向上滑动，取消录音", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        return dialog;
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // The same down and event time at the view's centre, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, 100, 0));
    }
}
