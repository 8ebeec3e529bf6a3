package unnamed;

/**
 * Lenient number parsing for text fields, view tags and server strings: bad or empty input gives 0.
 */
public class NumberUtils {

    /**
     * Parses a whole number; a decimal such as "12.0" or "12.5" gives its integer part (12).
     */
    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        String text = value.trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * Reads a view tag or other value: numbers directly, anything else through its text.
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : toInt(value.toString());
    }

    public static float toFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static float toFloat(int value) {
        return value;
    }

    public static double toDouble(String value) {
        if (value == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
