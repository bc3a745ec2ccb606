/*
 * Holds a stored report's account and attributes, plus a disposed flag that only goes from false
 * to true. Actions are applied to the report through execute.
 */
package talrenex;

import norrivio.Attributes;

/**
 * A stored execution report of a trading day: the account it belongs to and its attributes (the
 * report's fields by name).
 */
public class ExecReport {
	public final ExecAccount account;
	private final Attributes attributes;
	private boolean disposed;

	public ExecReport( ExecAccount account, Attributes attributes) {
		this.account = account;
		this.attributes = attributes;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	/** A report is kept when it has an account and was not disposed. */
	public boolean isValid() {
		// A report with no account or no attributes is invalid even before dispose is called.
		return account != null && attributes != null && !disposed;
	}

	public void execute( ReportAction action) {
		// execute does not check isValid, so an action also runs on a disposed report.
		action.apply( this);
	}

	/** The report's day was dropped: it is no longer valid. */
	public void dispose() {
		disposed = true;
	}
}
