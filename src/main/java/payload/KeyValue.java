/*
 * Immutable pair of an int code and a string label, with constructors that fill defaults.
 */
package payload;

import java.util.Objects;

public final class KeyValue {
    public final int code;
    public final String label;

    public KeyValue(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * The code defaults to 0 when only a label is given.
     */
    public KeyValue(String label) {
        this.label = label;
        this.code = 0;
    }

    /**
     * The bytes are only null-checked, never stored; the result always has code 1 and a null
     * label.
     */
    public KeyValue(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.label = null;
        this.code = 1;
    }
}
