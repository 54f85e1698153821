/*
 * Maps keys to values through soft references, so the garbage collector may reclaim values under
 * memory pressure; put and remove return the previous value only if it has not been cleared.
 */
package com.cisco.imagedownloader;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class SoftReferenceHashTable<K, V> {
    Hashtable<K, SoftReference<V>> mTable = new Hashtable<K, SoftReference<V>>();

    public V put(K key, V value) {
        SoftReference<V> old = mTable.put(key, new SoftReference<V>(value));
        return old == null ? null : old.get();
    }

    public V get(K key) {
        SoftReference<V> val = mTable.get(key);
        V ret = null;

        if (val == null)
            ret = null;
        else {
            ret = val.get();
            // A cleared reference is dropped so the table does not keep dead keys.
            if (ret == null)
                mTable.remove(key);
        }

        return ret;
    }

    public V remove(K k) {
        SoftReference<V> v = mTable.remove(k);
        return v == null ? null : v.get();
    }
}
