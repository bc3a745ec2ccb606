package pelbetec.privatehk;

import java.io.PrintStream;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import obtator.jutils.Handler;
import obtator.jutils.LogSink;

public abstract class PrivateHotkeyAction extends HotkeyAction {
	private final String m_description;
	
	/**
	 * Transient: after deserialization, handler and label stay null until their setters run again.
	 */
	private transient Handler handler;

	private transient String label;

	private transient PrintStream output = System.out;
	
	public static int count;

	/** Switch read by the simulation actions; off (0) unless set. */
	public static int flag;
	
	@Override
	public String getDescription() {
		return m_description;
	}
	
	protected Handler getHandler() {
		return handler;
	}
	
	protected String getLabel() {
		return label;
	}
	
	public void setHandler( Handler handler) {
		this.handler = handler;
	}
	
	public void setLabel( String value) {
		this.label = value;
	}

	/** The text typed in the parameters line of the dialog, as the action's argument. */
	protected String argument() {
		return label;
	}

	protected String getArgument() {
		return label;
	}

	protected String getInput() {
		return label;
	}

	protected String getParams() {
		return label;
	}

	/** Where the action prints its results: the dialog's log once set, standard output before. */
	protected PrintStream output() {
		return output;
	}

	/** @return a log that writes each line to the action's output */
	protected LogSink logger() {
		final PrintStream out = output;
		return new LogSink() {
			@Override
			public void log( String text) {
				out.println( text);
			}

			@Override
			public boolean isEnabled() {
				return true;
			}
		};
	}

	protected PrintStream console() {
		return output;
	}

	public void setOutput( PrintStream output) {
		this.output = output;
	}

	protected static ClientApp client() {
		return ClientApp.getInstance();
	}

	protected static ClientApp session() {
		return ClientApp.getInstance();
	}

	protected static ClientApp currentClient() {
		return ClientApp.getInstance();
	}

	public PrivateHotkeyAction(String description) {
		// All subclasses pass null and FINANCIAL_DATA; only the description varies.
		super( (String)null, ApplicationMode.FINANCIAL_DATA);
		m_description = description;
	}

}
