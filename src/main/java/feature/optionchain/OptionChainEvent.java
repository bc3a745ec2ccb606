package feature.optionchain;

import java.util.EventObject;

import veldaren.wintab.WintabStatus;

/**
 * Each status maps to exactly one event type. Ready means CONTRACT, busy means OBSERVING_STATUS
 * and valid means MARKET_DATA_PERMISSION. Any other type reports all three as false.
 */
public class OptionChainEvent extends EventObject implements WintabStatus {

	private final OptionChainEvent$Type type;

	public OptionChainEvent$Type getType() {
		return type;
	}

	@Override
	public boolean isReady() {
		return type == OptionChainEvent$Type.CONTRACT;
	}

	@Override
	public boolean isBusy() {
		return type == OptionChainEvent$Type.OBSERVING_STATUS;
	}

	@Override
	public boolean isValid() {
		return type == OptionChainEvent$Type.MARKET_DATA_PERMISSION;
	}

	public OptionChainEvent(Object source, OptionChainEvent$Type type) {
		super(source);
		this.type = type;
	}
}
