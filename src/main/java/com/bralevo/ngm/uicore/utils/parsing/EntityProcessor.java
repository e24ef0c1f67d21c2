package com.bralevo.ngm.uicore.utils.parsing;

/**
 * Contract for handling one entity of type E together with a context of type C.
 */
public interface EntityProcessor<C,E> {
    void proceed(C context, E entity);
}
