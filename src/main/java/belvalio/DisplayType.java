/*
 * Two constants, each with a fixed int code. fromCode scans values() in declaration order and
 * returns the first match: 1 gives BASIS_POINTS, and any other code, such as 2, gives null, which
 * callers must handle.
 */
package belvalio;

/**
 * How prices are shown: as plain prices, or as basis points over a price basis. The code is what
 * an order's attributes keep.
 */
public enum DisplayType {
    NORMAL(0),
    BASIS_POINTS(1);

    private final int m_code;

    DisplayType(int code) {
        m_code = code;
    }

    public int getCode() {
        return m_code;
    }

    public boolean isBasisPoints() {
        return this == BASIS_POINTS;
    }

    /** @return the type with the code, or null for an unknown code */
    public static DisplayType fromCode(int code) {
        for (DisplayType type : values()) {
            if (type.m_code == code) {
                return type;
            }
        }
        return null;
    }
}
