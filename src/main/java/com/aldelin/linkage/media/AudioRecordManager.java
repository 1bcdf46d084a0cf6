/*
 * Records voice clips to timestamped MP3 files in a temp recording directory, one Mp3Recorder at a
 * time. startRecording stops any running recorder, then builds a new 8000 Hz recorder wired to the
 * caller's Handler and starts it. stopRecording stops the recorder and keeps the file.
 * cancelRecording also deletes the file and clears the path. getInstance shares the instance
 * process-wide, so every view reads the same path.
 */
package com.aldelin.linkage.media;

import android.os.Handler;
import android.text.TextUtils;

import com.aldelin.linkage.App;
import com.aldelin.mobilelibrary.util.StorageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Process-wide holder of the one current Mp3Recorder. audioPath names the file of the latest
 * successful start.
 */
public class AudioRecordManager {

    private static AudioRecordManager instance;
    private Mp3Recorder recorder;

    private String audioPath;
    private String tempDir;
    private boolean recording;

    public AudioRecordManager() {
        // The directory is created here and checked again before each recording in case it was
        // removed in between.
        File dir = StorageUtil.getDirectory("linkage/temp/recording", App.getInstance());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        tempDir = dir.getAbsolutePath();
    }

    public static AudioRecordManager getInstance() {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager();
                }
            }
        }
        return instance;
    }


    private String createFileName() {
        // Names have one-second resolution in the form yyyy_MM_dd_HH_mm_ss.mp3, so two starts
        // within the same second get the same file name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = formatter.format(new Date());
        return date + ".mp3";
    }

    public void startRecording(Handler handler) {
        try {
            File dir = new File(tempDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            recording = false;
            File audioFile = new File(dir, createFileName());
            // The path is set before the recorder starts, so it names the new file even if the
            // background thread fails later. Only exceptions thrown here clear it.
            audioPath = audioFile.getAbsolutePath();
            // The previous recorder is stopped before a new one is built. Its thread then leaves
            // its loop and releases its AudioRecord.
            if (recorder != null && recorder.isRecording()) {
                recorder.stop();
            }
            // 8000 is the sample rate in Hz. Mp3Recorder rejects zero or negative rates with an
            // exception, which the catch below turns into a null path.
            recorder = new Mp3Recorder(audioPath, 8000);
            if (handler != null) {
                recorder.setHandler(handler);
            }
            recorder.start();
            recording = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            audioPath = null;
        } catch (Exception e) {
            e.printStackTrace();
            audioPath = null;
        }
    }

    public void stopRecording() {
        recording = false;
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }

    }

    public void cancelRecording() {
        // After cancelling, getAudioPath returns null until the next successful start.
        stopRecording();
        if (!TextUtils.isEmpty(audioPath)) {
            File f = new File(audioPath);
            f.delete();
            audioPath = null;
        }
    }

    public String getAudioPath() {
        return audioPath;
    }


}
