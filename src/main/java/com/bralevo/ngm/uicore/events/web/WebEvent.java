/*
 * Base web event plus four concrete kinds: load, unload, a text message and an engine error. Each
 * subclass passes its source up to Event. toString builds "Name [params, source=...]", where the
 * name comes from Reflection.simpleName of the runtime class and the params come from the
 * overridable toStringParams.
 */
package com.bralevo.ngm.uicore.events.web;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.utils.reflection.Reflection;

public class WebEvent extends Event {

    public WebEvent(Object source) {
        super(source);
    }

    protected String toStringParams() {
        return "";
    }

    @Override
    public String toString() {
        // An empty params string also drops the ", " separator, so Load and UnLoad print only the
        // source inside the brackets.
        String app = toStringParams();
        return Reflection.simpleName(getClass()) + " [" +
                (app.isEmpty() ? "" : app + ", " )+
                "source=" + getSource() +
                ']';
    }

    public static class Load extends WebEvent {
        public Load(Object source) {
            super(source);
        }
    }

    public static class UnLoad extends WebEvent {
        public UnLoad(Object source) {
            super(source);
        }
    }

    public static class Message extends WebEvent {
        private String origin;
        private boolean sameSource;
        private String message;

        public Message(Object source, String message) {
            super(source);
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Message content is wrapped in single quotes without escaping, so any quotes inside the
         * text appear unchanged.
         */
        @Override
        public String toStringParams() {
            return "message='" + message + '\'';
        }
    }

    public static class Error extends WebEvent {
        private Throwable exception;

        public Error(Object source, Throwable exception) {
            super(source);
            this.exception = exception;
        }

        public Throwable getException() {
            return exception;
        }

        @Override
        public String toStringParams() {
            // The throwable is rendered through string concatenation, so a null exception prints
            // as 'null'.
            return "exception='" + exception + '\'';
        }
    }
}
