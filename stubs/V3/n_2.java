// Stand-in for Firebase's remote config settings (FirebaseRemoteConfigSettings, short name n_2) and their builder b_2.
package V3;

public final class n_2 {
    public final long minimumFetchIntervalSeconds, fetchTimeoutSeconds;

    private n_2(b_2 builder) {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
        fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
    }

    public static final class b_2 {
        private long minimumFetchIntervalSeconds = 43200, fetchTimeoutSeconds = 60;

        public b_2 e(long seconds) { minimumFetchIntervalSeconds = seconds; return this; }
        public b_2 d(long seconds) { fetchTimeoutSeconds = seconds; return this; }

        public n_2 c() {
            return new n_2(this);
        }
    }
}
