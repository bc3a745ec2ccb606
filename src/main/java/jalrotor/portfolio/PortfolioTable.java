/*
 * Shows an account's positions in a sortable Swing table and turns actions on the selected rows
 * into order, close, transfer, alert, ticker and last-liquidation requests. The constructor gives
 * the model its layout, registers mouse, model, feature and font listeners, then applies stored
 * settings. The no-argument applySettings also registers the settings and configuration listeners,
 * and destroy undoes those registrations plus the layout, font and feature ones. Sort order is
 * stored in the content provider's settings store: applySettings reads it into the model and
 * scrapeSettings writes the model's sort back. Popup menus are built on first right click and
 * reused, and package-level static helpers give the handler classes access to private state and
 * actions.
 */
package jalrotor.portfolio;

import feature.font.FontType;
import feature.messages.Confirmations;
import feature.selector.FeatureType;
import feature.selector.ListenerDestroyer;
import feature.selector.ListenerRemover;
import feature.selector.menu.FeatureRequest;

import ia.ContractKey;
import ia.Position;

import jalrotor.AccountSubscription;
import jalrotor.AccountTable;
import jalrotor.DvpTransferDialog;
import jalrotor.HeaderMouseListener;
import jalrotor.PortfolioType;
import jalrotor.PositionTransferHandler;
import jalrotor.base.AccountColors;
import jalrotor.base.AccountTableSupport;
import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jclient.ClientApp;
import jclient.ClosePosition;
import jclient.ClosePositionsDialog;
import jclient.Contract;
import jclient.MenuHelper;
import jclient.PositionDialog;
import jclient.SecDefConsumer;
import jclient.SettingsListener;
import jclient.TraderWindow;
import jclient.currency.AdjustPositionDialog;

import jfa.groups.Group;

import jfix.AccountNames;
import jfix.LastLiquidationRequest;
import jfix.SecType;

import pelbetec.EnterCusipAction;
import pelbetec.HotkeyAction;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderHolder;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.Selections;
import pelbetec.selection.TableSelectionProvider;

import ji18n.Language;

import elrelin.ContractDefinition;
import elrelin.ChoiceList;
import elrelin.SecDefResponse;

import belvalio.IContentProvider;
import belvalio.IExtraContentProvider;
import belvalio.SortableTableConfiguration;

import jtable.basic.BasicTableHeader;
import jtable.layout.ColumnLayout;
import jtable.row.RowTableWindow;

import veldaren.MouseMotionForwarder;

import jutils.CommonUtils;

import trader.alert.action.ShowOrNewAlertHotkey;
import trader.common.data.table.SortIcons;
import trader.common.hotkey.OrderHandler;
import trader.common.tag.Tags;
import trader.configuration.ConfigurationListener;
import trader.order.EditorType;
import trader.order.OrderOrigin;
import trader.order.proc.CloseProcessor;
import trader.tab.TabType;

/**
 * As a SecDefConsumer it receives, through process, the contract definitions that onTransfer
 * requests; as a selection source it reports the selected rows to the selection provider.
 */
public class PortfolioTable extends AccountTable<PortfolioTableModel, PortfolioLayout> implements
        SecDefConsumer, SelectionProviderHolder, SelectionSource {
    /** Set by tests to run the code paths without their checks. */
    public static boolean skipGuards;

    /**
     * AccountTableSupport.settingsKey combines this with the portfolio type and section type, so
     * each type and section pair has its own stored settings.
     */
    private static final String TABLE_KEY = "Account Portfolio Table";
    private static final String SORTING_SUFFIX = "_Sorting";

    /**
     * Used by the constructor when the tableSettingsType argument is zero or negative.
     */
    private static final int DEFAULT_SETTING_VALUE = 17;

    /**
     * Shared by every table; ascendingIcon and collapsedIcon both return this instance.
     */
    private static final Icon ASCENDING_ICON = SortIcons.create(false, 14);

    /**
     * Shared by every table; descendingIcon and expandedIcon both return this instance.
     */
    private static final Icon DESCENDING_ICON = SortIcons.create(true, 14);

    /**
     * Holds the settings store used for the sort configuration, and supplies extra popup actions
     * when it is an IExtraContentProvider.
     */
    private final IContentProvider m_contentProvider;

    private final PortfolioType m_type;
    private final SectionType m_sectionType;

    private final PortfolioLayout m_layout;
    /**
     * The same model object passed to super, kept with its concrete type so sorting, row lookup
     * and layout calls need no cast.
     */
    private PortfolioTableModel m_portoflioTableModel;

    /**
     * Null until the first single-row right click, then reused; each show first sets the clicked
     * row.
     */
    private SingleSelectPopupMenu m_singleSelectRightPopupMenu = null;

    /**
     * Null until the first multi-row right click in an IB portfolio, then reused; each show first
     * gets the current rows.
     */
    private MultipleSelectPopupMenu m_multipleSelectRightPopupMenu = null;

    /**
     * Font category under which m_fontListener is registered; setFontType moves the listener from
     * the old category to the new one.
     */
    private FontType m_fontType = FontType.ACCOUNT_FRAME;
    private final belvalio.event.SettingsListener m_settingsListener;
    private final ConfigurationListener m_configListener;

    /**
     * Passed in when the single-select popup menu is registered with the menu features.
     */
    private final ListenerDestroyer m_listenerDestroyer = new ListenerDestroyer();

    /**
     * Built on the first getSelectionProvider call and then shared by the selection callbacks of
     * all popup menus.
     */
    private SelectionProvider m_selectionProvider;

    /**
     * Returned by addFeatureListener in the constructor; destroy calls remove on it.
     */
    private final ListenerRemover m_featureListenerRemover;

    /**
     * A single instance, so the same reference is available for removal in setFontType and
     * destroy.
     */
    private final SettingsListener m_fontListener = new FontChangeHandler(this);

    @Override
    protected FontType getFontType() {
        return m_fontType;
    }

    private final PortfolioRowFilter m_filter = new PortfolioRowFilter(this);

    /** Which positions the table shows. */
    public PortfolioRowFilter getFilter() {
        return m_filter;
    }

    public PortfolioType type() {
        return m_type;
    }

    public PortfolioType getPortfolioType() {
        return m_type;
    }

    private PortfolioPanel m_section;
    private javax.swing.JScrollPane m_transfers; // the transfer page shown below the table (toggleTransfer)

    /** The section the table is shown in. */
    public void baseSection(PortfolioPanel section) {
        m_section = section;
    }

    public PortfolioPanel baseSection() {
        return m_section;
    }

    public SectionType sectionType() {
        return m_sectionType;
    }

    @Override
    public PortfolioTableModel portfolioTableModel() {
        return m_portoflioTableModel;
    }

    /**
     * Returns the same model as portfolioTableModel; every row-index lookup in this class goes
     * through it.
     */
    public PortfolioTableModel expandableModel() {
        return m_portoflioTableModel;
    }

    @Override
    public PortfolioLayout tableLayout() {
        return m_layout;
    }

    public void setFontType(FontType fontType) {
        // The listener is removed under the old type before m_fontType changes, since removal
        // names the type the listener was added under.
        control().fonts().removeFontListener(m_fontType, m_fontListener);
        m_fontType = fontType;
        ((PortfolioTableModel) getModel()).setFontType(m_fontType);
        control().fonts().addFontListener(m_fontType, m_fontListener);
    }

    public PortfolioTable(IContentProvider contentProvider, PortfolioLayout layout,
                          PortfolioTableModel model, PortfolioType type, SectionType sectionType, int[] columns,
                          int tableSettingsType) {
        // The settings key uses the same scheme as the sorting key, minus its suffix, so stored
        // column settings are kept per portfolio type and section.
        super(model, model.definition().columnModel(), contentProvider,
                AccountTableSupport.settingsKey(TABLE_KEY, type, sectionType), columns);

        m_contentProvider = contentProvider;

        m_type = type;
        m_sectionType = sectionType;

        m_layout = layout;

        m_portoflioTableModel = model;
        // The model gets the layout before the listeners are added and before the layout attaches
        // to the table.
        m_portoflioTableModel.setLayout(m_layout);

        adjustUI();

        addMouseMotionListener(new MouseMotionForwarder(new TooltipMouseHandler(this)));
        setTransferHandler(new PositionTransferHandler());

        // The header listener owns its own popup menu; the content provider's extra actions are
        // appended to it as to the row menus.
        final HeaderMouseListener mouseListener =
                new HeaderMouseListener(this, layout, control().headerSettings(), sectionType.headerKey());
        getTableHeader().addMouseListener(mouseListener);
        addExtraMenuItemsIfNeeded(mouseListener.popupMenu());

        // A general handler is registered here, and a portfolio-specific handler on the stored
        // model just below.
        getModel().addTableModelListener(new TableModelChangeHandler(this));

        m_portoflioTableModel.addTableModelListener(new PortfolioModelChangeHandler(this));

        setAutoResizeMode(layout.autoResizeMode());

        // Paired with m_layout.detach in destroy.
        layout.attach(this);

        m_settingsListener = new PortfolioSettingsListener(this);

        m_configListener = new ConfigurationChangeHandler(this);

        m_featureListenerRemover =
                control().features().addFeatureListener(new FeatureChangeHandler(this));

        // At this point getFontType still returns the initial ACCOUNT_FRAME type.
        control().fonts().addFontListener(getFontType(), m_fontListener);

        // For example a tableSettingsType of 0 or -3 applies DEFAULT_SETTING_VALUE, while 5 is
        // passed as given.
        applySettings(tableSettingsType > 0 ? tableSettingsType : DEFAULT_SETTING_VALUE);

    }

    private void adjustUI() {
        setForeground(AccountColors.foreground());
        setBackground(AccountColors.background());

        setVerticalLinesVisible(false);

        // The existing default renderer is wrapped, so HeaderRenderer receives it and can use it
        // for the base header look.
        TableCellRenderer tableHeaderRenderer = getTableHeader().getDefaultRenderer();
        getTableHeader().setDefaultRenderer(new HeaderRenderer(this, tableHeaderRenderer));
    }

    @Override
    public boolean onColumnMove(int fromIndex, TableColumn column, MouseEvent event) {
        // The base result is returned unchanged; the extra work only runs when a column was
        // actually moved.
        boolean stable = super.onColumnMove(fromIndex, column, event);

        if (column != null) {
            ColumnLayout model = tableLayout().columnLayout();
            // The model and the table both take the layout's updated column layout, so model
            // columns and view columns stay in the same order.
            portfolioTableModel().setColumnLayout(model);

            setColumnModel(model.toColumnModel());
        }

        return stable;
    }

    @Override
    public void applySettings() {
        // Besides the base settings, this registers the settings and configuration listeners and
        // restores the stored sort.
        super.applySettings();

        ClientApp.instance().settings().events().addListener(m_settingsListener);
        ClientApp.instance().settings().addConfigurationListener(m_configListener);

        SortableTableConfiguration config = getOrCreateSortingConfiguration();
        // Only a column above 0 triggers a restore; a freshly created configuration has column 1
        // and descending order, so a new table first sorts descending on column 1.
        if (config.getSortColumn() > 0) {
            m_portoflioTableModel.sort(config.isAscending(), config.getSortColumn());
            refreshSorting();
        }
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        if (m_selectionProvider == null) {
            m_selectionProvider = new TableSelectionProvider(HotkeyAction.orderHandler(this),
                            Context.ACCOUNT_PORTFOLIO, this);
        }

        return m_selectionProvider;
    }

    /**
     * The key is the table's settings key plus "_Sorting". When nothing is stored yet, a
     * descending configuration on column 1 is created and put into the store, so later calls
     * return that stored object. The cast assumes whatever sits under this key is a
     * SortableTableConfiguration.
     */
    private SortableTableConfiguration getOrCreateSortingConfiguration() {
        String key =
                AccountTableSupport.settingsKey(TABLE_KEY, type(), sectionType()) + SORTING_SUFFIX;
        SortableTableConfiguration config = (SortableTableConfiguration) m_contentProvider
                .settingsStore().get(key);
        if (config == null) {
            config = new SortableTableConfiguration();
            config.setAscending(false);
            config.setSortColumn(1);

            m_contentProvider.settingsStore().put(key, config);
        }

        return config;
    }

    @Override
    public void scrapeSettings() {
        super.scrapeSettings();

        // The object returned by the store is updated in place with the model's current direction
        // and column; no put follows.
        SortableTableConfiguration config = getOrCreateSortingConfiguration();
        config.setAscending(m_portoflioTableModel.isSortAscending());
        config.setSortColumn(m_portoflioTableModel.getSortColumn());
    }

    public int minHeight() {
        // Header minimum height plus eight rows: with a 20-pixel header and 16-pixel rows this
        // gives 148.
        return getTableHeader().getMinimumSize().height + getRowHeight() * 8;
    }

    private void updateFont(Font newFont) {
        setFont(newFont);
        // Row height is 1.24 times the font size, truncated: a 12-point font gives 14 (from
        // 14.88), a 10-point font gives 12.
        setRowHeight((int) (newFont.getSize() * 1.24));
    }

    @Override
    protected BasicTableHeader createTableHeader() {
        return new PortfolioTableHeader(this);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // Outside the tooltip area null is returned, so no tooltip shows there.
        if (!AccountTableSupport.isTooltipArea(event)) {
            return null;
        }

        return super.getToolTipText(event);
    }

    /**
     * Uses getSelectedRow, which gives the first selected index or -1; null comes back when
     * nothing is selected or the model has no row at that index.
     */
    private PortfolioRow getSelectedPortfolioRow() {
        PortfolioRow row = null;

        int row0 = getSelectedRow();

        if (row0 != -1) {
            row = expandableModel().getRow(row0);
        }

        return row;
    }

    /** Shows the table pink (its data is stale) or normal again; pink stays while pink mode is on for all tables. */
    public void goPink(boolean pink) {
        jtable.basic.PinkMode.apply(this, pink || jtable.basic.PinkMode.isOn());
    }

    public void onAdjustPositionAndCost() {
        // Works on the first selected row only and does nothing when there is none; the dialog
        // gets the main frame and the row's position.
        PortfolioRow row = getSelectedPortfolioRow();
        if (row != null) {
            AdjustPositionDialog eqDialog = new AdjustPositionDialog(control().mainFrame(), row.position());
        }
    }

    /**
     * Continues only when a row is selected, it has a contract and that contract has a CUSIP, the
     * same conditions checkCusipEnabled tests; the contract and the model go to EnterCusipAction.
     */
    private void onCheckCusip() {
        PortfolioRow row = getSelectedPortfolioRow();
        if (row == null) {
            return;
        }

        Contract secDef = row.contract();
        if (secDef == null) {
            return;
        }

        if (secDef.hasCusip()) {
            secDef = row.contract();
        } else {
            return;
        }

        EnterCusipAction.perform(secDef, expandableModel(), null);
    }

    @Override
    public void destroy() {
        // Undoes the listener registrations of applySettings and the constructor, and detaches the
        // layout, before the base class tears down.
        ClientApp.instance().settings().events().removeListener(m_settingsListener);
        ClientApp.instance().settings().removeConfigurationListener(m_configListener);

        m_layout.detach(this);
        control().fonts().removeFontListener(getFontType(), m_fontListener);
        m_featureListenerRemover.remove();

        super.destroy();
    }

    @Override
    protected void onPopupTrigger(MouseEvent event) {
        // Pending portfolios get no popup menu at all.
        if (m_portoflioTableModel.portfolioType() == PortfolioType.PENDING) {
            return;
        }

        int row = 0;
        // With several rows selected the selection is kept; otherwise the row under the mouse
        // becomes the selection and rows becomes a one-element array, holding -1 when the click
        // missed every row.
        int[] rows = getSelectedRows();

        if (rows.length > 1) {
        } else {
            row = rowAtPoint(event.getPoint());

            if (row >= 0) {
                setRowSelectionInterval(row, row);
            }

            rows = new int[] { row };
        }

        final Point p = event.getPoint();

        // Reached only with several selected rows, since the branch above always leaves one
        // element otherwise; only IB portfolios show a menu here.
        if (rows.length != 1) {
            if (m_type == PortfolioType.IB) {
                if (rows.length > 1) {
                    if (m_multipleSelectRightPopupMenu == null) {
                        m_multipleSelectRightPopupMenu =
                                new MultipleSelectPopupMenu(this,
                                        new SelectionCallback(getSelectionProvider()), true, actionContext());
                        addExtraMenuItemsIfNeeded(m_multipleSelectRightPopupMenu);
                    }

                    m_multipleSelectRightPopupMenu.updateSelection(rows);
                    m_multipleSelectRightPopupMenu.show((Component) event.getSource(), p.x, p.y);
                    return;
                }

                MultipleSelectPopupMenu m_multipleSelectRightPopupMenu =
                        new MultipleSelectPopupMenu(this,
                                new SelectionCallback(getSelectionProvider()), false, actionContext());
                m_multipleSelectRightPopupMenu.show((Component) event.getSource(), p.x, p.y);
            }

            return;
        }

        // A -1 here means the click fell outside every row, so no menu is shown.
        int selectedRow = rows[0];
        if (selectedRow < 0) {
            return;
        }

        PortfolioRow selectedItem = expandableModel().getRow(selectedRow);
        if (selectedItem == null) {
            return;
        }

        // Built once, registered with the menu features through m_listenerDestroyer and given the
        // extra actions; later clicks only change its row.
        if (m_singleSelectRightPopupMenu == null) {
            m_singleSelectRightPopupMenu =
                    new SingleSelectPopupMenu(this, new SelectionCallback(getSelectionProvider()), actionContext());

            ClientApp.instance().features().menuFeatures().register(m_singleSelectRightPopupMenu, m_listenerDestroyer);
            addExtraMenuItemsIfNeeded(m_singleSelectRightPopupMenu);
        }
        m_singleSelectRightPopupMenu.setRow(selectedItem);
        m_singleSelectRightPopupMenu.show((Component) event.getSource(), p.x, p.y);
    }

    /**
     * Called once for the header menu and once for each popup menu when it is created, so extra
     * actions are not added twice to the same menu.
     */
    private void addExtraMenuItemsIfNeeded(JPopupMenu menu) {
        if (m_contentProvider instanceof IExtraContentProvider) {
            MenuHelper.addActions(menu, ((IExtraContentProvider) m_contentProvider).extraActions());
        }
    }

    public void onSetLastLiquidation(boolean isSet) {
        // Collects the nonzero account position ids of the selected rows into a list with a
        // trailing comma, skipping -1 indexes and missing rows: ids 101 and 205 give "101,205,".
        int[] rows = getSelectedRows();

        StringBuffer accPortIds = new StringBuffer();

        for (int element : rows) {
            if (element < 0) {
            } else {
                PortfolioRow selectedItem = expandableModel().getRow(element);

                if ((selectedItem != null) && (selectedItem.accountPositionId() != 0)) {
                    (accPortIds.append(selectedItem.accountPositionId())).append(',');
                }
            }
        }

        // With no usable id nothing is sent, nothing is marked and nothing is repainted.
        if (accPortIds.length() <= 0) {
            return;
        } else {
            sendLastLiquadateRequest(accPortIds.toString(), isSet);
            pelbetec.LiquidateLastAction.setLiquidateLast(accPortIds.toString(), isSet); // the table shows and sorts by the mark sent
            repaint();
        }
    }

    /**
     * Sends one request carrying the whole id list, tied to the current account; an empty list
     * sends nothing.
     */
    public static void sendLastLiquadateRequest(String accPortIds, boolean isSet) {
        if (CommonUtils.isEmpty(accPortIds)) {
            return;
        }

        LastLiquidationRequest reqRaw =
                new LastLiquidationRequest(accPortIds, control().currentAccount(), isSet);
        control().send(reqRaw);
    }

    public void onTransfer() {
        // Needs a selected row that passes canBeTransfered; the request then asks for the
        // position's contract definition, and the answer comes back through process, which passes
        // it to processTransfer.
        int row0 = getSelectedRow();
        if (row0 == -1) {
            return; // nothing selected
        }
        PortfolioRow selRow = expandableModel().getRow(row0);
        if (selRow == null) {
            return;
        }

        if (!canBeTransfered(selRow)) {
            CommonUtils.showMessage(this, Language.get("Can_not_do_DVP"));
            return;
        }

        control().secDefRequester().request(selRow.accountPositionId(), "ANYEXCH", "PortTable",
                this);
    }

    @Override
    public void process(SecDefResponse bean) {
        processTransfer(bean.getSecDefs(), m_type, this);
    }

    /**
     * Only the first returned definition is used, and an empty list is logged and dropped. When
     * the contract supports DVP, the size of this portfolio type's position with that conid (0
     * when none) is rounded and passed to the dialog, which is shown later on the event thread
     * through invokeLater; otherwise a message says DVP is not supported.
     */
    public static void processTransfer(ChoiceList secDefs, PortfolioType type,
            Component parent) {
        if (secDefs.size() == 0) {
            CommonUtils.logError("Error: no sec defs returned");
            return;
        }
        ContractDefinition secDef = secDefs.get(0);

        Contract def = ClientApp.instance().contracts().fromSecDef(secDef);
        boolean isLocal = def.supportsDvp();
        if (isLocal) {
            app.risk.DebugFlags pos = type.portfolio().findPosition(def.conid());
            double position = pos == null ? 0 : pos.getSize();

            final DvpTransferDialog exportDialog =
                    new DvpTransferDialog(SwingUtilities.getWindowAncestor(parent), def,
                            Position.roundSize(position));
            SwingUtilities.invokeLater(new ShowDialogTask(exportDialog));
        } else {
            CommonUtils.showMessage(parent, Language.get("DVP_not_supported"));
        }
    }

    /**
     * True only when the account position id is positive, the position policy has a broker, and
     * the row currency is exactly "USD": id 0 gives false, id 42 in EUR gives false, id 42 in USD
     * with a broker gives true.
     */
    private boolean canBeTransfered(PortfolioRow selRow) {
        int accPortId = selRow.accountPositionId();
        if (accPortId > 0) {
            if (control().positionPolicy().broker() == null) {
                return false;
            }

            boolean supportUSD = selRow.currency().equals("USD");
            return supportUSD;
        }

        return false;
    }

    @Override
    protected void onLeftMouseDblClicked(MouseEvent event) {
        // Double-click opens the position only when that preference is on, and not while a dialog
        // is already open.
        if (!control().showPositionOnDoubleClick()) {
            return;
        }
        if (!control().isDialogOpen()) {
            onShowPos();
        }
    }

    /**
     * Needs a selected row with a nonzero account position id; the contract key is null when the
     * row has no position, and the row description goes to the dialog.
     */
    private void onShowPos() {
        int row = getSelectedRow();
        if (row == -1) {
            return;
        }

        PortfolioRow selRow = expandableModel().getRow(row);
        if (selRow == null) {
            return;
        }

        int accPortId = selRow.accountPositionId();
        if (accPortId == 0) {
            return;
        }

        Position pos = selRow.position();
        ContractKey conId = pos == null ? null : selRow.position().contractKey();
        PositionDialog ps =
                new PositionDialog(control().mainFrame(), accPortId, conId, null,
                        selRow.description());
        ps.setVisible(true);

    }

    /**
     * With singleSelection, the given window, or the active trader when it is null, supplies its
     * subscription's group name when it has one. Otherwise the current account is used: with
     * topOfWindow an allocation group is returned as is, and in the other cases the account is
     * returned only when it is neither a known group nor an allocation group. For example, without
     * topOfWindow an allocation group as current account gives null.
     */
    public static String getCurrentlySubscribedGroup(RowTableWindow pfmtbm,
            boolean singleSelection, boolean topOfWindow) {
        String result = null;

        if (singleSelection) {
            RowTableWindow subscPfmtbm = pfmtbm != null ? pfmtbm : control()
                    .activeTrader();
            if (subscPfmtbm != null) {
                AccountSubscription acctTbl = subscPfmtbm.subscription();
                if (acctTbl != null) {
                    Group group = subscPfmtbm.subscription().group();
                    if (group != null) {
                        result = subscPfmtbm.subscription().group().toString();
                    }
                }
            }
        }

        if (result == null) {
            String g = control().currentAccount();
            if (topOfWindow && AccountNames.isAllocationGroup(g)) {
                result = g;
            } else {
                if (!control().groups().contains(g)) {
                    if (!AccountNames.isAllocationGroup(g)) {
                        result = g;
                    }
                }
            }
        }
        return result;
    }

    public void onSortBySecType() {

        m_portoflioTableModel.sortBySecType();
    }

    public void onSortByCurrentPageOrder() {

        m_portoflioTableModel.sortByCurrentPageOrder();
    }

    /**
     * Opens one order per selected row that has a nonzero account position id, using that
     * position's account spec: three such rows open three orders.
     */
    public void onTrade(boolean isBuy) {
        int[] rows = getSelectedRows();

        for (int element : rows) {
            if (element < 0) {
                continue;
            }

            PortfolioRow row = expandableModel().getRow(element);
            if (row == null) {
                continue;
            }

            int posId = row.accountPositionId();
            if (posId == 0) {
                continue;
            }

            AccountSpec portfolioAcc = row.position().accountSpec();
            control().orders().openOrder(parentJFrame(), OrderOrigin.PORTFOLIO,
                            posId, 0.0, isBuy, ClosePosition.NOT_POSITION_CLOSE, portfolioAcc);
        }
    }

    /**
     * With the alerts feature enabled the alert opens at once; otherwise the feature is requested
     * by title, with a callback bound to this table.
     */
    public void onAlert() {
        if (control().features().selector().feature(FeatureType.ALERTS).isEnabled()) {
            onAlertInt();
        } else {
            FeatureRequest.request(new AlertFeatureCallback(this), FeatureType.ALERTS.title());
        }
    }

    private void onAlertInt() {
        // Only the first selected row is used.
        PortfolioRow[] rows = getSelectedRowObjects();

        if (rows.length <= 0) {
            return;
        }

        PortfolioRow selectedItem = rows[0];
        if (selectedItem == null) {
            return;
        }

        Contract secDef = selectedItem.contract();
        if (secDef == null) {
            return;
        }

        ShowOrNewAlertHotkey.show(secDef);
    }

    /**
     * Skips -1 indexes, missing rows, rows with a zero id and cash contracts (looked up by id);
     * positions keep selection order.
     */
    private List<Position> getSelectedPositions() {
        int[] rows = getSelectedRows();
        List<Position> positions = new ArrayList();

        for (int element : rows) {
            if (element < 0) {
                continue;
            }

            PortfolioRow row = expandableModel().getRow(element);
            if (row == null) {
                continue;
            }

            int posId = row.accountPositionId();

            if (posId == 0) {
                continue;
            }
            {
                Contract secDef = control().contracts().get(posId);
                if (Contract.isCash(secDef)) {
                    continue; // ignore CASH
                }
            }

            Position pos = row.position();
            positions.add(pos);
        }

        return positions;
    }

    public boolean canCloseSelected() {
        // A single-account session may always close; otherwise the position policy decides on the
        // filtered selected positions.
        if (control().isMultiAccount()) {
            List<Position> posList = getSelectedPositions();
            return control().positionPolicy().canClose(posList);
        } else {
            return true;
        }
    }

    public void onCloseSelectedPositions() {
        // The active trader is captured once and given to every CloseProcessor; no order opens
        // when the table has no hotkey order handler.
        TraderWindow posCloser = control().activeTrader();
        List<Position> positions = getSelectedPositions();
        if (!closeVerify(positions)) {
            return;
        }
        for (Position pos : positions) {
            AccountSpec poAcct = pos.accountSpec();
            OrderHandler listener = HotkeyAction.orderHandler(this);
            if (listener != null) {
                Contract secDef = control().contracts().get(pos.conid());
                listener.openOrders(poAcct, new Contract[] { secDef }, false,
                        EditorType.ORDER_TICKET, null, new CloseProcessor(posCloser));
            }
        }
    }

    /**
     * Returns true without asking for single-account sessions or when all accounts are viewed.
     * Otherwise positions are walked in order: the first one outside the current group ends the
     * check with true, non-short ones are skipped, and the first short one in the group decides
     * through the SHORT_CLOSE confirmation. For example [long in group, short in group] asks for
     * confirmation once.
     */
    private boolean closeVerify(List<Position> positions) {
        boolean res = true;

        if (!control().isMultiAccount()) {
            return res;
        }
        if (control().currentAccountSpec().isAllAccounts()) {
            return res;
        }

        for (Position pos : positions) {
            boolean isSameGroup = CommonUtils.isSameGroup(pos.accountSpec(), control().currentAccountSpec());
            if (!isSameGroup) {
                return true;
            }
            boolean isShort = control().positionPolicy().isShort(pos.conid());
            if (!isShort) {
                continue;
            }
            return Confirmations.SHORT_CLOSE.confirm();
        }

        return res;
    }

    public void onTicker() {
        // Adds one ticker to the active trader for each selected row the model has, passing its
        // account position id and security type.
        int[] rows = getSelectedRows();
        for (int element : rows) {
            if (element < 0) {
                continue;
            }
            PortfolioRow row = expandableModel().getRow(element);
            if (row != null) {
                control().activeTrader().addTicker(row.accountPositionId(),
                                row.secType(), true);
            }
        }
    }

    private void onTickerAll() {
        // Nothing happens when the ticker panel is already shown; otherwise the tickers tab is
        // opened.
        if (control().tickerPanel().isShown()) {
            return;
        }

        control().tabs().open(true, TabType.TICKERS);
    }

    public void onCloseAllPositions() {
        JFrame mainFrame = parentJFrame();
        // Opens the close dialog for the current account spec, unlike onClosePortionPositions,
        // which passes no account.
        ClosePositionsDialog.open(mainFrame, control().currentAccountSpec(), OrderOrigin.POSITION_CLOSE);
    }

    public void onClosePortionPositions() {
        JFrame mainFrame = parentJFrame();
        ClosePositionsDialog.open(mainFrame, OrderOrigin.POSITION_CLOSE);
    }

    private JFrame parentJFrame() {
        // The nearest JFrame ancestor, or null when the table is not inside a JFrame.
        return (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
    }

    @Override
    public void setColumns(ColumnLayout cm) {
        super.setColumns(cm);
        // ColumnsChangedTask is queued on the event thread, so it runs after the base class has
        // applied the new columns and the current event is done.
        SwingUtilities.invokeLater(new ColumnsChangedTask(this));
    }

    public void reset() {
        m_layout.reset();
    }

    private void onTableModelChanged(TableModelEvent e) {
    
    }

    @Override
    public SelectionState[] getSelections(SelectionProvider provider) {
        PortfolioRow[] portfolioRows = getSelectedRowObjects();
        return Selections.of(portfolioRows, provider);
    }

    public PortfolioRow[] getSelectedRowObjects() {
        return getSelectedRowObjects(getSelectedRows());
    }

    /**
     * Indexes the model returns no row for are skipped, so the result can be shorter than the
     * input.
     */
    private PortfolioRow[] getSelectedRowObjects(int[] rows) {
        List<PortfolioRow> list = new ArrayList();
        for (int element : rows) {
            PortfolioRow selectedItem = expandableModel().getRow(element);
            if (selectedItem != null) {
                list.add(selectedItem);
            }
        }
        return list.toArray(new PortfolioRow[list.size()]);
    }

    /**
     * The same conditions onCheckCusip checks before acting: a row, its contract, and a CUSIP on
     * that contract.
     */
    private boolean checkCusipEnabled(PortfolioRow row) {
        if (row == null) {
            return false;
        }

        Contract secDef = row.contract();
        if (secDef == null) {
            return false;
        }

        if (secDef.hasCusip()) {
            return true;
        }
        return false;
    }

    /**
     * Only IB portfolios with a selected row that has a contract qualify; under view-only access a
     * view-only current account blocks it. An ADJUSTABLE security type is enabled outright, and
     * any other row is decided by its position.
     */
    public boolean adjustPositionEnabled() {
        if (m_type != PortfolioType.IB) {
            return false;
        }

        PortfolioRow row = getSelectedPortfolioRow();
        if (row == null) {
            return false;
        }

        if (row.contract() == null) {
            return false;
        }

        ClientApp app = ClientApp.instance();
        if (app.hasViewOnlyAccess()) {
            boolean isViewMode = app.permissions().isViewOnly(app.currentAccount());
            if (isViewMode) {
                return false;
            }
        }

        if (row.secType() == SecType.ADJUSTABLE) {
            return true;
        }

        return row.position().isAdjustable();
    }

    public String getAdjustPositionText() {
        // The MAIN section uses the position-and-cost text; every other section uses the
        // position-only text.
        return m_sectionType == SectionType.MAIN ? Tags.ADJUST_POSITION_AND_COST.text()
                : Tags.ADJUST_POSITION.text();
    }

    /**
     * Updates both the font and the row height derived from it.
     */
    static void applyFont(PortfolioTable table, Font font) {
        table.updateFont(font);
    }

    /**
     * Column index -1, disabled in the static block below; one shared instance returned by
     * drillDownOf when the layout has no drill-down column.
     */
    private static final jalrotor.BasicDrillDownColumn NO_DRILL_DOWN = new jalrotor.BasicDrillDownColumn(-1);

    static {
        NO_DRILL_DOWN.setDrillDownEnabled(false);
    }

    /** The layout's drill-down column; a disabled one when the layout has none. */
    static jalrotor.BasicDrillDownColumn drillDownOf(PortfolioTable table) {
        jalrotor.BasicDrillDownColumn c = table.m_layout.getDrillDownColumn();
        return c == null ? NO_DRILL_DOWN : c;
    }

    // guess: the sort arrows serve as the drill-down icons (down: expanded, up: collapsed)
    static Icon expandedIcon() {
        return DESCENDING_ICON;
    }

    static Icon collapsedIcon() {
        return ASCENDING_ICON;
    }

    /**
     * The model refreshes its own models; the table does nothing more here.
     */
    static void refreshModel(PortfolioTable table) {
        table.m_portoflioTableModel.refreshModels();
    }

    /** Shows the session's transfers (the transfer page) below the table; hides them when shown. */
    static void toggleTransfer(PortfolioTable table) {
        // The container is the parent of the table's scroll pane, and the transfer pane is added
        // with a BorderLayout SOUTH constraint. It is built once at 400 by 100, and whether its
        // parent is that container decides between removing and adding; revalidate and repaint
        // make the change visible.
        java.awt.Container pane = SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, table).getParent();
        if (table.m_transfers == null) {
            table.m_transfers = new javax.swing.JScrollPane(new javax.swing.JTable(control().tradingSession().modelManager().transfers().getTableModel()));
            table.m_transfers.setPreferredSize(new java.awt.Dimension(400, 100));
        }
        if (table.m_transfers.getParent() == pane) {
            pane.remove(table.m_transfers);
        } else {
            pane.add(table.m_transfers, java.awt.BorderLayout.SOUTH);
        }
        pane.revalidate();
        pane.repaint();
    }

    /** The selected row's last-liquidation mark is set when it is not set, cleared when it is. */
    static void toggleLastLiquidation(PortfolioTable table) {
        // The mark is read from the first selected row, but onSetLastLiquidation applies it to
        // every selected row. With nothing selected, true is passed, yet the empty selection means
        // no request is sent.
        int row = table.getSelectedRow();
        PortfolioRow selRow = row < 0 ? null : table.expandableModel().getRow(row);
        table.onSetLastLiquidation(selRow == null || !pelbetec.LiquidateLastAction.isLiquidateLast(selRow.accountPositionId()));
    }

    /**
     * These package-level statics let other classes in the package reach private fields and
     * actions without making them public.
     */
    static PortfolioTableModel modelOf(PortfolioTable table) {
        return table.m_portoflioTableModel;
    }

    static void notifyTableModelChanged(PortfolioTable table, TableModelEvent event) {
        table.onTableModelChanged(event);
    }

    static PortfolioLayout layoutOf(PortfolioTable table) {
        return table.m_layout;
    }

    static Icon ascendingIcon() {
        return ASCENDING_ICON;
    }

    static Icon descendingIcon() {
        return DESCENDING_ICON;
    }

    /**
     * Goes straight to the alert, without the feature check that onAlert does.
     */
    static void showAlert(PortfolioTable table) {
        table.onAlertInt();
    }

    static PortfolioType typeOf(PortfolioTable table) {
        return table.m_type;
    }

    static void checkCusip(PortfolioTable table) {
        table.onCheckCusip();
    }

    static void tickerAll(PortfolioTable table) {
        table.onTickerAll();
    }

    static void showPosition(PortfolioTable table) {
        table.onShowPos();
    }

    /**
     * Applies the same rules as canBeTransfered: positive id, a broker in the position policy and
     * USD currency.
     */
    static boolean isTransferable(PortfolioTable table, PortfolioRow row) {
        return table.canBeTransfered(row);
    }

    static boolean isCheckCusipEnabled(PortfolioTable table, PortfolioRow row) {
        return table.checkCusipEnabled(row);
    }

}
