/*
 * Closes a stream without throwing. A null stream is skipped and an IOException from close is
 * swallowed, which makes it fit finally blocks.
 */
package com.aldelin.linkage.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // IGNORE
            }
        }
    }
}
