package unnamed;

/**
 * Checks form fields in order: the first empty one toasts its message and fails the check.
 */
public class Validator {

    public static boolean check(ValidateItem... items) {
        for (ValidateItem item : items) {
            if (item.isEmpty()) {
                ToastUtil.showLong(item.getMessage());
                return false;
            }
        }
        return true;
    }
}
