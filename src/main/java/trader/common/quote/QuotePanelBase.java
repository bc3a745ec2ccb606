/*
 * Builds a panel around a QuoteModel: the model's table sits in a scroll pane in the centre, with
 * a right-aligned bar of Apply and Reload below. Both public constructors funnel into the private
 * one; one sets an action target and uses the config itself as the quote settings, the other sets
 * a symbol target. When the panel is set to one contract, Reload and a forced combo answer show
 * that contract again; otherwise Reload rebuilds the rows from the settings. Combo requests go to
 * the client's combo resolver with a ComboCreateListener naming this panel and whether to reload.
 */
package trader.common.quote;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.font.FontType;

import jalrorio.ComboEditor;
import jalrorio.ConidExchangeComboKey;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;

import belvalio.IContentProvider;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.SymbolInputTarget;
import trader.common.data.table.TableActionTarget;
import trader.common.hotkey.HotkeyContext;
import trader.configuration.data.QuoteSettings;
import trader.configuration.data.TraderConfig;

/**
 * A panel of quotes: the quote table of a window (its contract list, or the one contract the
 * window shows) over a bar with Apply and Reload. Symbols typed into the table go to the symbol
 * target; the actions of its rows go to the action target.
 */
@SuppressWarnings("serial")
public class QuotePanelBase extends JPanel
{
    private final ClientApp client;
    private final IContentProvider contentProvider;
    private final TraderConfig config;
    private final TableActionTarget actionTarget;
    private final HotkeyContext hotkeys;
    private final Window ancestor;
    private final boolean modal;
    private final QuoteModel model;
    private final JButton applyButton = new JButton(Language.get("Apply"));
    private final JButton reloadButton = new JButton(Language.get("Reload"));
    private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private ComboEditor comboEditor;
    private QuoteComboHost comboHost;
    private Contract2 contract;
    private boolean dirty;

    /** A panel whose rows act on the target (e.g. the depth book of one contract). */
    public QuotePanelBase(ClientApp client, IContentProvider contentProvider, TraderConfig config,
            TableActionTarget actionTarget, HotkeyContext hotkeys)
    {
        // The config serves as the quote settings with a null symbol target, so the model's table
        // is read-only and has no empty row.
        this(client, contentProvider, config, config, null, actionTarget, hotkeys, null, false);
    }

    /** A panel of the settings' quotes whose typed symbols go to the target. */
    public QuotePanelBase(ClientApp client, IContentProvider contentProvider, TraderConfig config,
            QuoteSettings quoteSettings, SymbolInputTarget symbolTarget, HotkeyContext hotkeys,
            Window ancestor, boolean modal)
    {
        // No action target, so performQuoteAction always falls back to the symbol target.
        this(client, contentProvider, config, quoteSettings, symbolTarget, null, hotkeys, ancestor, modal);
    }

    private QuotePanelBase(ClientApp client, IContentProvider contentProvider, TraderConfig config,
            QuoteSettings quoteSettings, SymbolInputTarget symbolTarget, TableActionTarget actionTarget,
            HotkeyContext hotkeys, Window ancestor, boolean modal)
    {
        super(new BorderLayout());
        this.client = client;
        this.contentProvider = contentProvider;
        this.config = config;
        this.actionTarget = actionTarget;
        this.hotkeys = hotkeys;
        this.ancestor = ancestor;
        this.modal = modal;
        model = new QuoteModel(quoteSettings, symbolTarget);
        // Set after the model exists, since the table is the model's.
        getTable().setFontType(getFontType());
        add(new JScrollPane(getTable()), BorderLayout.CENTER);
        // Apply starts disabled and apply() disables it again; getApplyButton lets other classes
        // of the package enable it.
        applyButton.setEnabled(false);
        applyButton.addActionListener(new ApplyActionListener(this));
        reloadButton.addActionListener(new ReloadActionListener(this));
        buttons.add(applyButton);
        buttons.add(reloadButton);
        add(buttons, BorderLayout.SOUTH);
    }

    /** The font the table is drawn in; panels of a window with a font of its own override this. */
    protected FontType getFontType()
    {
        return FontType.GLOBAL;
    }

    public QuoteGridTable getTable()
    {
        return model.getTable();
    }

    public QuoteModel getModel()
    {
        return model;
    }

    public TraderConfig getConfig()
    {
        return config;
    }

    /** Shows the quote of the contract (a combo is asked of the server first). */
    public void setContract(Contract2 contract)
    {
        // dirty is reset because the rows now match the contract; the Reload button's state
        // changes only through setDirty.
        this.contract = contract;
        model.setContract(contract);
        dirty = false;
    }

    /**
     * Gives the panel the combo editor of its combo and the host of what the editor reports;
     * the editor is initialized once the panel is shown, and Reset goes to the host.
     */
    // guess: set by the panels that quote a combo they edit (none in the tree yet)
    protected void setCombo(ComboEditor editor, QuoteComboHost host)
    {
        comboEditor = editor;
        comboHost = host;
        JButton reset = new JButton(Language.get("Reset"));
        reset.addActionListener(new ResetActionListener(this));
        // Index 0 puts Reset before Apply and Reload in the right-aligned bar.
        buttons.add(reset, 0);
        // The editor setup is posted through DeferredInitTask and runs later, not inside this
        // call.
        ArrayUtils.invokeLater(new DeferredInitTask(this));
    }

    /** Takes the changed combo: asks the server for it again. */
    public void apply()
    {
        // The pending cell edit is committed later, while the combo request below is made at once
        // with forceRefresh true, so its answer also reloads the quotes.
        ArrayUtils.invokeLater(new CommitEditTask(this));
        applyButton.setEnabled(false);
        requestCombo(this, true);
    }

    /** Drops what is being typed into the table. */
    public void onCancelEdit()
    {
        // getCellEditor is only usable while editing, hence the check; cancelling throws away the
        // typed text.
        if (getTable().isEditing())
            getTable().getCellEditor().cancelCellEditing();
    }

    /** The settings changed since the quotes were loaded: Reload loads them again. */
    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
        // Reload stays enabled while the panel shows the settings' list (contract null), and for a
        // single contract only while dirty; for example, after setContract(c) and setDirty(false)
        // it is disabled, and setDirty(true) enables it.
        reloadButton.setEnabled(dirty || contract == null);
    }

    public void destroy()
    {
        model.destroy();
    }

    private void reloadQuotes()
    {
        // A single-contract panel is refilled at once; a list panel is rebuilt later on the event
        // queue.
        if (contract != null)
            model.setContract(contract);
        else
            model.reload();
        // Afterwards Reload stays enabled only for a list panel.
        setDirty(false);
    }

    /**
     * Package-level accessors for the helper tasks and listeners, which hold the panel but cannot
     * reach its private members.
     */
    static void reload(QuotePanelBase panel)
    {
        panel.reloadQuotes();
    }

    static QuoteGridTable getQuoteTable(QuotePanelBase panel)
    {
        return panel.getTable();
    }

    static ComboEditor getComboEditor(QuotePanelBase panel)
    {
        return panel.comboEditor;
    }

    static QuoteComboHost getComboHost(QuotePanelBase panel)
    {
        return panel.comboHost;
    }

    static JButton getApplyButton(QuotePanelBase panel)
    {
        return panel.applyButton;
    }

    /** Asks the server for the panel's combo; the answer is shown, and reloaded when forced. */
    static void requestCombo(QuotePanelBase panel, boolean forceRefresh)
    {
        // Only a contract whose conid-exchange key is a ConidExchangeComboKey is requested; with a
        // null or plain contract nothing is asked, so apply then only commits the edit and
        // disables Apply.
        if (panel.contract != null && panel.contract.getConidExchange() instanceof ConidExchangeComboKey)
            panel.client.getComboResolver().requestCombo((ConidExchangeComboKey) panel.contract.getConidExchange(),
                    new ComboCreateListener(panel, forceRefresh));
    }

    /** The selected row's contract goes to the action target. */
    // guess: a quote action picks the contract of the selected row
    static void performQuoteAction(QuotePanelBase panel)
    {
        // getSelectedRow gives a view index, which model.getRow converts; -1 (no selection) is
        // caught before that.
        int row = panel.getTable().getSelectedRow();
        RowItem item = row < 0 ? null : panel.model.getRow(row);
        // Nothing happens without a selected row or on the empty typing row.
        if (item == null || Contract2.isEmpty(item.getContract()))
            return;
        // The action target wins when set and enabled for the row; otherwise the symbol target
        // gets the contract, and with neither nothing is done.
        if (panel.actionTarget != null && panel.actionTarget.isEnabled(item))
            panel.actionTarget.contractSelected(item.getContract(), item);
        else if (QuoteModel.getTarget(panel.model) != null)
            QuoteModel.getTarget(panel.model).acceptContract(item.getContract(), item);
    }
}
