/*
 * Background capture loop for one Mp3Recorder: reads 16-bit mono PCM from the microphone, encodes
 * it with SimpleLame and appends the MP3 bytes to the output file. First it checks the buffer
 * size, creates the AudioRecord, opens the file and starts capture. Each of these failures posts
 * its own message code and ends the thread. The loop runs while the recorder's recording flag
 * stays true, so Mp3Recorder.stop ends it. Afterwards the encoder is flushed, the file closed, the
 * AudioRecord released and STOP_NORMAL posted.
 */
package com.aldelin.linkage.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.uraroji.garage.android.lame.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class RecordThread extends Thread {
    final Mp3Recorder recorder;

    RecordThread(Mp3Recorder mp3Recorder) {
        recorder = mp3Recorder;
    }

    public void run() {
        // Raises this thread to the urgent-audio scheduling class.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        final int minBuffer = AudioRecord.getMinBufferSize(recorder.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A negative size is an error code for unsupported parameters, so nothing is created or
        // opened.
        if (minBuffer < 0) {
            if (recorder.handler != null) {
                recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_RECORD_FAIL);
            }
            return;
        }
        // The AudioRecord's internal buffer is twice the minimum size.
        if (recorder.audioRecord == null) {
            recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recorder.sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);
        }

        // At 8000 Hz this is 5 × 8000 × 2 × 1 = 80000 shorts; each read fills at most minBuffer of
        // them.
        final short[] audioBuffer = new short[5 * recorder.sampleRate * (16 / 8) * 1];
        // Here 7200 + 80000 × 2 × 1.25 = 207200 bytes for encoded output.
        final byte[] mp3Buffer = new byte[(int) (7200 + (audioBuffer.length * 2 * 1.25))];

        FileOutputStream output;
        try {
            output = new FileOutputStream(new File(recorder.outputPath));
        } catch (FileNotFoundException e) {
            if (recorder.handler != null) {
                recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_FILE_ERROR);
            }
            return;
        }

        SimpleLame.init(recorder.sampleRate, 1, recorder.sampleRate, 32);
        // Set only after the file opened, so earlier failures leave isRecording false.
        recorder.recording = true;
        try {
            try {
                // On a start failure the file is closed and the AudioRecord released. The outer
                // finally still closes the encoder and clears recording, but STOP_NORMAL is not
                // sent.
                recorder.audioRecord.startRecording();
            } catch (IllegalStateException e) {
                if (recorder.handler != null) {
                    recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_START_FAIL);
                }
                try {
                    output.close();
                } catch (IOException ignored) {
                }
                recorder.audioRecord.release();
                return;
            }

            int count = 0;
            try {
                if (recorder.handler != null) {
                    recorder.handler.sendEmptyMessage(Mp3Recorder.RECORDING_START);
                }

                int readSize = 0;
                boolean hasVolume = false;
                while (recorder.recording) {
                    // readSize is the number of shorts read, or a negative error code.
                    readSize = recorder.audioRecord.read(audioBuffer, 0, minBuffer);
                    count++;
                    boolean temp = recorder.sendVolume(readSize, audioBuffer);
                    hasVolume = hasVolume || temp;
                    // Stops on a read error, or when the first six positive reads all held only
                    // zero samples.
                    if (readSize < 0 || (!hasVolume && count > 5)) {
                        if (recorder.handler != null) {
                            recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_PROCESS_ERROR);
                        }
                        break;
                    }
                    // Empty reads skip encoding but still count toward the six-read check.
                    if (readSize == 0) {
                        continue;
                    }
                    int encoded = SimpleLame.encode(audioBuffer, audioBuffer,
                            readSize, mp3Buffer);
                    // A negative result is treated as an encoder error, and 0 as nothing to write
                    // yet.
                    if (encoded < 0) {
                        if (recorder.handler != null) {
                            recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_ENCODE_ERROR);
                        }
                        break;
                    }
                    if (encoded != 0) {
                        try {
                            output.write(mp3Buffer, 0, encoded);
                        } catch (IOException e) {
                            if (recorder.handler != null) {
                                recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_WRITE_ERROR);
                            }

                            break;
                        }
                    }
                }
                // The flush runs even after a loop error, so data already encoded still reaches
                // the file.
                int flushResult = SimpleLame.flush(mp3Buffer);
                if (flushResult < 0) {
                    if (recorder.handler != null) {
                        recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_ENCODE_ERROR);
                    }
                }
                if (flushResult > 0) {
                    try {
                        output.write(mp3Buffer, 0, flushResult);
                    } catch (IOException e) {
                        if (recorder.handler != null) {
                            recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_WRITE_ERROR);
                        }
                    }
                }
                try {
                    output.close();
                } catch (IOException e) {
                    if (recorder.handler != null) {
                        recorder.handler.sendEmptyMessage(Mp3Recorder.MSG_CLOSE_ERROR);
                    }
                }
            } finally {
                // The AudioRecord is released on every path out of the loop, including exceptions.
                recorder.audioRecord.release();
            }
        } finally {
            SimpleLame.close();
            // Cleared on every path, so isRecording reports false and a new start is allowed.
            recorder.recording = false;
        }
        // Also sent after a loop error, so the handler sees that error followed by STOP_NORMAL.
        if (recorder.handler != null) {
            recorder.handler.sendEmptyMessage(Mp3Recorder.STOP_NORMAL);
        }
    }
}
