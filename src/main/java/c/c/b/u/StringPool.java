/*
 * Interns strings cut from a char buffer, so that equal runs of characters come back as one String
 * instance. The strings are cached in a fixed 512-slot table, and a string that collides with a
 * slot's current entry replaces it.
 */
package c.c.b.u;

public final class StringPool {
    /**
     * The length must stay a power of two, because the index is taken by masking with length - 1.
     */
    public final String[] pool = new String[512];

    public String get(char[] buffer, int start, int len) {
        // hash the contents
        int hashCode = 0;
        for (int i = start; i < start + len; i++) {
            hashCode = (31 * hashCode) + buffer[i];
        }

        // smear to increase entropy
        hashCode ^= (hashCode >>> 20) ^ (hashCode >>> 12);
        hashCode ^= (hashCode >>> 7) ^ (hashCode >>> 4);
        // With 512 slots the mask is 511, so any hash, negative ones too, lands in 0 to 511.
        hashCode &= pool.length - 1;

        // if the string is in the pool, return the pooled string
        String pooled = pool[hashCode];
        // A filled slot may hold a different string with the same index, so both the length and
        // every character are compared.
        if (pooled != null && pooled.length() == len) {
            int i = 0;
            for (; i < len; i++) {
                if (pooled.charAt(i) != buffer[start + i]) {
                    break; // we found a hash collision; replace the pooled string
                }
            }

            if (i == len) {
                return pooled; // we found the string in the pool!
            }
        }

        // otherwise store the string in the pool!
        pooled = new String(buffer, start, len);
        pool[hashCode] = pooled;
        return pooled;
    }
}
