/*
 * Holds an immutable key and value pair; toString joins them as key=value, so a null part prints
 * as the word null.
 */
package feature.mt.shared;

/**
 * A named property of a news request.
 */
public class KeyValue {
    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
