// Stand-in for DBFlow 4's QueryBuilder (library not served): only the backtick quoting helpers.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private static final char QUOTE = '`';

    /** Wraps a name in backticks: id becomes `id`. */
    public static String quote(String name) {
        return QUOTE + name + QUOTE;
    }

    private static boolean isQuoted(String name) {
        return name != null && name.length() > 1 && name.charAt(0) == QUOTE
                && name.charAt(name.length() - 1) == QUOTE;
    }

    /** Quotes a bare name and leaves an already quoted one as it is. */
    public static String quoteIfNeeded(String name) {
        return name == null || isQuoted(name) ? name : quote(name);
    }

    /** Removes surrounding backticks: `id` becomes id. */
    public static String stripQuotes(String name) {
        return isQuoted(name) ? name.substring(1, name.length() - 1) : name;
    }
}
