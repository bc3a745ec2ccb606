/*
 * Lists the four kinds of change a list selector model reports.
 */
package scanner.sidecar.vehicle.fields.selector;

/**
 * What changed in a list selector model.
 */
public enum ListSelectorModelChangeEvent$Type {
	FILTER,
	GROUP_EXPAND,
	GROUP_COLLAPSE,
	ITEM_REMOVE
}
