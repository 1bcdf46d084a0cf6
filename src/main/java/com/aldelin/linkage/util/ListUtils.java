/*
 * Emptiness checks that treat null as empty, so callers can skip a separate null test for
 * collections and arrays.
 */
package com.aldelin.linkage.util;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
