/*
 * Delegates to a ConcurrentHashMap: get gives null for an absent key, put returns the value it
 * replaced, and null keys or values throw.
 */
package cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe in-memory key-value cache; {@link Builder} makes one.
 */
public class Cache<K, V> {
    private final ConcurrentHashMap<K, V> map = new ConcurrentHashMap<>();

    public V get(K key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public interface Builder<K, V> {
        Cache<K, V> build();
    }
}
