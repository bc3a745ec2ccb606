/*
 * Runnable that asks a focus handler's table to select a row if none is selected.
 */
package trader.quotematrix;

/**
 * The focus-gained work of a quote matrix table, run after the focus event: a row is selected
 * when none is, so the hotkeys and the popup menu have a row to act on.
 */
class FocusGainedTask implements Runnable
{
  final TableFocusHandler handler;

  FocusGainedTask(TableFocusHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void run()
  {
    // The table is read from the handler when the task runs, not when the task is built.
    handler.table.selectRowIfNone();
  }
}
