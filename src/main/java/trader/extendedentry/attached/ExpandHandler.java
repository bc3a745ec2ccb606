/*
 * Connects an animation handler to an attached entry panel: on open it refreshes the panel's
 * visibility, each progress value becomes the content panel's expansion, and on close the content
 * is set fully expanded before the panel is told it is expanded.
 */
package trader.extendedentry.attached;

import qmor.additionalparams.PopupAnimationHandler;

/**
 * Follows the unfolding of an attached entry panel: the content shows as much of its height as
 * the animation has reached, and the panel is told once it is fully open.
 */
class ExpandHandler extends PopupAnimationHandler
{
  final AttachedEntryPanel panel;

  ExpandHandler(AttachedEntryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  protected void onOpen()
  {
    // Passes false to the panel's refreshVisibility before any progress is reported.
    AttachedEntryPanel.refreshVisibility(panel, false);
  }

  @Override
  public void onProgress(double pct)
  {
    // The progress value is passed on unchanged, so a reversed transition shrinks the expansion
    // toward 0.
    AttachedEntryPanel.contentPanelOf(panel).setExpansion(pct);
  }

  @Override
  protected void close()
  {
    // Set before notifyExpanded so the panel sees its content at full height when it is told.
    AttachedEntryPanel.contentPanelOf(panel).setExpansion(1.0);
    AttachedEntryPanel.notifyExpanded(panel);
  }
}
