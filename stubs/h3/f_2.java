// Stand-in for Firebase's app (FirebaseApp, short name f_2): a registry of named apps and their options. No server.
package h3;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    private static final String DEFAULT_NAME = "[DEFAULT]";
    private static final Map<String, f_2> APPS = new HashMap<>();
    private final String name;
    private final n_2 options;
    private final FirebaseMessaging messaging = new FirebaseMessaging(this);

    private f_2(String name, n_2 options) {
        this.name = name;
        this.options = options;
    }

    /** The default app; no google-services config ships, so it has no options. */
    public static synchronized f_2 m() {
        return APPS.computeIfAbsent(DEFAULT_NAME, name -> new f_2(name, new n_2.b_2().a()));
    }

    public static synchronized f_2 n(String name) {
        f_2 app = APPS.get(name);
        if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        return app;
    }

    public static synchronized f_2 u(Context context, n_2 options, String name) {
        if (APPS.containsKey(name)) throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        f_2 app = new f_2(name, options);
        APPS.put(name, app);
        return app;
    }

    /** For tests: forgets every registered app, as a new process would. */
    public static synchronized void clearInstancesForTest() {
        APPS.clear();
    }

    public String o() {
        return name;
    }

    public n_2 p() {
        return options;
    }

    public Object j(Class<?> component) {
        return component == FirebaseMessaging.class ? messaging : null;
    }
}
