/*
 * Base for keyed basket window commands. Subclasses implement apply against the context, the
 * settings and the host panel, and may fail with CommandException.
 */
package tordenex;

import jutils.CommandContext;

/** A command of the basket window, known by its key, applied to its host. */
abstract class BasketCommand {
  private final String key;

  BasketCommand(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public abstract void apply(CommandContext ctx, Settings2 settings, ScannerTabPanel host) throws CommandException;
}
