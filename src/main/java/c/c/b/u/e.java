package c.c.b.u;

import java.io.IOException;

public final class e extends IOException {
    public e(String message) { super(message); }
}
