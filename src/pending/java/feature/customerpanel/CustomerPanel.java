/*
 * Builds a vertically stacked dashboard panel: a wrapper holds the rows panel of CustomerRow
 * components, an optional ColumnIds footer sits on the wrapper's east side, and an optional
 * NewsPanel is appended below. The constructor registers a NEWS selector subscription and a font
 * listener; dispose removes both and also releases the footer, the rows and the news panel.
 * Structural row changes (add, remove, move and footer toggles) all end by refreshing every row.
 * setActive drives both news visibility and row activation. Helper classes reach private state
 * through the static accessors at the end.
 */
package feature.customerpanel;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.Border;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SettingsListener;

import jhelp.HelpActions;

import ji18n.Language;

import veldaren.ThemedPopupMenu;

import jutils.ArrayUtils;

import feature.selector.IconRegistry;
import feature.selector.Subscription;
import trader.action.Action2;
import trader.action.TradeAction;
import trader.common.IconResources;
import trader.common.ChartContext;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.configuration.data.TraderConfig;

public class CustomerPanel extends JPanel {
    /**
     * Holds only CustomerRow components; every loop here casts its children to CustomerRow.
     */
    private final RowsPanel rows;
    private final JPanel wrapper;
    /**
     * Column header strip, created on the first showFooter and disposed and cleared by hideFooter.
     */
    private ColumnIds footer;
    private boolean active;
    private final Action2 rapidConfigAction = new RapidConfigAction(this, new ActionGroup("Rapid_Config"), IconResources.RAPID_CONFIG);
    private final Action2 monitorAction = new MonitorAction(this, LabelKeys.MONITOR.tag(), IconResources.MONITOR);
    private ThemedPopupMenu popupMenu;
    private final ParentPanel parentPanel;
    private final TraderConfig config;
    /**
     * Null whenever news is hidden; showNews creates it, and hideNews disposes and clears it.
     */
    private NewsPanel newsPanel;
    private Subscription subscription;
    /**
     * Added for getFontType() in the constructor and removed for the same font type in dispose.
     */
    private final SettingsListener fontListener = new CustomerPanelFontListener(this);

    TraderConfig getConfig() {
        return config;
    }

    Action2 getMonitorAction() {
        return monitorAction;
    }

    boolean isActive()
    {
        return this.active;
    }

    public ParentPanel getParentPanel() {
        return parentPanel;
    }

    protected FontType getFontType() {
        return FontType.GLOBAL;
    }

    private ClientApp getSession()
    {
        return ClientApp.instance();
    }

    CustomerPanel(ParentPanel parentPanel, TraderConfig config)
    {
        this.parentPanel = parentPanel;
        this.config = config;
        rows = new RowsPanel();
        wrapper = new JPanel();
        wrapper.setLayout(new BorderLayout());
        wrapper.add(rows, BorderLayout.CENTER);
        // BoxLayout on the Y axis, so panels added later, such as the news panel, stack below the
        // wrapper.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(wrapper);

        TradeAction helpAction = HelpActions.forTopic("MONITORING_TRADES_AND_ACCOUNTS_DASHBOARD_HTM");

        // The help action sits between the other two only when the session has help.
        TradeAction[] actions = getSession().hasHelp() ? new TradeAction[] {rapidConfigAction, helpAction, monitorAction} : new TradeAction[] {rapidConfigAction, monitorAction};

        Border border = ChartContext.create(Language.text("Customer_Panel"), actions, true, true);

        setBorder(border);
        addMouseListener(new PopupListener(this));

        SelectionCallback selectionCallback = new SelectionCallback(this);
        subscription = getSession().selectorManager().subscribe(IconRegistry.NEWS, selectionCallback);

        getSession().fontManager().addListener(getFontType(), fontListener);
    }

    /**
     * Releases the footer, the font listener, the parent's reference to this panel and the NEWS
     * subscription. clearRows then deactivates and removes the rows and drops the news panel.
     */
    public void dispose()
    {
        if (footer != null)
        {
            footer.dispose();
        }

        getSession().fontManager().removeListener(getFontType(), fontListener);

        parentPanel.removePanel(this);
        subscription.unsubscribe();
        clearRows();
    }

    private void onClose()
    {
        config.setShowCustomerPanel(false);
    }

    /**
     * Also passes the handler to the rows panel and to each existing row; rows added later get it
     * in addRow.
     */
    @Override
    public void setTransferHandler(TransferHandler handler)
    {
        super.setTransferHandler(handler);
        rows.setTransferHandler(handler);

        for (int i = 0; i < rows.getComponentCount(); i++) {
            ((CustomerRow) rows.getComponent(i)).setTransferHandler(handler);
        }
    }

    void applyFont()
    {
        Font font = getFontType().font();

        for (int i = 0; i < rows.getComponentCount(); i++)
            ((CustomerRow)rows.getComponent(i)).applyFont(font);

        if (newsPanel != null) {
            newsPanel.applyFont(font);
        }
    }

    /**
     * Every row with a matching key gets the text, not only the first.
     */
    void updateItemText(RowKey key, String text)
    {
        for (int i = 0; i < rows.getComponentCount(); i++)
        {
            CustomerRow row = (CustomerRow) rows.getComponent(i);
            if (row.getKey().equals(key)) {
                row.setText(text);
            }
        }
    }

    // False as soon as one ready-capable row is not ready.
    boolean isAnyRowReady()
    {
        for (int i = 0; i < rows.getComponentCount(); i++)
        {
            CustomerRow row = (CustomerRow) rows.getComponent(i);
            if((row instanceof ReadyRow) && !((ReadyRow) row).isReady())
            {
                return false;
            }
        }

        // Reached when no ReadyRow is unready, which includes a panel with no rows at all.
        return true;
    }

    boolean hasStock(Contract2 stock)
    {
        for (int i = 0; i < rows.getComponentCount(); i++)
        {
            CustomerRow row = (CustomerRow) rows.getComponent(i);
            if(row instanceof ReadyRow)
            {
                // Compares contracts by reference, not with equals.
                if(((ReadyRow) row).getContract() == stock)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Appends the row at the end, refreshes all rows, then gives the new row the panel's current
     * transfer handler.
     */
    void addRow(CustomerRow row)
    {
        rows.add(row);
        refreshRows();
        row.setTransferHandler(getTransferHandler());
    }

    /**
     * Reuses an existing footer; the rows receive it as their column ids after the refresh.
     */
    void showFooter()
    {
        if (footer == null) {
            footer = new ColumnIds();
        }

        wrapper.add(footer, BorderLayout.EAST);

        refreshRows();
        rows.setColumnIds(footer);
    }

    /**
     * Does nothing without a footer; the rows lose their column ids before the footer is disposed.
     */
    void hideFooter()
    {
        if (footer == null) {
            return;
        }

        wrapper.remove(footer);

        refreshRows();

        rows.setColumnIds(null);
        footer.dispose();
        footer = null;
    }

    /**
     * Removes only the first row with the key and deactivates it; returns false when no row
     * matches.
     */
    boolean removeRow(RowKey key)
    {
        for (int i = 0; i < rows.getComponentCount(); i++) {
            CustomerRow row = (CustomerRow) rows.getComponent(i);

            if (row.getKey().equals(key)) {
                rows.remove(i);
                row.deactivate();

                refreshRows();

                return true;
            }
        }

        return false;
    }

    /**
     * The row after the given one, or null if that row is last or not in the panel.
     */
    CustomerRow nextRow(CustomerRow toBeRemoved)
    {
        for (int i = 0; i < rows.getComponentCount(); i++) {
            CustomerRow row = (CustomerRow) rows.getComponent(i);

            if (row == toBeRemoved) {
                if (i < rows.getComponentCount() - 1) {
                    return (CustomerRow) rows.getComponent(i + 1);
                } else {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Both indices refer to the order before the move, so a forward move inserts at toBeAdded - 1
     * because the removal shifted later rows up. With rows A B C D E, moveRow(1, 3) gives A C B D
     * E and moveRow(3, 1) gives A D B C E.
     */
    void moveRow(int toBeRemoved, int toBeAdded)
    {
        if(toBeRemoved < 0 || toBeRemoved >= rows.getComponentCount())
        {
            ArrayUtils.warn("toBeRemoved index is wrong");
            return;
        }

        if (toBeRemoved == toBeAdded) {
            return;
        }

        Component row = rows.getComponent(toBeRemoved);
        rows.remove(toBeRemoved);

        // A negative target appends the row at the end.
        if (toBeAdded < 0) {
            rows.add(row);
        }
        else if (toBeRemoved < toBeAdded)
        {
            rows.add(row, toBeAdded - 1);
        } else  {
            rows.add(row, toBeAdded);
        }

        refreshRows();
    }

    /**
     * Activating first deselects the parent and updates its layout. In both cases the news panel
     * follows the flag and every row is activated or deactivated.
     */
    public void setActive(boolean active)
    {
        this.active = active;
        setNewsVisible(active);

        if (active)
        {
            parentPanel.setSelected(false);
            parentPanel.updateLayout();
        }

        setRowsExpanded(active);
    }

    /**
     * Deactivates the rows before removing them, then drops the news panel.
     */
    void clearRows()
    {
        setRowsExpanded(false);
        rows.removeAll();

        hideNews();
    }

    private void hideNews() {
        if (newsPanel != null) {
            remove(newsPanel);
            newsPanel.dispose();
            newsPanel = null;
        }
    }

    /**
     * Only when the features setting is enabled, no news panel exists yet and the session allows
     * NEWS; the new panel goes below the rows and starts at once.
     */
    void showNews() {
        boolean enabled = getSession().settings().features().isEnabled();

        if (!enabled) {
            return;
        }

        if (newsPanel == null && getSession().isFeatureAllowed(IconRegistry.NEWS)) {
            newsPanel = new NewsPanel();
            add(newsPanel);
            newsPanel.start();
        }
    }

    private void refreshRows()
    {
        for (int i = 0; i < rows.getComponentCount(); i++) {
            ((CustomerRow)rows.getComponent(i)).refresh(true);
        }
    }

    private void setRowsExpanded(boolean value)
    {
        for (int i = 0; i < rows.getComponentCount(); i++)
        {
            CustomerRow row = (CustomerRow) rows.getComponent(i);
            if (value)
            {
                row.activate();
            }
            else {
                row.deactivate();
            }
        }
    }

    public void commitRows() {
        for (int i = 0; i < rows.getComponentCount(); i++) {
            ((CustomerRow)rows.getComponent(i)).commit();
        }
    }

    public void revertRows() {
        for (int i = 0; i < rows.getComponentCount(); i++) {
            ((CustomerRow)rows.getComponent(i)).revert();
        }
    }

    Action2 getRapidConfigAction()
    {
        return rapidConfigAction;
    }

    /**
     * The menu is built once, with no row and this panel, and reused for every later popup at the
     * mouse point.
     */
    private void showPopup(MouseEvent e)
    {
        if (popupMenu == null)
        {
            popupMenu = CustomerRow.createPopupMenu(null, this);
        }

        ThemedPopupMenu menu = popupMenu;
        menu.show(this, e.getPoint().x, e.getPoint().y);
    }

    /**
     * Revalidates this panel, then the content pane of the enclosing JFrame; outside a JFrame it
     * stops after its own revalidate. A content pane that is not a JComponent is invalidated and
     * validated instead.
     */
    void revalidateFrame()
    {
        revalidate();

        JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
        Container container = frame;
        if (container == null) {
            return;
        }
        container = frame.getContentPane();
        if (container instanceof JComponent) {
            ((JComponent) frame.getContentPane()).revalidate();
        } else {
            frame.getContentPane().invalidate();
            frame.getContentPane().validate();
        }

        frame.repaint();
    }

    /**
     * Clearing the preferred size makes the layout compute it again.
     */
    void resetPreferredSize()
    {
        setPreferredSize(null);
        revalidate();
    }

    /**
     * A width of 0 lets containers shrink the panel horizontally without limit; the height stays
     * the computed minimum.
     */
    @Override
    public Dimension getMinimumSize()
    {
        Dimension size = super.getMinimumSize();
        size.width = 0;
        return size;
    }

    private void setNewsVisible(boolean enabled) {
        if (!enabled) {
            hideNews();
        }
        else {
            showNews();
        }
    }

    /**
     * Always uses the NEWS category.
     */
    public void loadNews(int page)
    {
        loadNewsItem(page, "NEWS");
    }

    /**
     * Does nothing while no news panel is shown or when NEWS is not allowed; NewsCallback receives
     * this panel and the page.
     */
    public void loadNewsItem(int page, String category)
    {
        CustomerPanel panel = this;
        if (panel.newsPanel == null) {
            return;
        }

        if (panel.getSession().isFeatureAllowed(IconRegistry.NEWS)) {
            NewsCallback callback = new NewsCallback(this, page);
            getSession().requestManager().request(page, category, true, "NewsItem", callback);
        }
    }

    /**
     * Searches by identity and returns -1 when the row is not a child.
     */
    public int indexOfRow(CustomerRow row)
    {
        for (int i = 0; i < rows.getComponentCount(); i++)
        {
            Component row1 = rows.getComponent(i);
            if (row1 == row) {
                return i;
            }
        }

        return -1;

    }

    // Accessors used by the panel's helper classes.
    static void closeConfig(CustomerPanel panel) {
        panel.onClose();
    }

    static ParentPanel parentPanelOf(CustomerPanel panel) {
        return panel.parentPanel;
    }

    static void showPopupFor(CustomerPanel panel, MouseEvent event) {
        panel.showPopup(event);
    }

    static void hideNewsOf(CustomerPanel panel) {
        panel.hideNews();
    }

    static NewsPanel newsPanelOf(CustomerPanel panel) {
        return panel.newsPanel;
    }
}
