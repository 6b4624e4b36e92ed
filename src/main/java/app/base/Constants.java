/*
 * Holds one shared boxed Long constant; compare it with equals, not ==.
 */
package app.base;

public final class Constants {
    public static final Long LONG_ID = 154L;
}
