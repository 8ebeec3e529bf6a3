package unnamed;

/**
 * An event posted on RxBus: a code such as "LOGIN" or "EVENT_CHOOSE_SHOP" and optional data.
 */
public class EventMessage<T> {
    private final String code;
    private final T data;

    public EventMessage(String code) {
        this(code, null);
    }

    public EventMessage(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
