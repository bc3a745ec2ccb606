/*
 * Builds a two-column table of extra order fields for one row item. The first column uses
 * OrderCellRenderer, and the second uses ValueCellRenderer and OrderCellEditor. The static
 * filterColumns picks which columns may appear, using isColumnVisible and matchesParameter. Each
 * refreshModel passes visibleColumns through the column filter into the model, shows or hides the
 * XML algo and hedging inline panels depending on the selection, and then fits the window height.
 * An observer is attached to the owner's selection in the constructor and detached in destroy.
 * Static package accessors let the separate listener and task classes reach private state.
 */
package qmor.additionalparams;

import norrivio.Attribute;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observer;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import feature.hedging.inline.HedgingInlinePanel;
import feature.xmlalgo.inline.XmlAlgoInlinePanel;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.AttributeColumn;
import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.OrderColumn;
import jcolumn.OrderColumns;

import jfix.SecType;

import jtable.basic.PageView;

import veldaren.table.sparse.SparsePanel;
import veldaren.table.sparse.SparseTable;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ArrayUtils;
import jutils.thread.PacedTask;

import qmor.Panels;

import trader.extendedentry.attached.EntryContext;
import trader.permticket.flowline.FlowlineColumn;
import trader.permticket.flowline.FlowLinePanel;

public class OrderTable extends PageView {
	private static final Border border = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		private static final Font verdanaFont = Font.decode("Verdana-11");
	    private static final Font defaultFont = verdanaFont ;
	private static final Font dialogFont = Font.decode("Dialog-11");
  public static final boolean enabled = true;
	static final int singleSelection = ListSelectionModel.SINGLE_SELECTION;
	static final int singleInterval = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
	private static final Color whiteColor = Color.WHITE;
	private static final Color blackColor = Color.BLACK;
	private static final Color foregroundColor = blackColor;
    private static final Color noColor = null;
	private static final Color darkGrayColor = Color.decode("#3C3C3C");
	private static final Color separatorColor = darkGrayColor;
    public static final Color lightGrayColor = Color.decode("#D7D7D7");

	private static final int preferredWidth = 240;
	private static final int defaultRowHeight = 16;
	private static final int rowMargin = 2;

	private static final int borderGap = 5;

	/**
	 * In derivative mode a column stays only if its id is here or in the extra ids (when allowed).
	 * These ids also feed collectAttributeClasses.
	 */
	private static final Set<Integer> attachedColumnIds = new HashSet<Integer>(
			Arrays
					.asList(
							3180,
							3294,
							3642,
							3190,
							3520
			));

	/**
	 * Ids listed here make a column a candidate for display in isColumnVisible, the same as ids in
	 * the caller's extended set.
	 */
	private static final Set<Integer> hiddenColumnIds = new HashSet<Integer>(
			Arrays
					.asList(
							3180,
							3240,
							3308,
							3220,
							3130,
							3230,
							3294
			));

	/**
	 * These ids count in isColumnVisible only while isAvailable returns true.
	 * collectAttributeClasses always includes them.
	 */
	private static final Set<Integer> extraColumnIds = new HashSet<Integer>(
			Arrays
					.asList(
							3570
			));

	private final OrderTableContext tableContext;
	private final OrderCellEditor cellEditor;
	private final ColumnFilter columnFilter;
	/**
	 * The caller's set, held by reference. It is re-filtered through columnFilter on every
	 * refreshModel.
	 */
	private final Set<Column> visibleColumns;

	/**
	 * Set at the very end of destroy, so any later call to destroy returns at once.
	 */
	private boolean destroyed = false;

	private XmlAlgoInlinePanel xmlPopup;
    private HedgingInlinePanel hedgingPopup;
	private JComponent xmlPanel;
    private JComponent hedgingPanel;

	private PacedTask refreshTask = new RefreshTask(this, 10);

	private Observer observer = new OwnerUpdateObserver(this);

	private static ClientApp session() {
		return ClientApp.getInstance();
	}

  private static boolean isAvailable() {
    return session().getFeatures().extraColumnsAllowed();
  }

	private OrderTableModel getTableModel() {
		return (OrderTableModel) super.getModel();
	}

	public OrderTable(RowItem owner, WintabColorSchemaStyle headerStyle,
			Set<Column> visibleColumns) {
		// No model is passed here; initialize installs the OrderTableModel.
		super(null, null);
		// The context is built first because the editor and the column filter both need it.
		// attachListeners must follow initialize so that its model listener goes on the real
		// model.
		this.tableContext = new OrderTableContext(this, owner);
		this.cellEditor = new OrderCellEditor(tableContext);
		this.columnFilter = new ColumnFilter(tableContext);
		this.visibleColumns = visibleColumns;
		initialize();
		applyStyle(headerStyle);
		attachListeners(owner);
		installKeyBindings();
	}

	private void initialize() {
		OrderTableModel model = new OrderTableModel(tableContext,
				null);
		setModel(model);
		// The model is filled before columns 0 and 1 are looked up, because getColumn throws when
		// the column model has fewer columns than the index.
		refreshModel();

		TableColumn column0 = getColumnModel().getColumn(0);
		column0.setCellRenderer(new OrderCellRenderer(tableContext.getRendererModel()));

		TableColumn column1 = getColumnModel().getColumn(1);
		column1.setCellRenderer(new ValueCellRenderer());
		column1.setCellEditor(cellEditor);

		TableLayout.fit(this, preferredWidth, borderGap,
				15, false);
	}

	private void applyStyle(WintabColorSchemaStyle headerStyle) {
      // Only IBIS_BLACK gives a black background; every other style gets the light gray.
      if (headerStyle == WintabColorSchemaStyle.IBIS_BLACK) {
        setBackground(Color.BLACK);
      } else {
        setBackground(lightGrayColor);
      }
		setRowHeight(18);

		setRowMargin(rowMargin);
		// With single selection, moveSelection can step from the one selected row.
		setSelectionMode(singleSelection);
		// A keystroke on a cell starts editing and moves focus into the editor component.
		setSurrendersFocusOnKeystroke(true);
	}

	private void attachListeners(RowItem owner) {
		// destroy detaches this same observer through the context's selection.
		owner.getSelection().attach(observer);

		runRefresh();

		getModel().addTableModelListener(new TableChangeListener(this));
		cellEditor.addCellEditorListener(new CellEditingListener(this));

		addMouseListener(new PressListener(this));
	}

	private void installKeyBindings() {
		// ... TAB
		new NextCellAction(this, this, KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
				0));
		new PreviousCellAction(this, this, KeyStroke.getKeyStroke(
				KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
		// ... ESC
		new CloseWindowAction(this, this, KeyStroke.getKeyStroke(
				KeyEvent.VK_ESCAPE, 0));
	}

	/**
	 * The set removes duplicates, so a class shared by several ids or entry contexts appears once.
	 * The extra ids are included here whether or not isAvailable allows them.
	 */
	public static Set<Class<?>> collectAttributeClasses() {
		Set<Class<?>> set = new HashSet<Class<?>>();
		addColumnAttributeClasses(attachedColumnIds, set);
		addColumnAttributeClasses(extraColumnIds, set);
		addAttributeClasses(EntryContext.PRIMARY.getColumnIds(), set);
		addAttributeClasses(EntryContext.SECONDARY.getColumnIds(), set);
		addAttributeClasses(EntryContext.TERTIARY.getColumnIds(), set);
		return set;
	}

	private static void addAttributeClasses(int[] keys, Set<Class<?>> destination) {
		// A null or empty id array adds nothing.
		if (keys != null && keys.length > 0) {
			// Converting to a set collapses duplicate keys before the column lookup.
			Set<Integer> ids = new HashSet<Integer>(keys.length);
			for (int key : keys) {
				ids.add(key);
			}
			addColumnAttributeClasses(ids, destination);
		}
	}

	private static void addColumnAttributeClasses(Set<Integer> ids, Set<Class<?>> destination) {
		OrderColumns columns = OrderColumns.INSTANCE;
		for (Integer id : ids) {
			Column column = columns.getColumn(id);
			// A null result from getColumn also fails instanceof, so unknown ids are skipped here
			// as well.
			if (!(column instanceof AttributeColumn)) {
				continue;
			}
			Attribute attribute = ((AttributeColumn) column).getAttribute();
			if (attribute != null) {
				destination.add(attribute.getClass());
			}
		}
	}

	/**
	 * Starts from all columns and returns every one of them when the owner has no layout.
	 * Otherwise each column that fails isColumnVisible is removed through the iterator, which
	 * avoids a ConcurrentModificationException during the loop.
	 */
	public static Set<Column> filterColumns(RowItem owner, Set<Integer> extended) {
		SelectionModel selection = owner.getSelection();

		Set<Column> columns = new HashSet<Column>(AllColumns.all());

		if (owner.getLayout() == null) {
			return columns;
		}
		Columns owners = owner.getLayout().getColumns();
		boolean derivative = false;
		// When the owner's table is a SparseTable inside a FlowLinePanel, the container entry's
		// layout supplies the linked ids and derivative mode is switched on.
		if (owner != null && owner.getTable() instanceof SparseTable) {
			SparseTable table = (SparseTable) owner.getTable();
			Container parent = table.getContainer();
			if (parent != null
					&& SwingUtilities.getAncestorOfClass(FlowLinePanel.class, table.getContainer()) != null) {
				// The cast assumes that the container of such a table is a SparsePanel.
				owners = ((SparsePanel) table.getContainer()).getEntry().getLayout().getColumns();
				derivative = true;
			}
		}

		// Every id linked from a layout column is gathered here; in non-derivative mode these ids
		// are hidden.
		Set<Integer> owned = new HashSet<Integer>();
		for (Column column : owners) {
			Collection<Integer> ownerColumns = column.getLinkedIds(owner);
			if (ownerColumns != null && !ownerColumns.isEmpty()) {
				owned.addAll(ownerColumns);
			}
		}

		for (Iterator<Column> iterator = columns.iterator(); iterator.hasNext();) {
			Column column = iterator.next();
			if (!isColumnVisible(owner, selection, extended, owned,
					column, columns, derivative)) {
				iterator.remove();
			}
		}

        // When column 3294 is the only survivor, its string value decides whether the whole set is
        // cleared. For example, an empty value clears it, and "FUNDSERV" with a CRYPTO selection
        // clears it. Otherwise the set is kept only if the selection is not restricted.
        if (columns.size() == 1) {
            Column column = columns.iterator().next();
            if (column.getId() == 3294) {
                String value = (String)((OrderColumn) column).getValue(owner);
                boolean available = true;
                if (jfix.Strings.isEmpty(value))
                    available = false;
                else if (selection.getSecType() == SecType.CRYPTO
                        && "FUNDSERV".equals(value))
                    available = false;
                else if (selection.getSecType() == SecType.IND
                        && "IDEALPRO".equals(value))
                    available = false;
                else
                    available = !selection.isRestricted();
                if (!available)
                    columns.clear();
            }
        }

		return columns;
	}

	/**
	 * A linear search that returns null when no column has the id.
	 */
	private static Column findColumn(Set<Column> columns, int id) {
		for (Column column : columns) {
			if (column.getId() == id) {
				return column;
      }
    }
		return null;
	}

	private static boolean isColumnVisible(
			RowItem owner, SelectionModel selection,
			Set<Integer> extended, Set<Integer> owned,
			Column column, Set<Column> columns, boolean derivative) {
    // The extra ids take part only while the session features allow extra columns.
    Set<Integer> extra = isAvailable() ? extraColumnIds :Collections.<Integer> emptySet();
		// In derivative mode every column starts as a candidate. Otherwise the id must be in
		// extended, the hidden ids or the allowed extra ids. For example, in normal mode an id in
		// extended and not in owned still has to pass matchesParameter.
		boolean visible = derivative
				|| extended.contains(column.getId())
				|| hiddenColumnIds.contains(column.getId())
				|| extra.contains(column.getId());
		if (visible && !derivative) {
			visible = !owned.contains(column.getId());
		}
		if (visible && derivative) {
			// Derivative mode drops FlowlineColumn instances, then keeps only attached or allowed
			// extra ids.
			visible = !(column instanceof FlowlineColumn);
		}
		if (visible && derivative) {
			visible = attachedColumnIds.contains(column.getId()) || extra.contains(column.getId());
		}
		if (visible) {
			visible = matchesParameter(owner, column);
		}
		if (derivative) {
			// column 3520 is only shown while column 3190 does not apply
			if (column.getId() == 3520) {
				// If 3190 is not in the set, column 3520 keeps the result it already has.
				Column pegPrice = findColumn(columns, 3190);
				visible = visible && matchesParameter(owner, column);
				if (visible && pegPrice != null) {
					visible = !matchesParameter(owner, pegPrice);
				}
			}
		}
		return visible;
	}

	/**
	 * Any column that is not an OrderColumn never matches.
	 */
	private static boolean matchesParameter(RowItem owner, Column column) {
		boolean matches = false;
		if (column instanceof OrderColumn) {
			OrderColumn orderColumn = (OrderColumn) column;
			AdditionalParameterType acceptedType = orderColumn
					.getAdditionalParameterType(owner);
			if (acceptedType == null) {
				// A missing parameter type is treated like EXCLUDE, so the column is hidden.
				acceptedType = AdditionalParameterType.EXCLUDE;
			}
			switch (acceptedType) {
				case EXCLUDE:
          matches = false;
          break;
				case PRICE_ZONE:
				case INCLUDE_IF_NOT_NULL:
          // Both types need a display value that getDisplayValue does not turn into null.
          matches = getDisplayValue(owner, orderColumn) != null;
          break;
				case EDITABLE:
          matches = canEdit(owner, orderColumn);
          break;
        case ANY:
          // The column is shown if it can be edited or if it already has a value.
          matches = canEdit(owner, orderColumn)
                || getDisplayValue(owner, orderColumn) != null;
          break;
				case INLINE:
          if (orderColumn instanceof AttributeColumn) {
            // An attribute column matches when its attribute's class is among the contract's
            // attributes.
            matches = orderColumn.getContract(owner).getAttributes()
                .contains(((AttributeColumn) orderColumn).getAttribute().getClass());
          } else {
            matches = false;
          }
          break;
				default:
          // Any other parameter type always matches.
          matches = true;
          break;
			}
		}
		return matches;
	}

	protected void closeWindow() {
		// Does nothing when the table is not inside a window.
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.dispose();
		}
	}

	private void moveSelection(int step) {
		// If an edit is in progress and cannot be stopped, the selection stays where it is.
		if (isEditing() && !getCellEditor().stopCellEditing()) {
			return;
		}
		// With no row selected this is -1, so a step of 1 starts the scan at row 0.
		int row = getSelectedRow();
		int column = 1;
		int rowCount = getRowCount();
		// At most rowCount steps are tried, so the loop ends even when no value cell is editable.
		// With zero rows it does not run at all.
		int remaining = rowCount;
		while (remaining > 0) {
			// toRange bounds the row to between 0 and rowCount - 1. Only the value column is
			// searched, and the first editable cell found is selected and its editing started.
			row = TableLayout.toRange(row + step, 0, rowCount - 1);
			if (isCellEditable(row, column)) {
				changeSelection(row, column, false, false);
				editCellAt(row, column);
				return;
			}
			remaining--;
		}
	}

	@Override
	public void destroy() {
		if (destroyed) {
			return;
		} else {
			// The superclass cleanup runs only on the first call.
			super.destroy();
		}

		TableCellEditor cellEditor = getCellEditor();
		if (cellEditor != null) {
			cellEditor.stopCellEditing();
		}

		if (observer != null) {
			tableContext.getSelection().detach(observer);
		}

		if (xmlPopup != null) {
			// The field is cleared before the destroy task is queued, so later show and hide calls
			// no longer see this popup.
			final XmlAlgoInlinePanel popup = xmlPopup;
			xmlPopup = null;
			ArrayUtils.runLater(new XmlDestroyTask(this, popup));
		}

    if (hedgingPopup != null) {
			final HedgingInlinePanel popup = hedgingPopup;
			hedgingPopup = null;
      ArrayUtils.runLater(new HedgingDestroyTask(this, popup));
		}

		destroyed = true;
	}

	public Rectangle getRowRect(int row) {
		// The rectangle of column 0, including spacing, is widened to the full table width.
		Rectangle bounds = getCellRect(row, 0, true);
		bounds.width = getSize().width;
		return bounds;
	}

	private void showXmlPopup() {
		Container parent = getParent();
		// A new popup is created only when none exists and the table has a parent. Its panel is
		// stored later by the scheduled task through setXmlPanelOf.
		if (xmlPopup == null && parent != null) {
			xmlPopup = new XmlAlgoInlineAdapter(this);
			ArrayUtils.schedule(new XmlPopupTask(this, parent));
		}
	}

	private void hideXmlPopup() {
		// Until that task has stored the panel, a hide returns early and the popup stays.
		if (xmlPopup == null || xmlPanel == null) {
			return;
		}

		Panels.close(xmlPanel, true);
		xmlPopup.destroy();
		xmlPopup = null;
		xmlPanel = null;
		updateLayout();
	}

  private void showHedgingPopup(){
    Container parent = getParent();
		// Follows the same rules as the XML popup: the panel is stored later through
		// setHedgingPanelOf.
		if (hedgingPopup == null && parent != null) {
			hedgingPopup = new HedgingInlineAdapter(this);
			ArrayUtils.schedule(new HedgingPopupTask(this, parent));
		}
  }

  private void hideHedgingPopup(){
    // Needs both the popup and its panel, just as hideXmlPopup does.
    if (hedgingPopup == null || hedgingPanel == null) {
			return;
		}

		Panels.close(hedgingPanel, true);
		hedgingPopup.destroy();
		hedgingPopup = null;
		hedgingPanel = null;
		updateLayout();
  }

	private void updateLayout() {
		resizeWindow();
	}

	private void runRefresh() {
		refreshTask.restart();
	}

	private void refreshModel() {
		((OrderTableModel) getModel()).setColumns(columnFilter
				.filter(visibleColumns));
		validate();

		SelectionModel selection = tableContext.getSelection();
		if (selection == null) {
			hideXmlPopup();
		} else {
			if (selection.hasXmlAlgo()) {
				showXmlPopup();
			} else {
				hideXmlPopup();
			}
		}

    // With no selection both popups are hidden, and the method returns after fitting the layout.
    if (selection == null) {
			hideHedgingPopup();
			updateLayout();
			return;
		} else {
			if (selection.hasHedging()) {
				showHedgingPopup();
			} else {
				hideHedgingPopup();
			}
		}

		updateLayout();
	}

	private void resizeWindow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window == null) {
			return;
		}

		// Only the height changes; the width the window has now is kept.
		Dimension size = window.getSize();
		window.validate();
		int newHeight = window.getPreferredSize().height;
		// When the preferred height already matches, the refit below is skipped.
		if (newHeight == size.height) {
			return;
		}
		window.setSize(size.width, newHeight);
		// The table is refit to its current width after every height change.
		TableLayout.fit(this, TableLayout.widthOf(this),
				borderGap, 15, true);
	}

	private static String getDisplayValue(RowItem owner,
			OrderColumn column) {
		String value = null;
		try {
			// An exception from getValue is logged and treated as no value.
			Object cellValue = column.getValue(owner);
			value = cellValue == null ? null : cellValue.toString();
		} catch (Exception e) {
			ArrayUtils.logError("Unable to get value for column: "
					+ column, e);
		}
		// An empty value, or "N/A" in any letter case, becomes null, so "n/a" counts as absent.
		if (value == null || value.length() <= 0 || value.equalsIgnoreCase("N/A")) {
			value = null;
		}
		return value;
	}

	private static boolean canEdit(RowItem owner, OrderColumn column) {
    // The view is derived from the owner by OrderTableContext.viewOf.
    return column.isEditable(OrderTableContext.viewOf(owner), owner);
	}

	@Override
	public Dimension getMinimumSize() {
		// Returning the preferred size keeps layouts from shrinking the table below it.
		return super.getPreferredSize();
	}

	private void handleMouse(MouseEvent event) {
		Point point = event.getPoint();
		int rowIndex = rowAtPoint(point);
		// The view column is converted to the model index before it reaches the model.
		int columnIndex = convertColumnIndexToModel(columnAtPoint(point));

		// A point outside any row or column gives -1, and such clicks are ignored.
		if (rowIndex < 0 || columnIndex < 0) {
			return;
		}

		((OrderTableModel) getModel()).handleMouse(rowIndex, columnIndex,
				event);
	}

	// Access for the listeners and renderers of the table

	static void runRefreshOf(OrderTable table) {
		// The refresh goes through the paced task instead of calling refreshModel directly.
		table.runRefresh();
	}

	static void refreshModelOf(OrderTable table) {
		table.refreshModel();
	}

	static XmlAlgoInlinePanel xmlPopupOf(OrderTable table) {
		return table.xmlPopup;
	}

	static void setXmlPanelOf(OrderTable table, JComponent panel) {
		// This is how a scheduled popup task stores the panel that hideXmlPopup later closes.
		table.xmlPanel = panel;
	}

	static HedgingInlinePanel hedgingPopupOf(OrderTable table) {
		return table.hedgingPopup;
	}

	static void setHedgingPanelOf(OrderTable table, JComponent panel) {
		// This is how a scheduled popup task stores the panel that hideHedgingPopup later closes.
		table.hedgingPanel = panel;
	}

	static void updateLayoutOf(OrderTable table) {
		table.updateLayout();
	}

	static void handleMouseOf(OrderTable table, MouseEvent event) {
		table.handleMouse(event);
	}

	static Color getBlackColor() {
		// Black here is also the foreground color.
		return blackColor;
	}

	static Color getDarkGrayColor() {
		return darkGrayColor;
	}

	static Font getDialogFont() {
		return dialogFont;
	}

	static Font getDefaultFont() {
		// The default font is the same object as the Verdana font.
		return defaultFont;
	}

	static void moveSelectionOf(OrderTable table, int step) {
		// Any step value is passed on; moveSelection bounds the resulting row.
		table.moveSelection(step);
	}

	/** The text a cell shows for the column of the row: its value, or nothing. */
	static String getCellText(RowItem owner, OrderColumn column) {
		// A value that getDisplayValue turns into null gives a cell with no text.
		return getDisplayValue(owner, column);
	}
}
