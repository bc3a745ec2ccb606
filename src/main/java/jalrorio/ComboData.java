package jalrorio;

import jclient.Contract2;

/**
 * A combo as it was built: its legs, kind, type and hedge at that time.
 */
public class ComboData extends ComboBuilder {

	ComboData(Contract2 underlying) {
		super(underlying);
	}
}
