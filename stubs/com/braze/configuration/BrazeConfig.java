// Stand-in for Braze's configuration and its builder.
package com.braze.configuration;

public final class BrazeConfig {
    public final String apiKey, firebaseCloudMessagingSenderIdKey;
    public final boolean isFirebaseCloudMessagingRegistrationEnabled;

    private BrazeConfig(Builder builder) {
        apiKey = builder.apiKey;
        firebaseCloudMessagingSenderIdKey = builder.senderId;
        isFirebaseCloudMessagingRegistrationEnabled = builder.registrationEnabled;
    }

    public static final class Builder {
        private String apiKey, senderId;
        /**
         * An unset flag reads false here, whereas Braze keeps unset options null and falls back on
         * other configuration.
         */
        private boolean registrationEnabled;

        public Builder setApiKey(String apiKey) { this.apiKey = apiKey; return this; }
        public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) { registrationEnabled = enabled; return this; }
        public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) { this.senderId = senderId; return this; }

        public BrazeConfig build() {
            return new BrazeConfig(this);
        }
    }
}
