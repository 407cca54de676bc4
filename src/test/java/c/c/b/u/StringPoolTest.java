/*
 * Checks that StringPool returns the very same String instance for equal characters, wherever they
 * sit in the buffer.
 */
package c.c.b.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StringPoolTest {
    @Test
    public void equalContentsGiveTheSameString() {
        StringPool pool = new StringPool();
        String first = pool.get("xnamex".toCharArray(), 1, 4);
        assertEquals("name", first);
        // assertSame, not assertEquals: the second call must return the pooled instance, not a new
        // string.
        assertSame(first, pool.get("name".toCharArray(), 0, 4));
    }
}
