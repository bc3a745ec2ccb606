/*
 * Fade that removes rows when it ends. Each frame re-lays out the panel. onFinish clears the
 * panel's active animation, refreshes the model filter, removes the faded rows from the items
 * panel, and then recomputes visibility and layout.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Container;

class RemoveFadeTask extends FadeTask
{
  final FadePanel[] rows;
  final SelectorPanel panel;

  RemoveFadeTask( SelectorPanel panel, Container c, ScaledComponent[] components,
      FadePanel... rows )
  {
    super(c, components);
    this.panel = panel;
    this.rows = rows;
  }

  @Override
  public void onFadeComplete()
  {
    SelectorPanel.revalidateFrom(this.panel, false);
  }

  @Override
  public void onFinish()
  {
    boolean flag = SelectorItem.disabled;
    super.onFinish();
    // With the reference cleared, a later cancelAnimation finds no task and does not run this
    // removal a second time.
    SelectorPanel.setActiveAnimation(this.panel, null);
    SelectorPanel.getModel(this.panel).refreshFilter();

    for (FadePanel row : this.rows) {
      SelectorPanel.getItemsPanel(this.panel).remove(row);
      if (flag)
      {
        return;
      }
    }
    SelectorPanel.updateVisibilityOf(this.panel);
    SelectorPanel.revalidateFrom(this.panel, false);
    this.panel.repaint();
  }
}
