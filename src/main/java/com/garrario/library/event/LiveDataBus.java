/*
 * Keeps one process-wide map from string keys to MutableLiveData channels, so code that posts
 * under a key and code that observes that key share one LiveData instance. Channels are created on
 * first request and are never removed.
 */
package com.garrario.library.event;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用LiveData消息总线
 */
public class LiveDataBus {
    private final Map<String, MutableLiveData<Object>> bus;

    private LiveDataBus() {
        bus = new HashMap<>();
    }

    /**
     * The JVM initialises this holder class on the first call to get(), so the single bus is built
     * lazily and only once.
     */
    private static class SingletonHolder {
        private static final LiveDataBus DATA_BUS = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return SingletonHolder.DATA_BUS;
    }

    /**
     * The type argument only drives an unchecked cast, so callers that ask for one key with
     * different classes get the same object.
     */
    public <T> MutableLiveData<T> with(String target, Class<T> type) {
        if (!bus.containsKey(target)) {
            bus.put(target, new MutableLiveData<Object>());
        }
        return (MutableLiveData<T>) bus.get(target);
    }

    public MutableLiveData<Object> with(String target) {
        return with(target, Object.class);
    }
}
