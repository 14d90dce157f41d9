/*
 * Holds the headers sent with every request in an insertion-ordered map. put drops null keys or
 * values, and getHeaders returns the live map.
 */
package com.ixvonia.glocalmesdk.common.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Headers sent with every request of a client. */
public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
