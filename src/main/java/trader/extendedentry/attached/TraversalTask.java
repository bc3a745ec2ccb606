/*
 * Visits the components of a panel and turns focus traversal keys on for every JTable, so Tab
 * moves focus out of a table instead of being handled by it; other components are left as they
 * are.
 */
package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.JTable;

import obtator.trader.common.traverse.ComponentVisitor;

/**
 * Lets Tab leave the tables of an attached entry panel's details for the next field, so the
 * keyboard walks through every field of the panel.
 */
class TraversalTask implements ComponentVisitor
{
  final AttachedEntryPanel panel;

  TraversalTask(AttachedEntryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void visit(Component component)
  {
    if (component instanceof JTable) {
      // With traversal keys enabled, the focus manager takes Tab and Shift+Tab before the table's
      // own key bindings get them.
      component.setFocusTraversalKeysEnabled(true);
    }
  }

  @Override
  public void afterVisit(Component component)
  {
  }
}
