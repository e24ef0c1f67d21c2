package com.bralevo.utils.collections.apache;

/**
 * Defines an iterator that operates over a <code>Map</code>
 * in order.
 * <p/>
 * This iterator is a special version designed for maps with predictable order.
 * The order is normally that of insertion into the map.
 * <pre>
 * OrderedMap map = new LinkedMap();
 * OrderedMapIterator it = map.mapIterator();
 * while (it.hasNext()) {
 *   Object key = it.next();
 *   Object value = it.getValue();
 *   it.setValue("newValue");
 *   Object previousKey = it.previous();
 * }
 * </pre>
 *
 */
public interface OrderedMapIterator extends MapIterator, OrderedIterator {

    /**
     * Checks to see if there are previous elements that can be iterated to.
     *
     * @return <code>true</code> if the iterator has previous elements
     */
    boolean hasPrevious();

    /**
     * Gets the previous <em>key</em> from the <code>Map</code>, which will then be
     * returned by a call to <code>getKey</code>.
     *
     * @return the previous key in the iteration
     * @throws java.util.NoSuchElementException
     *          if the iteration is finished
     */
    Object previous();

}
