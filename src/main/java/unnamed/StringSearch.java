package unnamed;

public final class StringSearch {
    /** The part of the text before the first delimiter, or the whole text without one. */
    public static String trimAtDelimiter(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The first index from start (at least 0) that holds one of the chars, or -1. */
    public static int indexOfAny(CharSequence text, char[] chars, int start, boolean ignoreCase) {
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            for (char c : chars) {
                if (charsMatch(text.charAt(i), c, ignoreCase)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The first index from start where the string stands, or -1. Bit 4 of defaults marks
     * ignoreCase as left out, which then is false.
     */
    public static int indexOf(CharSequence text, String string, int start, boolean ignoreCase,
            int defaults) {
        if ((defaults & 4) != 0) {
            ignoreCase = false;
        }
        for (int i = Math.max(start, 0); i <= text.length() - string.length(); i++) {
            if (regionMatches(string, 0, text, i, string.length(), ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether length chars of a from aOffset match those of b from bOffset. */
    public static boolean regionMatches(CharSequence a, int aOffset, CharSequence b, int bOffset,
            int length, boolean ignoreCase) {
        if (aOffset < 0 || bOffset < 0 || aOffset + length > a.length()
                || bOffset + length > b.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!charsMatch(a.charAt(aOffset + i), b.charAt(bOffset + i), ignoreCase)) {
                return false;
            }
        }
        return true;
    }

    private static boolean charsMatch(char a, char b, boolean ignoreCase) {
        return a == b || ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b)
                || Character.toLowerCase(a) == Character.toLowerCase(b));
    }
}
