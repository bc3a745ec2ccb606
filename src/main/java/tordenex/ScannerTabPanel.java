/*
 * Two command hooks, each taking an untyped target.
 */
package tordenex;

/** The host of the basket commands: applies the first or second choice to a target. */
interface ScannerTabPanel {
  void applyFirst(Object target);

  void applySecond(Object target);
}
