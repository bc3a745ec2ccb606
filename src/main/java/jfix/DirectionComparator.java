package jfix;

/**
 * A session-level message of the FIX standard, named by its MsgType (35): heartbeat '0', resend
 * request '2' and the like.
 */
public abstract class DirectionComparator extends FixMessage {

	protected DirectionComparator(char msgType) {
		super(msgType);
	}
}
