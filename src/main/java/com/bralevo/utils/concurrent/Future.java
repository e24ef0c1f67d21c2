/*
 * Holds a result that can be set once and notifies handlers when it completes. setData or
 * setException may succeed only once; each then calls ready, which marks completion, forces
 * progress to 1 and runs the queued handlers in the order they were added. A handler added after
 * completion runs at once on the calling thread.
 */
package com.bralevo.utils.concurrent;

import java.util.ArrayList;
import java.util.List;

public class Future<T> {

    private List<Handler<Future<T>>> onready;
    private boolean ready;
    private T data;
    private Throwable exception;
    private float progress;

    public void setData(T data) {
        if (isReady()) {
            throw new IllegalStateException("Future is already finished: " + this);
        }
        this.data = data;
        ready();
    }

    public void setException(Throwable exception) {
        if (isReady()) {
            throw new IllegalStateException("Future is already finished: " + this);
        }
        // setException(null) still completes the Future, but hasException then returns false.
        this.exception = exception;
        ready();
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public boolean hasException() {
        return exception != null;
    }

    public Throwable exception() {
        return exception;
    }

    public Future<T> addReadyHandler(Handler<Future<T>> handler) {
        if (isReady()) {
            // A Future that is already ready calls the handler directly instead of queueing it, so
            // a late registrant still gets its notice.
            handler.handle(this);
        } else {
            if (onready == null) {
                onready = new ArrayList<Handler<Future<T>>>();
            }
            onready.add(handler);
        }
        return this;
    }

    public FutureCallback<T> createCallback() {
        return new FutureCallback<T>(this);
    }

    protected void ready() {
        ready = true;
        setProgress(1);
        if (onready != null) {
            for (Handler<Future<T>> hdl : onready) {
                hdl.handle(this);
            }
            // Clearing the list releases the handlers after their single pass.
            onready = null;
        }
    }

    public boolean isReady() {
        return ready;
    }

    public T data() {
        return data;
    }


    @Override
    public String toString() {
        return "Future {data=" + data + ", exception=" + exception + '}';
    }
}
