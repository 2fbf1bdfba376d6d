/*
 * Static helpers that start a StringBuilder from a string or append an int.
 */
package util.text;

/**
 * Small string-building helpers.
 */
public class StringFormat {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String start, int value) {
        return start + value;
    }
}
