/*
 * Two-level map: key1 selects an inner ConcurrentHashMap and key2 selects the value. Null keys and
 * values are dropped up front, because ConcurrentHashMap rejects nulls.
 */
package com.elmeno.view.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 两级 key 的线程安全 Map
 */
public class DoubleKeyValueMap<K1, K2, V> {

    public final ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> k1_k2V_map =
            new ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>>();

    public void put(K1 key1, K2 key2, V value) {
        if (key1 == null || key2 == null || value == null) {
            return;
        }
        ConcurrentHashMap<K2, V> k2V = k1_k2V_map.get(key1);
        if (k2V == null) {
            k2V = new ConcurrentHashMap<K2, V>();
            // putIfAbsent makes two threads that create an inner map for the same key1 end up
            // sharing one, so neither one's entry is lost.
            ConcurrentHashMap<K2, V> old = k1_k2V_map.putIfAbsent(key1, k2V);
            if (old != null) {
                k2V = old;
            }
        }
        k2V.put(key2, value);
    }

    public V get(K1 key1, K2 key2) {
        if (key1 == null || key2 == null) {
            return null;
        }
        ConcurrentHashMap<K2, V> k2V = k1_k2V_map.get(key1);
        // Returns null when either the outer or the inner key is missing.
        return k2V == null ? null : k2V.get(key2);
    }
}
