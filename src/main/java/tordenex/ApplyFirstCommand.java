/*
 * Basket command that, when applied, passes the context's target to the host scanner panel's
 * applyFirst.
 */
package tordenex;

final class ApplyFirstCommand extends BasketCommand {

  ApplyFirstCommand(String key) {
    super(key);
  }

  @Override
  public void apply(jutils.CommandContext ctx, Settings2 settings,
      ScannerTabPanel host) throws CommandException {
    host.applyFirst(ctx.getTarget());
  }
}
