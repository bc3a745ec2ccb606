/*
 * A name-only value: equality, hash and text all come from the name. A strategy read back from the
 * settings therefore equals SMART without being the same object, so it compares correctly only
 * with equals, not ==.
 */
package belvalio;

import java.util.Objects;

import jxmlable.DontObfuscate;

/**
 * A routing strategy new stock or option orders can be sent with, by name; SMART when the user has
 * chosen none the server offers.
 */
public class RoutingStrategy implements DontObfuscate {
    public static final RoutingStrategy SMART = new RoutingStrategy("SMART");

    private String m_name;

    /** Used when the strategy is read from the settings file. */
    public RoutingStrategy() {
    }

    public RoutingStrategy(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RoutingStrategy && Objects.equals(m_name, ((RoutingStrategy) obj).m_name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(m_name);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null name into "null" instead of throwing.
        return String.valueOf(m_name);
    }
}
