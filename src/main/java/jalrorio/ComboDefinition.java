package jalrorio;

/**
 * A combo definition: its kind, the help document it is described in, and what an exchange must
 * support to offer it (spread orders, native combos, crossing).
 */
public interface ComboDefinition extends ComboKind {
	String getDocName();

	boolean requiresSpreads();

	boolean requiresNative();

	boolean requiresCrossing();
}
