/*
 * Base panel for the activity monitor cards. It keeps a title, registers itself with the shared
 * activity monitor configuration and, in advanced mode, creates a delegate that reports back
 * through a DelegateListener. Most hooks here are empty or return null or NONE, and subclasses
 * such as OrdersPanel override the ones they support. The concrete helpers (enabling, fonts,
 * selection, auto-resize) all work on whatever getTable returns and handle a null table. destroy
 * undoes the constructor's registration with the configuration. The public static state field is
 * read here and by the package's tables, header UI and listeners to choose branches.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorConfig;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jclient.ClientApp;
import ia.ContractKey;
import jclient.CustomTable;
import jclient.TableRow;

import jcolumn.Columns;
import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import jtable.layout.LayoutTable;

import trader.action.ActionTarget;
import trader.action.ActionTargetProvider;
import trader.common.PanelKind;
import trader.common.tag.Tags;
import trader.configuration.data.ConfigDataListener;

public class ActivityMonitorPanel extends JPanel implements SelectionSource, ConfigDataListener, ActionTargetProvider {

    /**
     * Set once in the constructor; getPanelName returns it.
     */
    private final String title;

    /**
     * Looked up through ClientApp.instance() on every call, so the panel holds no reference to the
     * configuration between calls.
     */
    protected static ActivityMonitorConfig getConfig() {
        return app().getSettings().getTraderSettings().getActivityMonitorConfig();
    }

    public String getTitle() {
        return title;
    }


    public HotkeyMgr getHotkeyMgr() {
        return getConfig().getHotkeyMgr();
    }


    public Columns createColumns() {
        return new Columns();
    }

    public ActivityPanelDelegate getDelegate() {
        return delegate;
    }

    /**
     * Stays null when the constructor returns early (state 0 and not advanced mode), which is why
     * destroy checks it before use.
     */
    private ActivityPanelDelegate delegate;

    public static ClientApp app() {
        return ClientApp.instance();
    }



    /**
     * The panel registers as a config listener before anything else, so destroy must run to remove
     * that registration even for panels that never got a delegate.
     */
    public ActivityMonitorPanel(String title) {
        this.title = title;
        setBackground(jutils.Palette.BACKGROUND);
        getConfig().addListener(this);

        if (state == 0) {
            if (!app().isAdvancedMode()) {
                return;
            }

            // createDelegate is overridable and runs inside this constructor, before a subclass's
            // own field initializers and constructor body, so an override must not read subclass
            // fields.
            delegate = createDelegate();
        }
        // The listener keeps a reference to this panel, so delegate events reach it for as long as
        // the delegate lives.
        delegate.addListener(new DelegateListener(this));
    }


    /**
     * Right-aligns header text through a client property and takes the background and grid colours
     * from Palette, so every card's table looks the same.
     */
    public static void styleTable(JTable table) {
        table.putClientProperty("Header_Alignment", SwingConstants.RIGHT);
        table.setBackground(jutils.Palette.BACKGROUND);
        table.setGridColor(jutils.Palette.GRID);
        table.getTableHeader().setBackground(jutils.Palette.BACKGROUND);
    }


    /**
     * The viewport is made non-opaque so the scroll pane's palette background shows in the empty
     * area below the rows, and a horizontal bar appears only when the columns are wider than the
     * view.
     */
    public static JScrollPane wrapInScrollPane(Component component) {
        JScrollPane scrollPane = new JScrollPane(component);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setBackground(jutils.Palette.BACKGROUND);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return scrollPane;
    }


    /**
     * Called from the subclass constructor and again from onDataChanged, so a change to the
     * auto-resize preference is applied to an existing table. With state 0 and auto-resize on, a
     * LayoutTable gets AUTO_RESIZE_SUBSEQUENT_COLUMNS and setFixedColumnWidths(false); with
     * auto-resize off it gets AUTO_RESIZE_OFF and fixed widths true. A null table leaves
     * everything unchanged.
     */
    protected void applyAutoResize() {
        int flag = ActivityMonitorPanel.state;
        JTable table = getTable();
        if (table != null) {
            if (getConfig().isAutoResize()) {
                table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
                if (flag != 0) {
                    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                }
            } else {
                table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            }

            // This flag is reused: it first records whether the table is a LayoutTable, and in the
            // state 0 branch it is then reassigned to whether it is a CustomTable, which decides
            // whether the Classic theme is set.
            boolean applicable = table instanceof LayoutTable;

            if (flag == 0) {
                if (applicable) {
                    Layout layout = ((LayoutTable) table).layoutModel().getLayout();
                    // Fixed column widths are the inverse of auto-resize, so widths are pinned
                    // exactly when the table does not resize its columns itself.
                    boolean fixedWidths = getConfig().isAutoResize();
                    if (flag == 0) {
                        fixedWidths = !fixedWidths;
                    }

                    layout.setFixedColumnWidths(fixedWidths);
                }
                applicable = table instanceof CustomTable;
            }

            if (!applicable) {
                return;
            }

            ((CustomTable) table).setThemeKey("Classic");
        }
    }


    /**
     * Package-private factory; OrdersPanel returns an OrdersPanelDelegate instead.
     */
    ActivityPanelDelegate createDelegate() {
        return new ActivityPanelDelegate();
    }


    /**
     * With state 0 it destroys the delegate if there is one and unregisters from the
     * configuration, then it always removes all child components. OrdersPanel calls this before
     * tearing down its own parts.
     */
    public void destroy() {

        if (state == 0) {
            if (delegate != null) {
                delegate.destroy();
            }

            getConfig().removeListener(this);
        }
        removeAll();
    }



    /**
     * Reached from onWindowEvent when the window is deactivated; the event argument is not read.
     * With state 0 it returns when getTable gives null, as the base class always does.
     */
    public void clearSelection(WindowEvent event) {
        JTable table = getTable();
        if (state == 0) {
            if (table == null) {
                return;
            }

            table = getTable();
        }

        table.clearSelection();
    }


    /**
     * Hook called at the end of setPanelFont, after the table font and row height have been
     * applied.
     */
    public void onFontChanged(Font font) {

    }


    /**
     * Configuration data changed, so the auto-resize preference may have changed and is applied
     * again.
     */
    @Override
    public void onDataChanged() {
        applyAutoResize();
    }


    public void goPink(boolean inBack) {
    }


    public void setPaused(boolean isPaused) {
    }


    public String getCaption() {

        return null;
    }


    public boolean isFor(ContractKey contract) {
        return false;
    }


    @Override
    public SelectionProvider getSelectionProvider() {
        return SelectionProvider.NONE;
    }


    public JPanel getFilterPanel() {
        return null;
    }


    public void onAccountChanged() {
    }


    public void onActivated() {

    }


    public PanelKind getPanelKind() {
        return null;
    }


    /**
     * Null in the base class. setPanelEnabled, setPanelFont, applyAutoResize, clearSelection and
     * getSelectedRecords all allow for that.
     */
    public JTable getTable() {
        return null;
    }


    public void onDeactivated() {
    }


    /**
     * Also used as the panel id through getPanelId.
     */
    public String getLayoutId() {
        return Tags.ACTIVITY_MONITOR.text();
    }


    public void postCreate() {
    }


    public TableRow[] getRowObjects() {
        return null;
    }


    public void onFocus(FocusEvent e) {

    }


    @Override
    public ActionTarget getActionTarget() {
        return ActionTarget.NONE;
    }

    // What ActivityMonitorPanel2 asks of the card it shows; cards override what they have.

    /** Keeps what the card shows (scroll position, sort) before another card is shown. */
    public void saveState() {
    }

    /**
     * Component.setEnabled does not pass down to children, so the table is enabled or disabled on
     * its own as well.
     */
    public void setPanelEnabled(boolean enabled) {
        setEnabled(enabled);
        JTable table = getTable();
        if (table != null) {
            table.setEnabled(enabled);
        }
    }

    /**
     * Turns one flag into the onActivated or onDeactivated hook.
     */
    public void setActive(boolean active) {
        if (active) {
            onActivated();
        } else {
            onDeactivated();
        }
    }

    /**
     * Row height follows the font: if the font metrics give a height of 15 pixels, rows become 17
     * pixels high, which adds 2 pixels of spacing.
     */
    public void setPanelFont(Font font) {
        JTable table = getTable();
        if (table != null) {
            table.setFont(font);
            table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
        }
        onFontChanged(font);
    }

    /** Acts on the contract (e.g. selects its rows); false when the card has nothing for it. */
    public boolean dispatchAction(jclient.Contract2 contract) {
        return false;
    }

    public JPanel getComponentPanel() {
        return this;
    }

    public String getPanelName() {
        return getTitle();
    }

    public String getPanelId() {
        return getLayoutId();
    }

    /** The rows selected in the card's table. */
    public jclient.RowItem[] getSelectedRecords() {
        // A table that is not a CustomTable, null included, gives an empty array, and selected
        // rows that are not RowItems are skipped, so the result can be shorter than the selection.
        JTable table = getTable();
        java.util.List<jclient.RowItem> rows = new java.util.ArrayList<jclient.RowItem>();
        if (table instanceof CustomTable) {
            for (TableRow row : ((CustomTable) table).getSelectedRowObjects()) {
                if (row instanceof jclient.RowItem) {
                    rows.add((jclient.RowItem) row);
                }
            }
        }
        return rows.toArray(new jclient.RowItem[0]);
    }

    /**
     * Only WINDOW_DEACTIVATED acts: leaving the window clears the table selection. Every other
     * window event is ignored.
     */
    public void onWindowEvent(WindowEvent event) {
        if (event.getID() == WindowEvent.WINDOW_DEACTIVATED) {
            clearSelection(event);
        }
    }

    public void onFocusEvent(FocusEvent event) {
        onFocus(event);
    }

    /**
     * suspend and resume both go through setPaused, which does nothing here; OrdersPanel passes
     * the flag on to its table model.
     */
    public void suspend() {
        setPaused(true);
    }

    /** The icon of the card's settings button. */
    // guess: the settings button shows the configure icon
    public trader.common.ButtonConfig getSettings() {
        return trader.common.ButtonConfig.CONFIG_ICON;
    }

    /** The account activity view the card is shown in; null when it is not inside one. */
    public ActivityMonitorBase getMonitor() {
        // getAncestorOfClass only returns a component of the requested class or null, so the cast
        // cannot fail.
        return (ActivityMonitorBase) javax.swing.SwingUtilities.getAncestorOfClass(ActivityMonitorBase.class, this);
    }

    /** The actions the card offers; none unless a card says. */
    public trader.action.ActionList getActions() {
        return new trader.action.ActionList();
    }

    public void resume() {
        setPaused(false);
    }

    /**
     * Public and static, so a single value is shared by every panel and read by the tables, header
     * UI and listeners in this package. Each reader takes its state 0 branch while the field holds
     * its initial value.
     */
    public static int state = 0;
}
