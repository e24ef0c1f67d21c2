// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.urbanairship.analytics;

public class CustomEvent {
    private CustomEvent() {
    }

    public static class Builder {
        public Builder(String eventName) {
        }

        public Builder addProperty(String name, String value) {
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent();
        }
    }
}
