/*
 * Adds the table's inline XML panel to the given parent, records it and lays the table out again.
 * The panel is read when the task runs, so one cleared in between is skipped.
 */
package qmor.additionalparams;

import java.awt.Container;

import feature.xmlalgo.inline.XmlAlgoInlinePanel;

/**
 * Shows the table's inline panel in the table's parent and lays the table out again; a panel
 * hidden or destroyed before the task runs is not shown.
 */
class XmlPopupTask implements Runnable {
  final OrderTable owner;
  final Container parent;

  XmlPopupTask(OrderTable owner, Container parent) {
    this.owner = owner;
    this.parent = parent;
  }

  @Override
  public void run() {
    // Null means the panel was hidden or destroyed after the task was queued.
    XmlAlgoInlinePanel popup = OrderTable.xmlPopupOf(owner);
    if (popup == null) {
      return;
    }
    parent.add(popup);
    OrderTable.setXmlPanelOf(owner, popup);
    OrderTable.updateLayoutOf(owner);
  }
}
