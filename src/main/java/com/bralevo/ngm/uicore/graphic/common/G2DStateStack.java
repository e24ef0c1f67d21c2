package com.bralevo.ngm.uicore.graphic.common;

import com.bralevo.ngm.uicore.common.Transform2D;

/**
 * LIFO queue for {@link com.bralevo.ngm.uicore.graphic.G2D} states (with constant complexity).
 */
public class G2DStateStack {

	/**
	 * Never on the stack itself. save() pushes it and replaces it with a pooled copy.
	 */
	private G2DState current;
	private StateStack stack;

	public G2DStateStack(Transform2D transform) {
		current = G2DState.take(transform);
		stack = new StateStack();
	}

	public G2DState get() {
		return current;
	}

	public G2DState set(G2DState state) {
		current = state;
		return current;
	}

	/**
	 * Saves the entire state of the G2D by pushing the current state onto the stack
	 */
	public G2DState save() {
		// The saved state stays untouched, and later edits go to the fresh copy taken from the
		// pool.
		stack.push(current);
		return set(G2DState.take(current));
	}

	/**
	 * Restores the most recently saved G2D state by popping the top
	 * entry in the G2D state stack
	 */
	public G2DState restore() {
		// Current goes back to the pool. Each restore must match an earlier save, because an empty
		// stack pops null and current becomes null.
		G2DState.release(current);
		return set(stack.pop());
	}

	static protected class StateStack {

		int len = -1;
		int size = 15;
		G2DState[] buffer = new G2DState[size + 1];

		public G2DState pop() {
			G2DState state;
			if(len == -1) {
				state = null;
			} else {
				state = buffer[len];
				len--;
			}
			return state;
		}

		public void push(G2DState state) {
			len++;
			if(len > size) {
				grow();
			}
			buffer[len] = state;
		}

		private void grow() {
			size *= 2;
			G2DState[] newBuf = new G2DState[size + 1];
			System.arraycopy(buffer, 0, newBuf, 0, buffer.length);
			buffer = newBuf;
		}
	}
}
