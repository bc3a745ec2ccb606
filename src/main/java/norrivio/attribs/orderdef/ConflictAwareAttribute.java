/*
 * Base for typed attributes that carry a conflict severity alongside their value and answer
 * hasConflict from that one field.
 */
package norrivio.attribs.orderdef;

import norrivio.Attribute;

/**
 * An order attribute that records a conflict with the order presets.
 */
public abstract class ConflictAwareAttribute<T> extends Attribute<T> implements IPresetsConflictAwareAttribute {
    private static final long serialVersionUID = 1L;

    private ConflictSeverity m_severity;

    /** The kind of the attribute (its class), by which the conflict checks tell what they track. */
    public Class<?> getType() {
        return getClass();
    }

    @Override
    public ConflictSeverity getSeverity() {
        return m_severity;
    }

    public void setSeverity(ConflictSeverity severity) {
        m_severity = severity;
    }

    @Override
    public boolean hasConflict(ConflictSeverity severity) {
        // With WARNING stored, ANY and WARNING answer true and BLOCKING_REPAIR_REQUIRED answers
        // false, since ordinals grow with severity; with null stored every query is false.
        return m_severity != null && (severity == ConflictSeverity.ANY || m_severity.ordinal() >= severity.ordinal());
    }
}
