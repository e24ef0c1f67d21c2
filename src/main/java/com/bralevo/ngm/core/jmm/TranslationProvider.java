/*
 * Translates a string in the context of a jmm model.
 */
package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.model.Jmm;

public interface TranslationProvider {
    String translate(String str, Jmm jmm);
}
