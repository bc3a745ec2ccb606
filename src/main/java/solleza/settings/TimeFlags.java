/*
 * Names a data kind for requests; instances are compared, hashed and printed by that name alone.
 */
package solleza.settings;

/**
 * What a historical data request asks the server for (trades, quotes...), by the name the server
 * knows it under.
 */
public final class TimeFlags {
    private final String m_name;

    /**
     * The name must not be null, since equals and hashCode call methods on it directly.
     */
    public TimeFlags(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TimeFlags && m_name.equals(((TimeFlags) obj).m_name);
    }

    @Override
    public int hashCode() {
        return m_name.hashCode();
    }

    @Override
    public String toString() {
        return m_name;
    }
}
