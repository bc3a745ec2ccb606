package pelbetec.privatehk;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;
import obtator.jutils.Handler;

public abstract class PrivateHotkeyAction extends HotkeyAction {
	private final String m_description;
	
	/**
	 * Transient: after deserialization, handler and label stay null until their setters run again.
	 */
	private transient Handler handler;

	private transient String label;
	
	public static int count;
	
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

	public PrivateHotkeyAction(String description) {
		// All subclasses pass null and FINANCIAL_DATA; only the description varies.
		super( (String)null, ApplicationMode.FINANCIAL_DATA);
		m_description = description;
	}

}
