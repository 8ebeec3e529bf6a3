/*
 * Abstract base giving subclasses a long timestamp, readable and writable through accessors.
 */
package unnamed;

public abstract class TimestampHolder {
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
