// Stand-in for the Urban Airship SDK (com.urbanairship), which no registry serves.
// Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.urbanairship;

public class AirshipConfigOptions {
    private AirshipConfigOptions() {
    }

    public static class Builder {
        public Builder setDevelopmentAppKey(String key) {
            return this;
        }

        public Builder setDevelopmentAppSecret(String secret) {
            return this;
        }

        public Builder setDevelopmentLogLevel(int level) {
            return this;
        }

        public Builder setProductionAppKey(String key) {
            return this;
        }

        public Builder setProductionAppSecret(String secret) {
            return this;
        }

        public Builder setNotificationChannel(String channel) {
            return this;
        }

        public Builder setInProduction(boolean inProduction) {
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions();
        }
    }
}
