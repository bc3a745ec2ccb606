/*
 * Identifies a combo kind by a numeric id and a name; DELTA_NEUTRAL here is the same instance as
 * ComboDefinitions.DELTA_NEUTRAL.
 */
package jalrorio;

/**
 * The kind of a combo: one of the combo definitions (straddle, spread, delta neutral, ...).
 */
public interface ComboKind {
	/** A combo of options hedged with their underlying. */
	ComboKind DELTA_NEUTRAL = ComboDefinitions.DELTA_NEUTRAL;

	int getId();

	/** The name the kind is known and looked up by (Straddle, Vertical_Spread, ...). */
	String getName();
}
