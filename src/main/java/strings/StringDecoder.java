package strings;

/**
 * Names the app's hidden strings: each id stands for itself, as its own decimal text, so that
 * every call site keeps a stable key of its own. Nothing is decoded.
 */
public final class StringDecoder {
    public static String decode(long id) {
        // Distinct ids give distinct keys, and equal ids share one stored value.
        return String.valueOf(id);
    }
}
