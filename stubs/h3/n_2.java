// Stand-in for Firebase's app options (FirebaseOptions, short name n_2) and their builder b_2.
package h3;

public final class n_2 {
    public final String applicationId, projectId, gcmSenderId, databaseUrl, storageBucket, apiKey;

    private n_2(b_2 builder) {
        applicationId = builder.applicationId;
        projectId = builder.projectId;
        gcmSenderId = builder.gcmSenderId;
        databaseUrl = builder.databaseUrl;
        storageBucket = builder.storageBucket;
        apiKey = builder.apiKey;
    }

    /** The GCM sender id. */
    public String d() {
        return gcmSenderId;
    }

    /** The project id. */
    public String e() {
        return projectId;
    }

    public static final class b_2 {
        private String applicationId, projectId, gcmSenderId, databaseUrl, storageBucket, apiKey;

        public b_2 b(String applicationId) { this.applicationId = applicationId; return this; }
        public b_2 c(String projectId) { this.projectId = projectId; return this; }
        public b_2 d(String gcmSenderId) { this.gcmSenderId = gcmSenderId; return this; }
        public b_2 e(String databaseUrl) { this.databaseUrl = databaseUrl; return this; }
        public b_2 f(String storageBucket) { this.storageBucket = storageBucket; return this; }
        public b_2 g(String apiKey) { this.apiKey = apiKey; return this; }

        public n_2 a() {
            return new n_2(this);
        }
    }
}
