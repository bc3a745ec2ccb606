package portfolio;

/**
 * What adds the options of an investment type to the orders panel (a ConfigSupport); the option
 * controls' listeners are made with it.
 */
interface PanelOwner {
}
