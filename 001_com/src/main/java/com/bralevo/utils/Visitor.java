package com.bralevo.utils;

/** Visits items of a walk; each visit tells the walk whether to go on or to stop. */
public interface Visitor<T> {

	enum Result {
		CONTINUE, STOP;

		public boolean isStop() {
			return this == STOP;
		}
	}

	Result visit(T item);
}
