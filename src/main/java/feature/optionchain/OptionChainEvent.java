/*
 * Carries an option chain event type from a source and maps it onto the three WintabStatus
 * queries, each of which holds for exactly one type.
 */
package feature.optionchain;

import java.util.EventObject;

import veldaren.wintab.WintabStatus;

public class OptionChainEvent extends EventObject implements WintabStatus {

	private final Type type;

	public Type getType() {
		return type;
	}

	@Override
	public boolean isReady() {
		return type == Type.CONTRACT;
	}

	@Override
	public boolean isBusy() {
		return type == Type.OBSERVING_STATUS;
	}

	@Override
	public boolean isValid() {
		return type == Type.MARKET_DATA_PERMISSION;
	}

	public OptionChainEvent(Object source, Type type) {
		super(source);
		this.type = type;
	}

	/**
	 * BUTTON_CONFIG, RESIZE_REQUEST and LINK_STATUS answer false to isReady, isBusy and isValid
	 * alike.
	 */
	public enum Type {
	    CONTRACT,
	    OBSERVING_STATUS,
	    MARKET_DATA_PERMISSION,
	    BUTTON_CONFIG,
	    RESIZE_REQUEST,
	    LINK_STATUS,
	}
}
