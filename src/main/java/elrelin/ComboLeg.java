package elrelin;

/**
 * A leg of a combination contract definition: the leg contract's conid.
 */
public class ComboLeg
{
	private final int conid;

	public ComboLeg( int conid) {
		this.conid = conid;
	}

	public int getConid() {
		return conid;
	}
}
