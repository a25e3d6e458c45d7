// Stand-in for the cloud SDK's collection helper (com.videogo.util.CollectionUtil), written from the shipped SDK sources.
package com.videogo.util;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
