/*
 * Wraps the list of bag contract definitions a bag selection returned, and hands that list back as
 * given, without copying it.
 */
package elrelin;

/**
 * The answer to a bag selection for a combo contract on an exchange: the bag contract
 * definitions found, one per exchange, in the server's order.
 */
public class BagResult
{
	private final ChoiceList exchanges;

	public BagResult( ChoiceList exchanges) {
		this.exchanges = exchanges;
	}

	public ChoiceList getExchanges() {
		return exchanges;
	}
}
