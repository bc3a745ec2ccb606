/*
 * Adds the server's multiplier code to a number field and turns it into the unit shown beside the
 * typed value.
 */
package scanner.filter;

/**
 * A numeric filter value, which the server may count in thousands or millions.
 */
public abstract class AbstractNumberField extends AbstractField {
    /** "K" for thousands, "M" for millions, empty for units. */
    private String m_multiplier;

    public boolean isInThousands() {
        // Case is ignored, so "k" counts; a null or other code means plain units.
        return "K".equalsIgnoreCase(m_multiplier);
    }

    public boolean isInMillions() {
        return "M".equalsIgnoreCase(m_multiplier);
    }

    /** The unit the value is typed in: "K", "M" or nothing. */
    public String getUnitText() {
        return isInMillions() ? "M" : isInThousands() ? "K" : "";
    }
}
