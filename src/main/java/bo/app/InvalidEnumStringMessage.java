/*
 * A zero-argument Kotlin function object that returns the error text for a string that matched no
 * enum constant.
 */
package bo.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidEnumStringMessage extends Lambda<String> implements Function0<String> {

    final String b;

    public InvalidEnumStringMessage(String text) {
        // Arity 0 is the number of arguments that invoke takes.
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
