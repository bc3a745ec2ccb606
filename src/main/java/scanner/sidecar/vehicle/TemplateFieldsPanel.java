/*
 * Shows a template's scanner field columns and keeps them in step with the template. refresh picks
 * one of three paths. When the scanner is unavailable, it tears everything down and shows a
 * message. On the first build, it loads a layout, keeps only the non-dummy columns, syncs the
 * template's columns into the layout, adds the field list and link panel, and registers for
 * template changes. Later calls only refresh the filter and the field list. Static accessors give
 * helper classes in the package the private layout, columns, field panel and dialog.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.DummyColumn;
import jcolumn.Layout;

import trader.common.tag.LabelKeys;
import obtator.trader.common.Destroyable;
import obtator.jutils.thread.TaskQueue;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModel;

public class TemplateFieldsPanel extends TemplatePanel implements ChangeHandler, Destroyable {

    /**
     * layout holds the columns currently shown; columns, set next to it, holds every non-dummy
     * column the layout factory offers.
     */
    private Layout layout;
    private Columns columns;
    private FieldListPanel fieldPanel;
    /**
     * At most one selector is kept open; showSelector disposes the previous one before creating
     * another.
     */
    private FieldSelectorPopup dialog;
    private Columns getColumns(){
        return columns;
    }

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException, while set is allowed.
     */
    private static List<Integer> TRACKED_IDS = Arrays.asList(956);

    public TemplateFieldsPanel(SidecarScannerTemplate template) {
        super(template);

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setOpaque(false);

        // Builds the first content at once; the superclass constructor has already stored the
        // template that refresh reads.
        refresh();
    }

    @Override
    public void refresh(){
        if (getSidecarSettings().getScannerState().isAvailable()) {
            // A non-null fieldPanel means the panel was already built, so only the filter and the
            // field list are refreshed and no rebuild happens.
            if(fieldPanel != null){
                getTemplate().setFilter(getSidecarSettings().getScannerState().getAdvancedFilter(getTemplate()));
                fieldPanel.refresh();
                return;
            }
            // Drops the earlier children, such as the unavailability label, before the layout is
            // rebuilt.
            removeAll();

            rebuildLayout();

            // An invalid template still gets its layout, but it is never registered as a listener,
            // and destroy matches this by removing only valid ones.
            if (!getTemplate().isValid())
                return;

            ((TemplateProxy) getTemplate()).addListener(this);
            return;
        }

        // scanner state not available: show only a message
        destroy();
        // destroy has just nulled fieldPanel, so the next refresh with the scanner available takes
        // the full rebuild path.
        removeAll();
        JLabel label = new JLabel(LabelKeys.SCANNER_UNAVAILABLE.getText());
        // Padding of 10 px at top, left and bottom, and none on the right.
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
        add(label);
    }

    /**
     * Order matters: doBuild and syncLayout must fill the layout before toScannerColumns reads it
     * back into the template.
     */
    private void rebuildLayout() {
        layout = loadLayout();
        columns = doBuild(layout);
        syncLayout(layout, columns);

        // Only templates that have columns get their column list rewritten from the synced layout,
        // which drops obsolete keys, and their filter refreshed.
        if( getTemplate().hasColumns() ) {
            getTemplate().setColumns(toScannerColumns(layout));
            getTemplate().setFilter((getSidecarSettings().getScannerState().getAdvancedFilter(getTemplate())));
        }

        // ColumnModelAdapter wraps this panel as the TemplateHost that the field list and its
        // ColumnListener work against.
        fieldPanel = createFieldPanel(new ColumnModelAdapter(this));
        add(fieldPanel);
        add(new ScannerLinkPanel(this));
    }

    /**
     * Copies every factory column and then removes those whose key DummyColumn marks as dummy.
     * They are collected first, so the list is not changed while it is being iterated.
     */
    private Columns doBuild(Layout layout) {
        final Columns list = new Columns();
        list.addAll(layout.getColumnFactory().getAllColumns());

        final List<Column> toRemove = new ArrayList<Column>();
        for (Column c : list)
            if (DummyColumn.isDummy(c.getKey()))
                toRemove.add(c);

        list.removeAll(toRemove);
        return list;
    }

    /**
     * Rebuilds the layout's columns in the template's scanner-column order. Keys not found in all
     * are collected as obsolete and removed from the template's columns. Example: template keys A,
     * X, B with X unknown give layout [A, B], and X is removed.
     */
    private void syncLayout(Layout layout, Columns all) {
        layout.getColumns().clear();

        final List<scanner.Column> obsolete = new ArrayList<scanner.Column>();
        for (scanner.Column c : getTemplate().getScannerColumns()) {

            final Column jc = all.findByKey(c.getKey());
            if (jc != null)
                layout.getColumns().add(jc);
            else
                obsolete.add(c);
        }

        getTemplate().getColumns().removeAll(obsolete);
    }

    private FieldListPanel createFieldPanel(TemplateHost host) {
        final FieldListPanel fl = new FieldListPanel(host);
        fl.addListener(new ColumnListener(this, host));
        return fl;
    }

    /**
     * Creates the scanner-fields layout and initialises it with the app. When the template has no
     * columns, whatever columns init placed are cleared, so the layout starts empty.
     */
    private Layout loadLayout() {
        Layout layout = jcolumn.LayoutFactory.SCANNER_FIELDS.create();
        layout.init(ClientApp.getInstance());
        if ( !getTemplate().hasColumns() ) {
            layout.getColumns().clear();
        }
        return layout;
    }

    /**
     * Builds one scanner.Column per layout column key, in layout order.
     */
    private scanner.Columns toScannerColumns(Layout layout) {
        final scanner.Columns target = new scanner.Columns();
        for (Column from : layout.getColumns()) {
            target.add(new scanner.Column(from.getKey()));
        }
        return target;
    }

    /**
     * Offers only the columns not already in the layout: the layout's columns are removed from a
     * copy() of the field panel's visible columns. Any earlier dialog is disposed, the new one
     * reports selections through SelectorListener, and a LegendBox is scheduled after a delay of
     * 500 unless tips are disabled in the scanner preferences.
     */
    private void showSelector(Component caller) {
        final Columns availableColumns =
                ColumnModelAdapter.visibleColumnsOf(fieldPanel.getModel()).copy();

        availableColumns.removeAll(layout.getColumns());
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
        ColumnHeaderModel availableModel = new ColumnHeaderModel(getTemplate(), availableColumns);
        ListSelectorModel listModel = ListSelectorModel.create(availableModel.getColumns());
        dialog = new ColumnViewScroller(this, caller, availableModel, listModel, caller);
        dialog.getSelectorPanel().addListener(new SelectorListener(this, listModel));
        dialog.setVisible(true);

        boolean showLegendBox = !ClientApp.getInstance().getPreferences().getScannerPreferences().isTipDisabled();
        if(showLegendBox)
            TaskQueue.schedule(500, new LegendBox(this)).start();
    }

    @Override
    public void destroy() {
        // Invalid templates were never registered in refresh, so only valid ones are removed.
        // Because fieldPanel is nulled, a second call does not destroy it again.
        if ( getTemplate().isValid() )
            ((TemplateProxy)getTemplate()).removeListener(this);
        if( fieldPanel != null ) {
            fieldPanel.destroy();
            fieldPanel = null;
        }
    }

    @Override
    public void onTemplateChange(TemplateChangeNotice notice) {
        // Only product, region and exchange changes trigger a refresh. Name, column, filter and
        // display-chart changes are ignored here.
        if(notice.matchesAny(TemplateChangeEvent.Type.PRODUCT, TemplateChangeEvent.Type.REGIONS, TemplateChangeEvent.Type.EXCHANGES)) {
            refresh();
        }
    }

    /**
     * Package-level accessors used by helper classes to reach this panel's private state.
     */
    static Layout layoutOf(TemplateFieldsPanel panel) {
        return panel.layout;
    }

    static Columns columnsOf(TemplateFieldsPanel panel) {
        return panel.getColumns();
    }

    static FieldListPanel fieldPanelOf(TemplateFieldsPanel panel) {
        return panel.fieldPanel;
    }

    static FieldSelectorPopup dialogOf(TemplateFieldsPanel panel) {
        return panel.dialog;
    }

    static List getTrackedIds() {
        return TRACKED_IDS;
    }

    static void showSelectorFor(TemplateFieldsPanel panel, Component caller) {
        panel.showSelector(caller);
    }

}
