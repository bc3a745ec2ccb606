/*
 * Fluent switch settings: each with* or setter call stores one option and returns the same object,
 * so a caller can write new SwitchOptions().withHgap(2).columns(3).compact(true) and read the
 * values later through the getters. Gaps go to the inherited SwitchSettings fields, so
 * getHorizontalGap sees them; the other options are kept here.
 */
package veldaren.switchcomponent;

/**
 * Switch settings written as a chain of calls, each returning these options.
 */
public class SwitchOptions extends SwitchSettings {
  /**
   * Border and title are on until switched off; columns start at 0, and single selection and
   * compact start off.
   */
  private boolean border = true;
  private boolean title = true;
  private int columns;
  private boolean singleSelection;
  private boolean compact;

  public SwitchOptions withHgap(int gap) {
    setHorizontalGap(gap);
    return this;
  }

  public SwitchOptions withVgap(int gap) {
    setVerticalGap(gap);
    return this;
  }

  public SwitchOptions withBorder(boolean border) {
    this.border = border;
    return this;
  }

  public SwitchOptions withTitle(boolean title) {
    this.title = title;
    return this;
  }

  public SwitchOptions columns(int columns) {
    this.columns = columns;
    return this;
  }

  public SwitchOptions singleSelection(boolean singleSelection) {
    this.singleSelection = singleSelection;
    return this;
  }

  public SwitchOptions compact(boolean compact) {
    this.compact = compact;
    return this;
  }

  public boolean hasBorder() {
    return border;
  }

  public boolean hasTitle() {
    return title;
  }

  /** Buttons a row, 0 for as many as fit. */
  public int getColumns() {
    return columns;
  }

  public boolean isSingleSelection() {
    return singleSelection;
  }

  public boolean isCompact() {
    return compact;
  }
}
