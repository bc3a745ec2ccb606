package feature.optionchain;

/**
 * Kinds of change that OptionChainEventDispatcher sends to its status listeners.
 */
public enum OptionChainEvent$Type {
    CONTRACT,
    OBSERVING_STATUS,
    MARKET_DATA_PERMISSION,
    BUTTON_CONFIG,
    RESIZE_REQUEST,
    LINK_STATUS,
}
