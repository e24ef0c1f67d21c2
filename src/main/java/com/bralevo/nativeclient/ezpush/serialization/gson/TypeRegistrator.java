/*
 * Lets one call fill a TypeResolver with a fixed set of qualifier-class pairs.
 */
package com.bralevo.nativeclient.ezpush.serialization.gson;

import com.bralevo.nativeclient.ezpush.serialization.TypeResolver;

public interface TypeRegistrator {
    void registerTypes(TypeResolver typeResolver);
}
