/*
 * Wraps a lookup's matching definitions; the no-argument form starts with a new empty ChoiceList.
 */
package elrelin;

/**
 * The answer to a contract lookup: the contract definitions that matched.
 */
public class LookupResponse
{
	private final ChoiceList results;

	public LookupResponse() {
		this( new ChoiceList());
	}

	public LookupResponse( ChoiceList results) {
		this.results = results;
	}

	public ChoiceList getResults() {
		return results;
	}
}
