/*
 * Builds a basket's table from a BasketModel, renders its cells with a BasketCellRenderer over
 * that same model, and hands model and table to a BasketController, through which reload and the
 * button listeners act. Subclasses add commands with addButton.
 */
package tordenex;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ji18n.Language;

/** A basket's orders in a table with the row commands: insert, insert empty, delete, refresh, reload. */
class BasketPanel extends JPanel {
  final BasketModel model;
  final JTable table;
  private final BasketController controller;
  private final JPanel buttons = new JPanel();

  BasketPanel(Basket basket) {
    super(new BorderLayout());
    model = new BasketModel(basket);
    table = new JTable(model);
    table.setDefaultRenderer(Object.class, new BasketCellRenderer(model));
    // The controller needs the finished model and table, so it is created after both.
    controller = new BasketController(model, table);
    addButton("Insert_row", new InsertRowListener(this));
    addButton("Delete_rows", new DeleteRowsListener(this));
    addButton("Refresh", new RefreshListener(this));
    add(new JScrollPane(table), BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
  }

  /**
   * Labels the button with the language text of key; buttons line up in the south panel in the
   * order they are added.
   */
  void addButton(String key, java.awt.event.ActionListener l) {
    JButton b = new JButton(Language.get(key));
    b.addActionListener(l);
    buttons.add(b);
  }

  static BasketController controller(BasketPanel panel) {
    return panel.controller;
  }

  /** Drops the table's selection and edit, and shows the basket as loaded. */
  static void resetOwner(BasketPanel panel) {
    // Cancels a running edit first, so a half-typed value is dropped rather than left open over
    // rows the reload replaces.
    if (panel.table.isEditing()) {
      panel.table.getCellEditor().cancelCellEditing();
    }
    panel.table.clearSelection();
    panel.controller.reload();
  }
}
