/*
 * An IOException with a message, for JSON input that cannot be parsed.
 */
package c.c.b.u;

import java.io.IOException;

public final class MalformedJsonException extends IOException {
    public MalformedJsonException(String message) { super(message); }
}
