package talrenex;

/** Picks the execution records a trade log or activity view shows. */
public abstract class ExecFilter {

	/** Whether the record is shown. */
	public abstract boolean accept( ExecRecord record);
}
