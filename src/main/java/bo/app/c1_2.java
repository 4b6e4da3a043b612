package bo.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class c1_2 extends Lambda<String> implements Function0<String> {

    final String b;

    public c1_2(String text) {
        super(0);
        this.b = text;
    }

    /**
     * The message string is built only when invoke() runs, not at construction.
     */
    @Override
    public final String invoke() {
        return "Failed to create valid enum from string: " + b;
    }
}
