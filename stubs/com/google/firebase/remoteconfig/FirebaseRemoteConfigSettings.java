// Stand-in for Firebase's remote config settings and their builder.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalSeconds, fetchTimeoutSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
        fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
    }

    public static final class Builder {
        private long minimumFetchIntervalSeconds = 43200, fetchTimeoutSeconds = 60;

        /**
         * Negative values are kept here, where the real builder throws IllegalArgumentException
         * for them.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { minimumFetchIntervalSeconds = seconds; return this; }
        public Builder setFetchTimeoutInSeconds(long seconds) { fetchTimeoutSeconds = seconds; return this; }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
