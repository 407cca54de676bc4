package c.c.b.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StringPoolTest {
    @Test
    public void equalContentsGiveTheSameString() {
        f pool = new f();
        String first = pool.a("xnamex".toCharArray(), 1, 4);
        assertEquals("name", first);
        assertSame(first, pool.a("name".toCharArray(), 0, 4));
    }
}
