/*
 * Holds an immutable id and name and reports them through Account. CURRENT is the same object as
 * FIXED_INCOME_TICK. Without equals or hashCode overrides, two ticks built with the same id are
 * different map keys and unequal.
 */
package torlerel;

/**
 * A generic tick a contract's data can be subscribed to by (Contract2.getGenericTicks()
 * addListener/removeListener): the id it is requested and delivered under, and its name.
 */
public class TorleRel implements Account
{
	/**
	 * The bond accrued interest tick of fixed income contracts; the id is picked here (no file of
	 * the program gives it) and the server stand-in sends the tick under it.
	 */
	public static final TorleRel FIXED_INCOME_TICK = new TorleRel( 588, "FIXED_INCOME_TICK");

	/** The generic tick whose value a contract's details keep (OrderDetails.getTorleRelValue). */
	public static final TorleRel CURRENT = FIXED_INCOME_TICK;

	private final int id;
	private final String name;

	public TorleRel( int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		// For example, id 607 and name "CSCREEN" print as "CSCREEN(607)".
		return name + "(" + id + ")";
	}
}
