/*
 * Names the states a JSON stream can be in: inside an array, an object or a document, or closed.
 */
package c.c.b.u;

public enum JsonScope {
    /** An array with no elements */
    EMPTY_ARRAY,
    /** An array with at least one value */
    NONEMPTY_ARRAY,
    /** An object with no name/value pairs */
    EMPTY_OBJECT,
    /** An object whose next token is a value */
    DANGLING_NAME,
    /** An object with at least one name/value pair */
    NONEMPTY_OBJECT,
    EMPTY_DOCUMENT,
    NONEMPTY_DOCUMENT,
    CLOSED
}
