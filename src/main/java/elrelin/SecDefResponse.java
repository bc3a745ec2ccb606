/*
 * Holds one ChoiceList of returned definitions, and every accessor, whatever its name, returns
 * that same list object. A change made through one accessor is therefore seen through all of them.
 * The no-argument form starts with a new empty list.
 */
package elrelin;

/**
 * The answer to a security definition request: the contract definitions the server returned.
 */
public class SecDefResponse
{
	private final ChoiceList secDefs;

	public SecDefResponse() {
		this( new ChoiceList());
	}

	public SecDefResponse( ChoiceList secDefs) {
		this.secDefs = secDefs;
	}

	/** The definitions returned, in the server's order; the list may be changed before it is passed on. */
	public ChoiceList getSecDefs() {
		return secDefs;
	}

	public ChoiceList getChoices() {
		return secDefs;
	}

	public ChoiceList getContracts() {
		return secDefs;
	}

	public ChoiceList getDefinitions() {
		return secDefs;
	}

	public ChoiceList getItems() {
		return secDefs;
	}

	public ChoiceList choices() {
		return secDefs;
	}

	public ChoiceList secDefs() {
		return secDefs;
	}
}
