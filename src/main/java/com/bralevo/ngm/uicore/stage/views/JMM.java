package com.bralevo.ngm.uicore.stage.views;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a view interface: the id of its scene's layout in the project config. On a view method: the
 * selector of the widget it returns.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface JMM {

    String value();

    ViewCacheType cache() default ViewCacheType.NONE;
}
