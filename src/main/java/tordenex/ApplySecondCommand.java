/*
 * Basket command that, when applied, passes the context's target to the host scanner panel's
 * applySecond.
 */
package tordenex;

final class ApplySecondCommand extends BasketCommand {

  ApplySecondCommand(String key) {
    super(key);
  }

  @Override
  public void apply(jutils.CommandContext ctx, Settings2 settings,
      ScannerTabPanel host) throws CommandException {
    host.applySecond(ctx.getTarget());
  }
}
