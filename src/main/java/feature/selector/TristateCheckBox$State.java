/*
 * Three constants for a check box, with INDETERMINATE standing for the mixed state.
 */
package feature.selector;

/** The states of a three-state check box (TristateCheckBox.State): on, off, or mixed (some children on). */
public enum TristateCheckBox$State {
  SELECTED, NOT_SELECTED, INDETERMINATE
}
