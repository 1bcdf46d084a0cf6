package com.aldelin.linkage.util.qrcode;

/**
 * Where scanning stands: not started, waiting for a preview frame to decode, a code found,
 * stopped.
 */
public enum DecodeState {
    NONE,
    PREVIEW,
    SUCCESS,
    DONE
}
