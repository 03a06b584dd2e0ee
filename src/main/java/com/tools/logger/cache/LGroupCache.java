/*
 * Process-wide registry of LoggerGroup instances by name, reached through the static instance; the
 * concurrent map lets any thread register or look up groups.
 */
package com.tools.logger.cache;

import com.tools.logger.domain.LoggerGroup;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Logger groups registered by name.
 */
public class LGroupCache {

    public static final LGroupCache instance = new LGroupCache();

    private final ConcurrentHashMap<String, LoggerGroup> groups = new ConcurrentHashMap<>();

    /**
     * Registering under an existing name replaces the earlier group.
     */
    public void registerLoggerGroup(String name, LoggerGroup group) {
        groups.put(name, group);
    }

    public LoggerGroup getLoggerGroup(String name) {
        // A null name returns null instead of reaching ConcurrentHashMap, which rejects null keys.
        return name == null ? null : groups.get(name);
    }
}
