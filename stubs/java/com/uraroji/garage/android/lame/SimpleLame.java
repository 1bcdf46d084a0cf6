// Stand-in for the native LAME binding com.uraroji.garage.android.lame.SimpleLame: the same static
// calls, handed on to the pure-Java LAME port jump3r (de.sciss:jump3r) to encode 16-bit PCM to MP3.
package com.uraroji.garage.android.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class SimpleLame {
    private static LameEncoder encoder;
    private static int channels;

    /** The output sample rate follows the input here; quality is LAME's default (5). */
    public static synchronized void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate) {
        close();
        channels = outChannel == 2 ? 2 : 1;
        AudioFormat format = new AudioFormat(inSamplerate, 16, channels, true, false);
        encoder = new LameEncoder(format, outBitrate, channels == 2 ? LameEncoder.CHANNEL_MODE_JOINT_STEREO
                : LameEncoder.CHANNEL_MODE_MONO, 5, false);
    }

    /** Encodes samples samples (per channel); returns the MP3 bytes written to mp3buf, or -1. */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (encoder == null) {
            return -1;
        }
        byte[] pcm = new byte[samples * channels * 2];
        int k = 0;
        for (int i = 0; i < samples; i++) {
            k = put(pcm, k, bufferLeft[i]);
            if (channels == 2) {
                k = put(pcm, k, bufferRight[i]);
            }
        }
        try {
            int written = 0;
            int step = encoder.getPCMBufferSize();
            byte[] out = new byte[encoder.getMP3BufferSize()];
            for (int off = 0; off < pcm.length; off += step) {
                int n = encoder.encodeBuffer(pcm, off, Math.min(step, pcm.length - off), out);
                System.arraycopy(out, 0, mp3buf, written, n);
                written += n;
            }
            return written;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static int put(byte[] pcm, int k, short sample) {
        pcm[k] = (byte) sample;
        pcm[k + 1] = (byte) (sample >> 8);
        return k + 2;
    }

    public static synchronized int flush(byte[] mp3buf) {
        if (encoder == null) {
            return -1;
        }
        try {
            return encoder.encodeFinish(mp3buf);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static synchronized void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
