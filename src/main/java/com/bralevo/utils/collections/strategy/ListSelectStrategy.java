/*
 * Narrows SelectStrategy so that one element is picked from a list of the same element type.
 */
package com.bralevo.utils.collections.strategy;

import java.util.List;

public interface ListSelectStrategy<E> extends SelectStrategy<E, List<E>> {
}
