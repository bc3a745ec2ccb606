/*
 * Grid of combo legs for the option combo model, with striped rows, no row selection, fixed column
 * widths and room for at least three rows. It listens for font changes of getFontType, registering
 * in the constructor and removing itself in destroy; both calls use the overridable getFontType,
 * so a subclass must return the same type at both times. A font change is handed to the model's
 * view state before the table and header take it.
 */
package trader.option.combo;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;

import jclient.SettingsListener;

import jcolumn.ColumnIds;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionState;

import jtable.basic.ArIColumn;
import jtable.basic.GridTable;
import jtable.basic.TableSupport;

import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.table.PortfolioTableModel;

/**
 * The combo table.
 */
public class ComboTable
  extends GridTable<ComboLeg>
  implements SelectionSource, pelbetec.ActionBoundsSource, ColumnIds, SettingsListener
{
  final OptionCombo model;

  public FontType getFontType()
  {
    return FontType.OPTION_TRADER;
  }

  public ComboTable(OptionCombo model, OptionCombo builder)
  {
    // assigned before the super call, as setFont may be invoked while the table is built
    this.model = model;
    super(builder, builder.getLayoutManager().createColumnModelFor(ArIColumn.IdentifierMethod.COLUMN_CLASS));

    setBackground(Color.white);
    setRowSelectionAllowed(false);
    setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    setMinimumRows(3);
    // No horizontal gap between cells and one pixel between rows.
    setIntercellSpacing(new Dimension(0, 1));
    // Drops onto the table are handled by an Account built on the model.
    new DropTarget(this, new Account(model, null));

    OptionCombo.getTableController(model).attachTable(this);
    TableSupport.install(this, true);

    OptionCombo.getClient().getFontSettings().addListener(getFontType(), this);
  }

  @Override
  public void updateUI()
  {
    // Swing calls this on each look-and-feel change, so striping is set again on every new UI.
    PortfolioTableModel pui = new PortfolioTableModel();
    pui.setStriped(true);
    setUI(pui);
  }

  @Override
  public Dimension getPreferredSize()
  {
    Dimension dim = super.getPreferredSize();
    // Height ignores the base size and counts max(minimum rows, row count) rows; with three
    // minimum rows, one leg and 20-pixel rows it is 60.
    dim.height = Math.max(getMinimumRows(), getRowCount()) * getRowHeight();
    return dim;
  }

  @Override
  public SelectionState[] getSelections(SelectionCallback callback)
  {
    return null;
  }

  @Override
  public SelectionProvider getSelectionProvider()
  {
    return () -> getSelections(new SelectionCallback(this));
  }

  @Override
  public Rectangle actionBounds()
  {
    return getBounds();
  }

  @Override
  public void setFont(Font font)
  {
    // The view state gets the font first, so ComboViewState.getFont returns the new font from then
    // on.
    OptionCombo.getViewState(model).setFont(font);
    super.setFont(font);
    getTableHeader().setFont(font);
    getTableHeader().putClientProperty(JtsLFTableHeaderUI.HEADER_FONT, font);
  }

  @Override
  public void applyFont(Font font)
  {
    setFont(font);
    getTableHeader().setFont(font);
  }

  @Override
  public void destroy()
  {
    OptionCombo.getClient().getFontSettings().removeListener(getFontType(), this);
    super.destroy();
  }
}
