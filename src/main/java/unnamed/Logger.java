/*
 * Both log overloads have empty bodies, so calls record nothing at all.
 */
package unnamed;

public class Logger {

    public static void log(String tag, String log) {
    }

    public static void log(String tag, String log, Throwable e) {
    }
}
