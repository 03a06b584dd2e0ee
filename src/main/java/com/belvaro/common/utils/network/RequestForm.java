/*
 * Ordered form of unique keys: valuePairs keeps insertion order for serialization, and pairsByKey
 * indexes the same KeyValuePair objects by key. putValuePair and removeValuePair update both
 * together so the two stay in step.
 */
package com.belvaro.common.utils.network;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestForm {
    public String url;

    public HashMap<String, KeyValuePair> pairsByKey = new HashMap<String, KeyValuePair>();
    public ArrayList<KeyValuePair> valuePairs = new ArrayList<KeyValuePair>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<KeyValuePair> getValuePairs() {
        return valuePairs;
    }


    public void putValuePair(String key, String value) {
        if (key == null || "".equals(key)) {
            throw new IllegalArgumentException("key is empty");
        }
        if (value == null) {
            // A null value is stored as an empty string, so it serializes as "key=".
            value = "";
        }
        KeyValuePair kv = pairsByKey.get(key);
        if (kv == null) {
            kv = new KeyValuePair(key, value);
            valuePairs.add(kv);
            pairsByKey.put(key, kv);
        } else {
            // Putting an existing key again changes the value in place and keeps its position, so
            // putting a=1, b=2 and then a=3 gives a=3&b=2.
            kv.setValue(value);
        }
    }

    public void removeValuePair(String key) {
        if (key == null || "".equals(key)) {
            throw new IllegalArgumentException("key is empty");
        }
        KeyValuePair kv = pairsByKey.get(key);
        if (kv != null) {
            pairsByKey.remove(key);
            // KeyValuePair does not override equals, so this removes the exact object that the map
            // held.
            valuePairs.remove(kv);
        }
    }
}
