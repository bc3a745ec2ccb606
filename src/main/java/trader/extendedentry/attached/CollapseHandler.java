/*
 * Passes PopupAnimationHandler callbacks on to one attached entry panel through that panel's
 * static helpers.
 */
package trader.extendedentry.attached;

import qmor.additionalparams.PopupAnimationHandler;

/**
 * Follows the folding of an attached entry panel: open editors are dropped first, the content
 * shows as much of its height as the animation has left, and the panel is told once it is closed.
 */
class CollapseHandler extends PopupAnimationHandler
{
  final AttachedEntryPanel panel;

  CollapseHandler(AttachedEntryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  protected void onOpen()
  {
    AttachedEntryPanel.cancelEditing(panel);
  }

  @Override
  public void onProgress(double pct)
  {
    AttachedEntryPanel.contentPanelOf(panel).setExpansion(pct);
  }

  @Override
  protected void close()
  {
    // Forces the fully folded height even if the last progress step stopped short of 0, before the
    // panel is told it has collapsed.
    AttachedEntryPanel.contentPanelOf(panel).setExpansion(0.0);
    AttachedEntryPanel.notifyCollapsed(panel);
  }
}
