/*
 * A null collection counts as empty here, so isNotEmpty returns false for it instead of throwing.
 */
package com.ixvonia.utils.utilcode;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
