/*
 * Loads jmm models from paths and delivers the result through a callback.
 */
package com.bralevo.ngm.core.jmm;

import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.utils.concurrent.Callback;

public interface JmmLoader {
	void load(Callback<Jmm> callback, String... jmmPaths);
}
