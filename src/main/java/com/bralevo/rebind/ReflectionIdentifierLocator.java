/*
 * Resolves an identifier for a view class by scanning the class's runtime-visible annotations and
 * returning the value of the first Identifier found.
 */
package com.bralevo.rebind;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.view.identify.IdentifierLocator;

import java.lang.annotation.Annotation;

public class ReflectionIdentifierLocator implements IdentifierLocator {

	@Override
	public String locate(Class<? extends View> clazz) {
		for (Annotation annotation : clazz.getAnnotations())
			if (annotation instanceof Identifier)
				return ((Identifier) annotation).value();
		// Classes without an Identifier annotation yield null rather than an error.
		return null;
	}

}
