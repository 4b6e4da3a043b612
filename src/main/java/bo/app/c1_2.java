package bo.app;

import kotlin.jvm.functions.Function0;

public final class c1_2 extends K4.m_2 implements Function0 {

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
