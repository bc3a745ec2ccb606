/*
 * Identifies a kind of chart series by its name; equality and hashing use the name and still work
 * when the reader leaves it null.
 */
package solleza.settings;

import java.util.Objects;

/**
 * A kind of data series a chart can show for its source; the kinds are listed in ChartSettings.
 */
public final class SeriesType {
    private final String m_name;

    public SeriesType(String name) {
        m_name = name;
    }

    /** For the XML settings reader, which fills the name in (a saved chart template). */
    private SeriesType() {
        // The name stays null until the reader fills it in.
        this(null);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SeriesType && Objects.equals(m_name, ((SeriesType) obj).m_name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(m_name);
    }

    @Override
    public String toString() {
        // Returns null while the name is unset.
        return m_name;
    }
}
