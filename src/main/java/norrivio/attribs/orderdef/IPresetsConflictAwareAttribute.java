/*
 * Contract for attributes that report a nullable conflict severity and answer threshold queries
 * against it.
 */
package norrivio.attribs.orderdef;

/**
 * An order attribute that can be in conflict with the order presets, with how serious the
 * conflict is.
 */
public interface IPresetsConflictAwareAttribute {

    /** How serious a conflict is; ANY asks for a conflict of any severity. */
    enum ConflictSeverity {
        /**
         * ConflictAwareAttribute compares ordinals, so declaration order sets how serious a
         * severity is; ANY is matched by identity there, not by rank.
         */
        ANY,
        WARNING,
        BLOCKING_REPAIR_REQUIRED
    }

    /** The severity of the attribute's conflict, null when it has none. */
    ConflictSeverity getSeverity();

    /** Whether the attribute has a conflict at least as serious as the given severity. */
    boolean hasConflict(ConflictSeverity severity);
}
