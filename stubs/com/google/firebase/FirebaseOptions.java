// Stand-in for Firebase's app options and their builder.
package com.google.firebase;

public final class FirebaseOptions {
    public final String applicationId, projectId, gcmSenderId, databaseUrl, storageBucket, apiKey;

    private FirebaseOptions(Builder builder) {
        applicationId = builder.applicationId;
        projectId = builder.projectId;
        gcmSenderId = builder.gcmSenderId;
        databaseUrl = builder.databaseUrl;
        storageBucket = builder.storageBucket;
        apiKey = builder.apiKey;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public String getProjectId() {
        return projectId;
    }

    public static final class Builder {
        private String applicationId, projectId, gcmSenderId, databaseUrl, storageBucket, apiKey;

        public Builder setApplicationId(String applicationId) { this.applicationId = applicationId; return this; }
        public Builder setProjectId(String projectId) { this.projectId = projectId; return this; }
        public Builder setGcmSenderId(String gcmSenderId) { this.gcmSenderId = gcmSenderId; return this; }
        public Builder setDatabaseUrl(String databaseUrl) { this.databaseUrl = databaseUrl; return this; }
        public Builder setStorageBucket(String storageBucket) { this.storageBucket = storageBucket; return this; }
        public Builder setApiKey(String apiKey) { this.apiKey = apiKey; return this; }

        public FirebaseOptions build() {
            // Builds with every field null, where the real build() throws when the application id
            // or API key is empty.
            return new FirebaseOptions(this);
        }
    }
}
