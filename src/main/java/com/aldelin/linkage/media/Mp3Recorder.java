/*
 * Records microphone audio to an MP3 file on a background RecordThread and reports progress
 * through an optional Handler. The constants are the message codes the thread sends: a start
 * notice, a normal stop, each kind of failure, and volume readings carried in arg1. start launches
 * a thread unless recording is already true, and stop clears the flag that the thread's loop
 * checks. The thread sets recording and creates audioRecord, so both fields are shared between
 * this object and that thread.
 */
package com.aldelin.linkage.media;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Message;

import java.security.InvalidParameterException;

public class Mp3Recorder {

    static final int RECORDING_START = 0;
    static final int STOP_NORMAL = 1;
    static final int MSG_RECORD_FAIL = 2;
    static final int MSG_FILE_ERROR = 3;
    static final int MSG_START_FAIL = 4;
    static final int MSG_PROCESS_ERROR = 5;
    static final int MSG_ENCODE_ERROR = 6;
    static final int MSG_WRITE_ERROR = 7;
    static final int MSG_CLOSE_ERROR = 8;
    public static final int MSG_VOLUME_SPREAD = 9;

    /**
     * Set true by RecordThread just before capture begins and false when it ends.
     */
    boolean recording = false;
    /**
     * Created by RecordThread and released both by stop and when the thread finishes.
     */
    AudioRecord audioRecord;

    String outputPath;
    int sampleRate;

    Handler handler;

    public Mp3Recorder(String outputPath, int sampleRate) {
        if (sampleRate <= 0) {
            throw new InvalidParameterException("Invalid sample rate specified.");
        }
        this.outputPath = outputPath;
        this.sampleRate = sampleRate;
    }

    // 计算音量并通知handler；读到的数据全为0时返回false
    final boolean sendVolume(int audioRecordBuffer, short[] audioRecord) {
        // Squares are summed over the whole buffer, not just the readSize samples read by the
        // latest call.
        long volume = 0;
        // Reads of 0 or an error code send nothing and return true.
        if (audioRecordBuffer > 0) {
            for (int i = 0; i < audioRecord.length; i++) {
                volume += audioRecord[i] * audioRecord[i];
            }
            // An all-zero buffer returns false. RecordThread treats six reads like this from the
            // start as unable to record.
            if (volume == 0) {
                return false;
            }
            if (this.handler != null) {
                Message message = this.handler.obtainMessage(MSG_VOLUME_SPREAD);
                // Mean energy per read sample is divided by 100000, halved, then cut by 10 until
                // it is at most 100; e.g. 2,400,000,000 over 640 samples gives 3,750,000, then 37,
                // then 18.
                volume = (int) ((float) volume / audioRecordBuffer);
                volume = Math.abs(volume / 100000 >> 1);
                while (volume > 100) {
                    volume /= 10;
                }
                message.arg1 = (int) volume;
                this.handler.sendMessage(message);
            }
        }
        return true;
    }

    public void start() {
        if (recording) {
            return;
        }
        RecordThread recordThread = new RecordThread(this);
        recordThread.start();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void stop() {
        recording = false;
        if (audioRecord != null) {
            audioRecord.release();
        }
    }

    public boolean isRecording() {
        return recording;
    }
}
