/*
 * Joins a string, a long and a string, e.g. ("a", 5, "b") gives "a5b".
 */
package text;

public final class TextConcat {
    public static String concat(String first, long second, String third) {
        return first + second + third;
    }
}
