/*
 * Mutable static switch, not final, so any class of the package can change it for all the others.
 */
package trader.alert.wizard;

/**
 * Switch shared by the alert wizard classes; 0 selects the behaviour in use.
 */
final class WizardFlags
{
  static int mode = 0;

  private WizardFlags()
  {
  }
}
