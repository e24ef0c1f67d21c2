package com.bralevo.game.view.identify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation is used to identify the generic views (non custom views),
 * which will be created by the Parser. Each tag/section in the json-mml and <br>
 * each template will have its own view. Those views will be identified using
 * this annotation. This annotation can only be used on top of a {@link View} class.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Identifier {

	/**
     * Identify the generic name of this view. For example, view of a
     * &lt;panel&gt; tag will have the name 'panel', and a &lt;label&gt; will
     * have the name 'label'.
     * 
     * @return Name of the view
     */
	public String value() default "";

	/**
     * Identify the group name of this view if applicable.
     * 
     * @return Group name of the view
     */
	public String group() default "";

}
