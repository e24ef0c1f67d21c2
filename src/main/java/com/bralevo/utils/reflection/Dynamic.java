/*
 * Runtime-visible marker for types that carries one of three modes and defaults to CLASS when no
 * value is given.
 */
package com.bralevo.utils.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Dynamic {
    enum Type {CLASS, INHERITORS, EXCLUDE}
    Type value() default Type.CLASS;
}
