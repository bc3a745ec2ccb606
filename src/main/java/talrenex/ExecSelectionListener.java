package talrenex;

/** Told which key (an entry's contract, or its trailing key) the user picked in the trade log. */
public interface ExecSelectionListener {
	// guess: Object, as the trade log hands both a jfix.TrailingKey key and a contract
	void select( Object key);
}
