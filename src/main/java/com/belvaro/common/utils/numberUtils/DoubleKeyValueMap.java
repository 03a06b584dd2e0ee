/*
 * Two-level map from a first key and a second key to a value, stored as a ConcurrentHashMap of
 * per-first-key row maps. put creates a row the first time through putIfAbsent, so concurrent puts
 * for a new first key share one row; a null key or value is ignored without error. The get and
 * getAllValues methods return live rows and views. Rows emptied by remove(first, second) remain,
 * so containsKey(first) stays true.
 */
package com.belvaro.common.utils.numberUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DoubleKeyValueMap<K1, K2, V> {

	public ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> rowMap = new ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>>();

	public void clear() {
		if (rowMap.size() > 0) {
			Collection<ConcurrentHashMap<K2, V>> values = rowMap.values();
			for (ConcurrentHashMap<K2, V> concurrentHashMap : values) {
				// Each row is emptied before rowMap is cleared, so a caller holding a row from
				// get(firstKey) also sees it empty.
				concurrentHashMap.clear();
			}
			rowMap.clear();
		}
	}

	public boolean containsKey(K1 firstKey, K2 secondKey) {
		ConcurrentHashMap<K2, V> concurrentHashMap = rowMap.get(firstKey);
		return concurrentHashMap != null && concurrentHashMap.containsKey(secondKey);
	}

	public boolean containsKey(K1 firstKey) {
		return rowMap.containsKey(firstKey);
	}

	public ConcurrentHashMap<K2, V> get(K1 firstKey) {
		return rowMap.get(firstKey);
	}

	public V get(K1 firstKey, K2 secondKey) {
		ConcurrentHashMap<K2, V> concurrentHashMap = rowMap.get(firstKey);
		return concurrentHashMap == null ? null : concurrentHashMap.get(secondKey);
	}

	public Collection<V> getAllValues() {
		Collection<V> result = null;
		Set<K1> firstKeys = rowMap.keySet();
		// A ConcurrentHashMap key set is not null, so this returns an empty list, not null, when
		// there are no rows.
		if (firstKeys != null) {
			result = new ArrayList<V>();
			Collection<V> collection = null;
			for (K1 key : firstKeys) {
				ConcurrentHashMap<K2, V> row = rowMap.get(key);
				// The row is fetched again for each key and may have been removed in the meantime,
				// so null is skipped.
				collection = row == null ? null : row.values();
				if (collection != null) {
					result.addAll(collection);
					collection = null;
				}
			}
		}
		return result;
	}

	public Collection<V> getAllValues(K1 firstKey) {
		ConcurrentHashMap<K2, V> concurrentHashMap = rowMap.get(firstKey);
		// An unknown first key gives null here, unlike the list that getAllValues() returns.
		return concurrentHashMap == null ? null : concurrentHashMap.values();
	}

	public Set<K1> getFirstKeys() {
		return rowMap.keySet();
	}

	public void put(K1 firstKey, K2 secondKey, V value) {
		if (firstKey != null && secondKey != null && value != null) {
			if (rowMap.containsKey(firstKey)) {
				ConcurrentHashMap<K2, V> concurrentHashMap = rowMap.get(firstKey);
				if (concurrentHashMap != null) {
					concurrentHashMap.put(secondKey, value);
				} else {
					// The row vanished between containsKey and get, so it is created again as on
					// the first put.
					concurrentHashMap = new ConcurrentHashMap<K2, V>();
					// If another thread installed a row first, putIfAbsent returns it, and the
					// value is written there so it is not lost.
					ConcurrentHashMap<K2, V> existing = rowMap.putIfAbsent(firstKey, concurrentHashMap);
					(existing != null ? existing : concurrentHashMap).put(secondKey, value);
				}
			} else {
				ConcurrentHashMap<K2, V> concurrentHashMap = new ConcurrentHashMap<K2, V>();
				ConcurrentHashMap<K2, V> existing = rowMap.putIfAbsent(firstKey, concurrentHashMap);
				(existing != null ? existing : concurrentHashMap).put(secondKey, value);
			}
		}
	}

	public void remove(K1 firstKey) {
		rowMap.remove(firstKey);
	}

	public void remove(K1 firstKey, K2 secondKey) {
		ConcurrentHashMap<K2, V> concurrentHashMap = rowMap.get(firstKey);
		if (concurrentHashMap != null) {
			concurrentHashMap.remove(secondKey);
		}
	}

	public int size() {
		int result = rowMap.size();
		if (result == 0) {
			return 0;
		}
		result = 0;
		Collection<ConcurrentHashMap<K2, V>> values = rowMap.values();
		for (ConcurrentHashMap<K2, V> concurrentHashMap : values) {
			// This counts stored values, not first keys, so rows {a:{x,y}, b:{}} give 2.
			result += concurrentHashMap.size();
		}
		return result;
	}
}
