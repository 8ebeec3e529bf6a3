package unnamed;

/**
 * One form field for {@link Validator#check}: its value (text or a view tag) and the message shown
 * when it is empty.
 */
public class ValidateItem {

    private final Object value;
    private final String message;

    public ValidateItem(Object value, String message) {
        this.value = value;
        this.message = message;
    }

    public Object getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Empty is null, or text that is empty or only blanks.
     */
    public boolean isEmpty() {
        return value == null || value.toString().trim().isEmpty();
    }
}
