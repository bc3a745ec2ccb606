/*
 * Builds and tracks the attached popups that open from rows of entry tables. showPopup creates a
 * SpreadBuilderPanel2 for the clicked row, wraps it in an AttachedPopup and records it by row id.
 * It copies in the window listeners registered for that table through addListener, then schedules
 * a PopupShowTask, which later calls back into positionPopup before the popup is packed and
 * displayed. The popups and tableListeners maps live in the lazily created shared instance.
 */
package feature.spreadbuilder.ui;

import norrivio.Attribute;
import norrivio.attribs.OrderRef;
import norrivio.attribs.RoutedOrderId;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLEditorKit;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.Column;
import jcolumn.hints.MissingAttribsColumn;

import jtable.basic.TableView;

import veldaren.table.sparse.SparseTable;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ArrayUtils;

import trader.common.FontUtils;
import trader.tab.TabModel;

import feature.selector.menu.MenuActionListener;

import qmor.PopupAnchor;
import qmor.additionalparams.AttachedPopup;

public class SpreadPopupFactory implements trader.common.factory.Bean, trader.extendedentry.factory.PopupFactory {
    /**
     * Window listeners to attach to each popup opened from a given table; a table's entry is
     * removed once its last listener is removed.
     */
    private final Map<JTable, Set<WindowListener>> tableListeners = new HashMap<>();
    private static SpreadPopupFactory instance;
    /**
     * Latest popup per row id. An entry is overwritten by the next popup for the same id, and
     * getPopup ignores one that is no longer displayable.
     */
    private final Map<Integer, AttachedPopup> popups = new HashMap<>();
    /**
     * Fixed attributes that buildMissingAttribsPopup lists ahead of the row's own order
     * attributes.
     */
    private static final List<Attribute> attributes = Arrays.asList(new Attribute[]{new OptionSpreadParametersPopupFactory$TifToDisplay(null), OrderRef.INSTANCE});

    /**
     * Synchronized so two first callers cannot create two instances; with guard at 0 the instance
     * is created on the first call.
     */
    public static synchronized SpreadPopupFactory getInstance() {
        SpreadPopupFactory current = instance;
        if (SpreadBuilderTab.guard == 0) {
            if (instance == null) {
                instance = new SpreadPopupFactory();
            }
            current = instance;
        }
        return current;
    }

    @Override // trader.extendedentry.factory.PopupFactory
    public void showPopup(TableView tableView, JTable sourceTable, Point clickPoint, RowItem row, trader.extendedentry.EntryColumns columns, ActionMap actions, WintabColorSchemaStyle skin, boolean safe, MenuActionListener actionListener) {
        int guard = SpreadBuilderTab.guard;
        // No columns or no row means no popup and no change to any state.
        if (columns.getColumns().isEmpty() || row == null) {
            return;
        }
        // getLocation is relative to the parent, so the point is converted from the parent's space
        // to give the table's screen bounds.
        Point tableLocation = sourceTable.getLocation();
        SwingUtilities.convertPointToScreen(tableLocation, sourceTable.getParent());
        Rectangle bounds = new Rectangle(tableLocation, sourceTable.getSize());
        AttachedPopup existing = getPopup(row.getId());
        Component invoker = existing;
        if (guard == 0) {
            // a second click on the same row closes the open popup
            if (invoker != null) {
                existing.dispose();
                return;
            }
            // Otherwise the popup is anchored to whatever PopupAnchor finds under the click point
            // in the source table.
            invoker = PopupAnchor.find(sourceTable, clickPoint);
        }
        trader.common.hotkey.HotkeyContext hotkeyContext = getHotkeyContext(ArrayUtils.getWindow(sourceTable));
        SpreadBuilderPanel2 panel = createPanel(tableView, row, columns, actions, bounds, sourceTable.getFont(), skin, hotkeyContext, safe);
        AttachedPopup popup = AttachedPopup.create(invoker, 2, safe);
        popup.setContentPane(panel.getComponent());
        // Replaces any earlier popup stored for this row id.
        this.popups.put(row.getId(), popup);
        Set<WindowListener> listeners = this.tableListeners.get(sourceTable);
        if (guard == 0) {
            if (listeners != null) {
                // Only listeners registered before this moment are copied; a listener added later
                // through addListener does not reach a popup that is already open.
                Iterator<WindowListener> it = listeners.iterator();
                while (it.hasNext()) {
                    WindowListener windowListener = it.next();
                    popup.addWindowListener(windowListener);
                }
            }
            popup.addWindowListener(new DialogCloseListener(this, actionListener, panel, popup));
            FontUtils.applyFonts((RootPaneContainer) popup);
            // Layout is deferred: PopupShowTask runs from the TaskQueue and in turn posts
            // PopupLayoutTask, which positions, packs, refreshes and displays the popup.
            obtator.jutils.thread.TaskQueue.schedule(50, new PopupShowTask(this, sourceTable, popup, panel, clickPoint, bounds, safe));
        }
    }

    /**
     * Shows an HTML popup listing the row's attributes whose key matches a column key: first the
     * fixed attributes, then the order's own attributes, with the routed order id placed last when
     * the order has one.
     */
    private void buildMissingAttribsPopup(TableView tableView, trader.extendedentry.EntryColumns columns, boolean safe, Component invoker, RowItem row) {
        int guard = SpreadBuilderTab.guard;
        MissingAttribsColumn column = new MissingAttribsColumn();
        ArrayList missingAttributes = new ArrayList();
        Set set = columns.getColumns();
        if (jutils.CollectionUtils.isEmpty(set)) {
            return;
        }
        SelectionModel model = row.getModel();
        HashSet attributeKeys = new HashSet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            attributeKeys.add(((Column) it.next()).getAttributeKey());
        }
        Iterator<Attribute> it2 = attributes.iterator();
        while (it2.hasNext()) {
            Attribute attribute = it2.next();
            // Attributes without a key are never listed.
            if (attribute.getKey() != null && attributeKeys.contains(attribute.getKey())) {
                missingAttributes.add(attribute);
            }
        }
        Iterator it3 = model.getOrderAttributes().values().iterator();
        while (it3.hasNext()) {
            Attribute orderAttribute = (Attribute) it3.next();
            if (orderAttribute.getKey() != null && attributeKeys.contains(orderAttribute.getKey())) {
                missingAttributes.add(orderAttribute);
            }
        }
        String routedOrderId = model.getOrderAttributes().getRoutedOrderId();
        // The routed order id is appended even when no column names its key, provided the order
        // has a non-empty one. Removing it first keeps it from appearing twice, and List.remove
        // drops only the first match.
        if (ArrayUtils.isNotEmpty(routedOrderId)) {
            // keep the routed order id as the last entry
            missingAttributes.remove(RoutedOrderId.INSTANCE);
            missingAttributes.add(RoutedOrderId.INSTANCE);
        }
        column.setAttributes(missingAttributes);
        column.setUseHtml(true);
        column.setShowEmpty(false);
        String renderText = column.getText(tableView, row, null);
        // An empty rendering produces no popup at all.
        if (ArrayUtils.isNotEmpty(renderText)) {
            AttachedPopup popup = AttachedPopup.create(invoker, 2, safe);
            JTextPane contentPane = new JTextPane();
            contentPane.setEditorKit(new HTMLEditorKit());
            contentPane.setText(renderText);
            contentPane.setEditable(false);
            contentPane.setFocusable(false);
            contentPane.setOpaque(false);
            if (guard == 0) {
                // In the dark theme the pane is told to honour its own foreground, so the HTML
                // text renders white.
                if (ClientApp.getInstance().getSettings().isDarkTheme()) {
                    contentPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
                    contentPane.setForeground(Color.WHITE);
                }
                popup.setContentPane(contentPane);
            }
            // Pack and display run later through ArrayUtils.runLater, after the content pane is
            // set.
            ArrayUtils.runLater(new PopupPackTask(this, popup));
        }
    }

    /**
     * Narrows the popup to a computed width while keeping its right edge fixed. A SparseTable uses
     * the table width minus 3 (safe) or 2. Otherwise it uses the connector's right edge in table
     * coordinates minus 15, or the click x minus 10 when there is no connector or it has no
     * parent. Example: bounds x 500, width 300 and a computed 165 give x 635, width 165, so the
     * right edge stays at 800.
     */
    void positionPopup(JTable table, AttachedPopup popup, SpreadBuilderPanel2 content, Point clickPoint, Rectangle tableBounds, boolean safe) {
        int desiredRightEdge;
        int guard = SpreadBuilderTab.guard;
        Point screenPoint = new Point(clickPoint);
        SwingUtilities.convertPointToScreen(screenPoint, table);
        // A popup whose placement is 4 keeps its bounds untouched.
        if (guard == 0 && popup.getPlacement() == 4) {
            return;
        }
        Rectangle bounds = popup.getBounds();
        if (guard == 0 && table instanceof SparseTable) {
            desiredRightEdge = tableBounds.width - (safe ? 3 : 2);
        } else {
            Component connector = guard == 0 ? popup.getConnector() : table;
            if (guard == 0 && (connector == null || connector.getParent() == null)) {
                desiredRightEdge = clickPoint.x - 10;
            } else {
                Point pt = connector.getLocation();
                pt = SwingUtilities.convertPoint(connector.getParent(), pt, table);
                desiredRightEdge = pt.x + connector.getWidth() - 15;
                if (guard != 0) {
                    desiredRightEdge = clickPoint.x - 10;
                }
            }
        }
        // A computed width of 0 or less, such as a click at x 5 giving -5, leaves the bounds as
        // they are.
        if (desiredRightEdge > 0) {
            bounds.x += bounds.width - desiredRightEdge;
            bounds.width = desiredRightEdge;
            popup.setBounds(bounds);
            content.getVisibilityControl().refresh();
        }
    }

    /**
     * Prefers the hotkey context of the window itself when it is a TabModel. If that context is
     * null, or the window is not a TabModel, it uses the nearest TabModel ancestor, so one must
     * exist.
     */
    private trader.common.hotkey.HotkeyContext getHotkeyContext(Window parent) {
        trader.common.hotkey.HotkeyContext context = (SpreadBuilderTab.guard != 0 || parent instanceof TabModel) ? ((TabModel) parent).getHotkeyContext() : null;
        if (SpreadBuilderTab.guard == 0 && context == null) {
            context = ((TabModel) SwingUtilities.getAncestorOfClass(TabModel.class, parent)).getHotkeyContext();
        }
        return context;
    }

    /**
     * A null listener is ignored. The per-table set is created on first use and, being a HashSet,
     * stores an equal listener only once.
     */
    @Override // trader.extendedentry.factory.PopupFactory
    public void addListener(JTable sourceTable, WindowListener windowListener) {
        int guard = SpreadBuilderTab.guard;
        if (windowListener == null) {
            return;
        }
        Set<WindowListener> listeners = this.tableListeners.get(sourceTable);
        if (guard == 0 && listeners == null) {
            listeners = new HashSet<>();
            this.tableListeners.put(sourceTable, listeners);
        }
        listeners.add(windowListener);
    }

    @Override // trader.extendedentry.factory.PopupFactory
    public void removeListener(JTable sourceTable, WindowListener windowListener) {
        int guard = SpreadBuilderTab.guard;
        if (windowListener == null) {
            return;
        }
        Set<WindowListener> listeners = this.tableListeners.get(sourceTable);
        if (guard == 0 && listeners == null) {
            return;
        }
        // The table's entry is dropped when this removal empties its set; removing an absent
        // listener changes nothing.
        boolean remove = listeners.remove(windowListener);
        if (guard == 0 && remove) {
            remove = listeners.isEmpty();
        }
        if (remove) {
            this.tableListeners.remove(sourceTable);
        }
    }

    /**
     * Returns null when no popup is stored for the id, or when the stored one is no longer
     * displayable, for example after dispose.
     */
    private AttachedPopup getPopup(int id) {
        int guard = SpreadBuilderTab.guard;
        AttachedPopup popup = this.popups.get(id);
        if (guard == 0 && popup == null) {
            return null;
        }
        if (guard == 0 && !popup.isDisplayable()) {
            return null;
        }
        return popup;
    }

    /**
     * The panel subscribes to the row's model and binds the caller's actions; its colour style is
     * always WintabColorSchemaStyle.POPUP.
     */
    private SpreadBuilderPanel2 createPanel(TableView tableView, RowItem row, trader.extendedentry.EntryColumns columns, ActionMap actions, Rectangle bounds, Font font, WintabColorSchemaStyle skin, trader.common.hotkey.HotkeyContext hotkeyContext, boolean safe) {
        SpreadBuilderPanel2 panel = new SpreadBuilderPanel2(tableView, row.getModel(), columns, bounds, font, WintabColorSchemaStyle.POPUP, hotkeyContext, safe);
        panel.getSubscriber().setModel(row.getModel());
        panel.bindActions(actions);
        return panel;
    }
}
