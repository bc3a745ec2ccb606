/*
 * Builds the extended order entry panel: a root entry component holding a flow line view over a
 * FlowLineEditor whose layout is seeded from the supplied column data. Small helper classes
 * receive this panel in their constructors and reach its private state through the package-private
 * static accessors at the bottom; they are registered on one ExtendedEntryNotifier that carries
 * events to the layout sync, the editor and the close-on-state-change listener. destroy detaches
 * listeners and clears the editor and column data, after which the layout sync listener stops
 * acting.
 */
package feature.spreadbuilder.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.SelectionModel;

import jcolumn.Column;
import jcolumn.Layout;

import jcolumn.quotedetails.DetailsProvider;

import jtable.basic.TableView;

import veldaren.wintab.WintabBorderLayout;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabDisplay;
import veldaren.wintab.WintabStatusListener;

import jutils.ArrayUtils;

import trader.common.hotkey.HotkeyTarget;
import trader.common.quote.QuoteMouseHandler;
import trader.extendedentry.EntryColumnsProvider;
import trader.extendedentry.ExtendedEntryNotifier;
import trader.extendedentry.ExtendedEntryPanel;
import trader.permticket.flowline.FlowLineEditor;
import trader.permticket.flowline.FlowLineOrderEditorFlavour;
import trader.permticket.flowline.FlowLineView;

import obtator.trader.common.DialogCallback;

public class SpreadBuilderPanel2 implements DialogCallback {

    /**
     * Column ids whose position in this list ColumnOrderComparator uses when both compared columns
     * appear in it.
     */
    private static final List<Integer> excludedColumnIds = Arrays.asList(3294, 3190, 3642, 3570, 3600, 3680, 3640, 3641, 3462, 3490);

    private static final int DEFAULT_FLOWLINE_SIZE = 16;

    private static final boolean DEFAULT_FLAG = false;

    private static final int DEFAULT_LEG_SIZE = 4;

    private final ExtendedEntryPanel rootComponent;

    private FlowLineView flowLineView;

    private ExtendedEntryNotifier subscriber;

    private final WintabDisplay visibilityControl;

    private final WintabStatusListener editorListener;

    private EntryColumnsProvider orderData;

    private FlowLineEditor flowLineEditor;

    private final WintabStatusListener layoutListener;

    private final QuoteMouseHandler mouseListener;

    /**
     * Shared by every panel and by LayoutSyncListener, so the constructor and later resyncs sort
     * columns the same way.
     */
    private static Comparator<Column> columnOrder = new ColumnOrderComparator();

    public JComponent getComponent() {
        return rootComponent;
    }

    public ExtendedEntryNotifier getSubscriber() {
        return subscriber;
    }

    public WintabDisplay getVisibilityControl() {
        return visibilityControl;
    }

    private static ClientApp getClientContext() {
        return ClientApp.getInstance();
    }

    public SpreadBuilderPanel2(TableView parentTable, SelectionModel selectionModel, EntryColumnsProvider editorData, Rectangle initialSize,
                               Font initialFont, WintabColorSchemaStyle colorScheme, trader.common.hotkey.HotkeyContext hotkeyTarget, boolean actionsAlwaysEnabled) {
        final Object table = parentTable;
        visibilityControl = new EditorVisibilityAdapter(this);
        editorListener = new OrderStateListener(this);
        layoutListener = new LayoutSyncListener(this);
        mouseListener = new QuoteClickListener(this);
        subscriber = new ExtendedEntryNotifier();
        // The helpers and the notifier must exist before the root component, which is handed both
        // this panel and the notifier.
        rootComponent = new SpreadBuilderCell(this, parentTable, subscriber);
        rootComponent.setInitialBounds(initialSize);
        JPanel tablePanel = rootComponent.getContentPanel();
        Set<? extends Column> templateColumns = editorData.getColumns();
        Layout layout = new Layout("Tmp Extended Order Entry") {
        };
        // The layout gets a sorted copy of the template columns, so the editor data's own set is
        // left unchanged by the sort.
        List<? extends Column> cl = new ArrayList<>(templateColumns);
        Collections.sort(cl, columnOrder);
        List<Column> mcl = layout.getColumns();
        mcl.addAll(cl);
        layout.initialize(getClientContext());
        orderData = editorData;
        flowLineEditor = new FlowLineEditor(layout,false) ;
        // The layout sync listener is added before the editor itself, and the close listener only
        // after the view and toolbar components are in place.
        subscriber.addListener(layoutListener);
        subscriber.addListener(flowLineEditor);
        flowLineEditor.setFlavour(FlowLineOrderEditorFlavour.EXTENDED_ORDER_ENTRY);
        flowLineView = new FlowLineView(flowLineEditor, initialFont, colorScheme, DEFAULT_FLOWLINE_SIZE,
                DEFAULT_FLAG);
        flowLineEditor.setSelectionModel(selectionModel, null);
        flowLineView.setLegSize(DEFAULT_LEG_SIZE);
        WintabBorderLayout flowLayout = new WintabBorderLayout();
        JPanel lp = new JPanel(flowLayout);
        lp.setOpaque(false);
        lp.add(flowLineView, BorderLayout.WEST);
        tablePanel.add(lp);
        // Only a SpreadBuilderComponent parent contributes extra toolbar components; any other
        // table leaves the content panel with just the flow line.
        boolean isSpreadBuilder = table instanceof SpreadBuilderComponent;
        if (isSpreadBuilder) {
            SpreadBuilderComponent sb = (SpreadBuilderComponent)table;
            ComponentsProvider cp = sb.getTable();
            List<JComponent> components = cp.getComponents();
            for (JComponent jComponent : components) {
                tablePanel.add(jComponent);
            }
        }
        subscriber.addListener(editorListener);
        rootComponent.setQuoteMouseHandler(mouseListener);
    }

    /**
     * Returns true as soon as one column is a DetailsProvider; null or empty sets give false, and
     * a non-empty set with none also logs a warning listing the set.
     */
    private boolean hasCompatibleColumns(Set<Column> table) {
        if (table == null)
            return false;
        boolean hasCompatibleColumns = !table.isEmpty();
        if (hasCompatibleColumns) {
            for (Column column : table) {
                hasCompatibleColumns = column instanceof DetailsProvider;
                if (hasCompatibleColumns)
                    break;
            }
            if (!hasCompatibleColumns)
                ArrayUtils.warn("No columns compatible with extended order entry detected:" + table);
        }
        return hasCompatibleColumns;
    }

    public void bindActions(ActionMap ac) {
        rootComponent.bindActions(ac);
    }

    /**
     * Tears down in order: unhooks the close listener and the view's status listener, destroys the
     * view, clears the fields that LayoutSyncListener checks for null, drops the mouse handler,
     * and destroys the notifier last.
     */
    @Override
    public void destroy() {
        subscriber.removeListener(editorListener);
        if (flowLineView != null) {
            subscriber.removeListener(flowLineView.getStatusListener());
            flowLineView.destroy();
        }
        flowLineEditor = null;
        orderData = null;
        rootComponent.setQuoteMouseHandler((QuoteMouseHandler)null);
        subscriber.destroy();
    }

    /**
     * Disposes the whole window holding the root component; if the component is not inside a
     * window there is nothing to close.
     */
    private void onCloseByOrderStateChange() {
        Window w = SwingUtilities.getWindowAncestor(rootComponent);
        if (w == null) {
            return;
        }
        w.dispose();
    }

    private void onEditorShown() {
        if (flowLineView == null)
            return;
        flowLineView.onShown();
    }

    private void onEditorHidden() {
        if (flowLineView == null)
            return;
        flowLineView.onHidden();
    }

    /**
     * These static methods let the helper classes in this package call the private callbacks and
     * read private fields without exposing those members publicly.
     */
    static List getExcludedColumnIds() {
        return excludedColumnIds;
    }

    static void callEditorShown(SpreadBuilderPanel2 object) {
        object.onEditorShown();
    }

    static void callEditorHidden(SpreadBuilderPanel2 object) {
        object.onEditorHidden();
    }

    static void callCloseByStateChange(SpreadBuilderPanel2 object) {
        object.onCloseByOrderStateChange();
    }

    /**
     * Returns null once destroy has run, which LayoutSyncListener treats as a signal to stop.
     */
    static EntryColumnsProvider getLayoutData(SpreadBuilderPanel2 object) {
        return object.orderData;
    }

    static FlowLineEditor getFlowLineEditor(SpreadBuilderPanel2 object) {
        return object.flowLineEditor;
    }

    static ExtendedEntryPanel getQuoteSubscriber(SpreadBuilderPanel2 object) {
        return object.rootComponent;
    }

    static Comparator getColumnOrder() {
        return columnOrder;
    }

    static FlowLineView getFlowLineView(SpreadBuilderPanel2 object) {
        return object.flowLineView;
    }
}
