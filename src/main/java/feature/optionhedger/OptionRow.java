package feature.optionhedger;

/** A row of the option hedger's tables: one option position of an account. */
public interface OptionRow {

	/** The position in the option (contracts; negative short). */
	double getPosition();

	/** The underlying's symbol as the table shows it. */
	// guess: shown as text
	String getUnderlying();

	/** A locked row cannot be edited (no pencil, clicks ignored). */
	boolean isLocked();

	/** The underlying's cell was clicked. */
	void handleUnderlyingClick();
}
