package com.bralevo.utils.collections.apache;

/**
 * Defines a map that can be iterated and searched in order.
 * <p/>
 * The order is normally that of insertion into the map.
 *
 */
public interface OrderedMap extends IterableMap {

    /**
     * Obtains an <code>OrderedMapIterator</code> over the map.
     * <p/>
     * A ordered map iterator is an efficient way of iterating over maps.
     * There is no need to access the entry set or cast to Map Entry objects.
     * <pre>
     * IterableMap map = new HashedMap();
     * MapIterator it = map.mapIterator();
     * while (it.hasNext()) {
     *   Object key = it.next();
     *   Object value = it.getValue();
     *   it.setValue("newValue");
     *   Object previousKey = it.previous();
     * }
     * </pre>
     *
     * @return a map iterator
     */
    OrderedMapIterator orderedMapIterator();

    /**
     * Gets the first key in this map by insert order.
     *
     * @return the first key currently in this map
     */
    Object firstKey();

    /**
     * Gets the last key in this map by insert order.
     *
     * @return the last key currently in this map
     */
    Object lastKey();

    /**
     * Gets the next key in this map by insert order.
     * <pre>
     * OrderedMap map = new LinkedMap();
     * map.put("A","a");
     * map.put("B","b");
     * assertEquals("B", map.nextKey("A"));
     * </pre>
     *
     * @param key the key to get after
     * @return the next key, null if no match or at end
     */
    Object nextKey(Object key);

    /**
     * Gets the previous key in this map by insert order.
     * <pre>
     * OrderedMap map = new LinkedMap();
     * map.put("A","a");
     * map.put("B","b");
     * assertEquals("A", map.previousKey("B"));
     * </pre>
     *
     * @param key the key to get before
     * @return the previous key, null if no match or at start
     */
    Object previousKey(Object key);

}
