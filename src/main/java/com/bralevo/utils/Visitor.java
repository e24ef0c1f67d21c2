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

	/** A visitor that gathers what it visits into a result; init() starts a new gathering. */
	interface Collector<T, R> extends Visitor<T> {

		void init();

		R getResult();
	}
}
