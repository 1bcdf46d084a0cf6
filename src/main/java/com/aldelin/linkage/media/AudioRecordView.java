/*
 * Press-and-hold recording button. A long click starts recording through AudioRecordManager,
 * passing a RecordHandler that relays recorder messages back to this view. While recording, touch
 * moves switch between state 2 (inside the view) and state 3 (outside, where releasing cancels).
 * Lifting the finger calls stopRecording, which cancels, rejects a clip as too short, or keeps it
 * and notifies the AudioFinishListener. RecordHandler and RecordLongClickListener read and write
 * pressed, recording and recordStartTime directly.
 */
package com.aldelin.linkage.media;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 录音按钮
 */
public class AudioRecordView extends ImageView {

    /**
     * Set by RecordHandler when the recorder reports that it started; 0 while idle.
     */
    long recordStartTime;
    /**
     * Set by the long-click listener and cleared by resetState. RecordHandler discards a recording
     * whose start arrives after this was cleared.
     */
    boolean pressed;
    /**
     * True only between the recorder's start message and resetState; move events are ignored until
     * then.
     */
    boolean recording;
    /**
     * 1 idle, 2 finger down inside the view, 3 finger outside the view.
     */
    private int state = 1;
    private AudioFinishListener audioFinishListener;
    boolean recordEnabled = true;//是否可录音
    boolean attachmentFull = false;//附件不能超过5个
    /**
     * Handler created without a Looper, so messages from the recording thread run on the thread
     * that built this view.
     */
    Handler handler = new RecordHandler(this);
    private long lastTime = 0L;
    int volume = 0;
    private int counter = 0;
    /**
     * computeLevel recomputes on every third volume message and returns the stored level in
     * between.
     */
    private int sampleInterval = 3;
    RecordStatusDialog dialogHelper;
    int level = 1;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dialogHelper = new RecordStatusDialog(getContext());
        this.setOnLongClickListener(new RecordLongClickListener(this));
    }

    private void resetState() {
        setState(1);
        recordStartTime = 0;
        this.pressed = false;
        this.recording = false;
    }

    /**
     * Repeated states return early, so hints are not redrawn on every move event. Entering 2 shows
     * the cancel hint only once recording has begun.
     */
    private void setState(int state) {
        if (this.state == state) {
            return;
        }
        switch (state) {
            case 1:
                break;
            case 2:
                if (recording) {
                    dialogHelper.showCancelHint();
                }
                break;
            case 3:
                dialogHelper.showReleaseHint();
                break;
        }
        this.state = state;
    }

    /**
     * finished=false discards the file. finished=true keeps it, unless the clip is under 600 ms or
     * the finger was released in state 3.
     */
    void stopRecording(boolean finished, String error) {
        // The recorder never reported a start, so the listener gets 0 ms and the error text, and
        // resetState is skipped.
        if (!recording) {
            if (audioFinishListener != null) {
                audioFinishListener.onAudioFinished(0, AudioRecordManager.getInstance().getAudioPath(), error);
            }
            return;
        }

        // Wall-clock milliseconds since the start message; e.g. a release 1500 ms after start
        // gives lastTime 1500.
        long lastTime = System.currentTimeMillis() - recordStartTime;
        recordStartTime = 0;
        if (!finished) {// canceled
            // Cancel runs first, so the listener receives a null path together with the error
            // text.
            AudioRecordManager.getInstance().cancelRecording();
            dialogHelper.dismiss();
            if (audioFinishListener != null) {
                audioFinishListener.onAudioFinished(lastTime, AudioRecordManager.getInstance().getAudioPath(), error);
            }
        } else {
            // For a clip under 600 ms, e.g. 450, the file is deleted and the too-short notice is
            // shown. Message 274 closes it 800 ms later, and the listener is not called.
            if (lastTime < 600) {
                AudioRecordManager.getInstance().cancelRecording();
                dialogHelper.showTooShort();
                handler.sendEmptyMessageDelayed(274, 800);
            } else {
                // Released outside the view, the clip is discarded silently. Released inside, it
                // is stopped and its path is passed to the listener with no error.
                if (state == 3) {
                    AudioRecordManager.getInstance().cancelRecording();
                    dialogHelper.dismiss();
                } else if (state == 2) {
                    AudioRecordManager.getInstance().stopRecording();
                    if (audioFinishListener != null) {
                        audioFinishListener.onAudioFinished(lastTime, AudioRecordManager.getInstance().getAudioPath(), null);
                    }
                    dialogHelper.dismiss();
                }
            }
        }
        resetState();
    }

    private boolean isOutOfBounds(int x, int y) {
        return x < 0 || x > getWidth() || y < 0 || y > getHeight();
    }

    /**
     * Maps volume to icon levels: below 2 gives 1, 2 to 9 gives 2, then one level per 10 up to 7
     * at 50 or more; e.g. 25 gives 4.
     */
    final int computeLevel(int volume) {
        this.volume = volume;
        counter++;
        if (counter % sampleInterval == 0) {
            counter = 0;
            int level = 2;
            if (volume < 2) {
                level = 1;
            } else {
                if (volume < 10) {
                } else if (volume < 20) {
                    level = 3;
                } else if (volume < 30) {
                    level = 4;
                } else if (volume < 40) {
                    level = 5;
                } else if (volume < 50) {
                    level = 6;
                } else {
                    level = 7;
                }
            }
            return level;
        } else {
            return this.level;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setState(2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Clearing pressed on an early release makes RecordHandler cancel a recording
                // whose start message arrives afterward.
                if (!pressed || !recording) {
                    resetState();
                    return super.onTouchEvent(event);
                }
                stopRecording(true, null);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    if (isOutOfBounds(x, y)) {
                        setState(3);
                    } else {
                        setState(2);
                    }
                }
                break;
        }
        // super receives every event, which keeps the view's long-click detection working.
        return super.onTouchEvent(event);
    }

    public void setRecordState(boolean enable) {
        this.recordEnabled = enable;
    }

    /**
     * true makes the long click refuse with the attachment-limit toast.
     */
    public void setbMaxNumber(boolean bMaxNumber) {
        attachmentFull = bMaxNumber;
    }

    public void setonAudioFinishRecorderListener(AudioFinishListener listener) {
        this.audioFinishListener = listener;
    }

}
