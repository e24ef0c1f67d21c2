package com.bralevo.casino.common.types.game;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that the GWT (browser) build of these types leaves out, such as a toString that
 * uses StringBuilder or class names.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface GwtIncompatible {
}
