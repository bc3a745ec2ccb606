/*
 * Swing frame that lists one portfolio's positions as table rows. From it the user switches,
 * imports or closes portfolios and asks for margin, lending-yield or price-scan reports on the
 * portfolio shown. The frame holds the shown portfolio and an edited flag. setPortfolio,
 * doClosePortfolio and markPositionEdited each change them and end in refresh, which rebuilds the
 * rows and the title. The workspace menu keeps one item per portfolio name that has been shown.
 * Portfolio files are looked up in, and imported from, the rnpfs folder under the session's data
 * directory.
 */
package app.risk;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import jclient.ClientApp;

import trader.common.factory.WindowHandle;

import ji18n.Language;

/**
 * The portfolio analytics workspace window: shows the positions of one portfolio (the account's
 * own or a what-if portfolio loaded from a file), lists the portfolios in its workspace menu and
 * imports portfolio files (NAME.port.xml in the data folder's rnpfs directory).
 */
public class ActivePortfolioHolder extends JFrame implements PortfolioAnalysisFrameIf, WindowHandle {
    /**
     * refresh fills the columns in this order. drillDown reads column 0 back as an Integer conid,
     * so the conid must stay first.
     */
    private static final String[] COLUMNS = { "Conid", "Account", "Position", "Avg Cost", "Market Value" };

    private final PortfolioAnalysisIf analysis;
    private final WorkspaceMenu menu;
    /**
     * Rebuilt whole by refresh and never edited row by row.
     */
    private final DefaultTableModel positions = new DefaultTableModel(COLUMNS, 0);
    private final JTable table = new JTable(positions);
    /**
     * Null while no portfolio is shown. The edited flag adds " *" to the title and is cleared
     * whenever a portfolio is set.
     */
    private Portfolio portfolio;
    private boolean edited;

    public ActivePortfolioHolder(PortfolioAnalysisIf analysis) {
        super(Language.get("Portfolio_Analytics_Workspace"));
        this.analysis = analysis;
        // The menu is made before the setPortfolio call at the end of the constructor, because
        // setPortfolio adds the shown portfolio's name to it.
        menu = new WorkspaceMenu(this);
        JMenuBar bar = new JMenuBar();
        bar.add(menu.menu);
        // guess: the on-demand reports of the shown portfolio (margin, stock lending yield) are asked here, through the session's IA adapter
        javax.swing.JMenu reports = new javax.swing.JMenu(Language.get("Reports"));
        reports.add(reportItem("Margin_Report", p -> calvarel.Directory.getInstance().getIaAdapter().showOnDemandMargin(p)));
        reports.add(reportItem("Stock_Lending_Yield", p -> calvarel.Directory.getInstance().getIaAdapter().showOnDemandStkLendingYield(p)));
        reports.add(reportItem("Price_Scan", p -> withContracts(p, () -> PricescanRunner.runPricescan(new PortfolioPricescanRequest(p), new ScanResult()))));
        bar.add(reports);
        bar.add(new ia.gui.PortfolioComboBox()); // the saved what-if portfolios (files of portfolioDir()): the one picked is shown
        setJMenuBar(bar);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(700, 400);
        // The analysis's own portfolio is preferred. Without one, the store's current portfolio is
        // shown; setPortfolio ignores it if it is null or not a Portfolio.
        setPortfolio(analysis != null && analysis.getPortfolio() != null ? analysis.getPortfolio()
                : PortfolioStore.getInstance().getCurrentPortfolio());
    }

    /** A report item: asks the report of the shown portfolio, when one is shown. */
    private javax.swing.JMenuItem reportItem(String key, java.util.function.Consumer<Portfolio> request) {
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(Language.get(key));
        // The portfolio is read at click time, so the item always reports on whatever is shown
        // then. With none shown, a click does nothing.
        item.addActionListener(e -> { if (portfolio != null) request.accept(portfolio); });
        return item;
    }

    /** Runs the work once each position of the portfolio knows its contract (those not known yet are asked of the session). */
    private static void withContracts(Portfolio p, Runnable work) {
        // Collects the positions whose contract is still unknown. Only these are requested, one
        // request per position.
        java.util.List<DebugFlags> missing = new java.util.ArrayList<DebugFlags>();
        for (DebugFlags pos : p.getPositions())
            if (pos.getContract() == null)
                missing.add(pos);
        // The counter starts at the number of missing contracts, and every reply, answer or error,
        // counts it down. The reply that brings it to zero runs the work: with 3 missing, the work
        // runs after the third reply. With none missing, the work runs at once and the loop below
        // sends nothing.
        java.util.concurrent.atomic.AtomicInteger left = new java.util.concurrent.atomic.AtomicInteger(missing.size());
        if (missing.isEmpty())
            work.run();
        Runnable done = () -> { if (left.decrementAndGet() == 0) work.run(); };
        for (DebugFlags pos : missing)
            ClientApp.getInstance().getContractCache().requestContract(pos.getConid(), new trader.common.data.ContractListener() {
                // The contract is stored with setListener, which is the field getContract returns,
                // so the work sees it.
                @Override public void onContract(jclient.Contract2 c) { pos.setListener(c); done.run(); }
                @Override public void onError(String message) { done.run(); } // a contract the server does not know: the position goes without it
            });
    }

    /** Shows a price scan's values per underlying (underlying price: value), and the contracts left out. */
    private class ScanResult implements sollerex.AggregatedPricescanResponseIf {
        @Override
        public void onPricescanReady(java.util.Map<com.ib.jolt.ref.contract.ContractID, calvarel.ia.PriceScan> scans, java.util.Map<com.ib.jolt.ref.contract.ContractID, String> rejections) {
            // Builds one line per scanned contract, "id: x=y x=y …", one pair per point of its
            // scan. A line "id: reason" follows for each rejected contract.
            StringBuilder text = new StringBuilder();
            scans.forEach((conid, scan) -> {
                text.append(conid).append(':');
                for (java.awt.geom.Point2D.Double p : scan)
                    text.append(' ').append(p.x).append('=').append(p.y);
                text.append('\n');
            });
            rejections.forEach((conid, reason) -> text.append(conid).append(": ").append(reason).append('\n'));
            // The dialog is opened through invokeLater, so it shows on the Swing event thread
            // whichever thread delivers the result.
            javax.swing.SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(ActivePortfolioHolder.this, text.toString(), Language.get("Price_Scan"), JOptionPane.INFORMATION_MESSAGE));
        }

        @Override
        public void onPricescanFailed(String reason) {
            javax.swing.SwingUtilities.invokeLater(() -> reportFailure(ActivePortfolioHolder.this, analysis, reason));
        }
    }

    /** The directory of the portfolio files. */
    static File portfolioDir() {
        // The rnpfs folder under the session's data directory. selectPortfolio and startImport
        // both use it.
        return new File(ClientApp.getInstance().getDataDir(), "rnpfs");
    }

    /** Shows the named portfolio: a known one, else the one read from its file. */
    public void selectPortfolio(String name) {
        // The store is asked first. The file NAME plus FileAcceptor's extension is read only when
        // the store has no portfolio of that name and the file exists. If neither yields a
        // portfolio, the view stays as it was.
        Portfolio p = PortfolioStore.getInstance().getPortfolio(name);
        File file = new File(portfolioDir(), name + "." + FileAcceptor.getExtension());
        if (p == null && file.isFile())
            p = PortfolioStore.getInstance().load(file);
        if (p != null)
            setPortfolio(p);
    }

    public void setPortfolio(PortfolioIf pf) {
        if (!(pf instanceof Portfolio))
            return;
        // Re-showing a portfolio with the same name as the one shown leaves the menu alone.
        // Otherwise the name is removed before it is added, so it appears once, not twice.
        boolean known = portfolio != null && portfolio.getName().equals(pf.getName());
        portfolio = (Portfolio) pf;
        if (!known) {
            menu.removeMenuItem(pf.getName());
            menu.addMenuItem(pf.getName());
        }
        // A freshly set portfolio always starts unedited, even when it replaces an edited one of
        // the same name.
        edited = false;
        refresh(this);
    }

    public Portfolio getPortfolio() { return portfolio; }
    public PortfolioAnalysisFrameIf getAnalysisFrame() { return this; }

    @Override public PortfolioAnalysisIf getAnalysis() { return analysis; }

    @Override
    public void doClosePortfolio() {
        // Drops the closed portfolio's menu item. refresh then empties the table and resets the
        // title to the bare workspace text.
        if (portfolio != null)
            menu.removeMenuItem(portfolio.getName());
        portfolio = null;
        refresh(this);
    }

    /** Selects the rows of these contracts. */
    @Override
    public void drillDown(int[] conIds) {
        // Checks every row against every conid given. Each matching row is added to the selection,
        // and conids not in the table are ignored. The Integer cast relies on column 0 holding the
        // boxed conid that refresh puts there.
        table.clearSelection();
        for (int row = 0; row < positions.getRowCount(); row++)
            for (int conid : conIds)
                if (((Integer) positions.getValueAt(row, 0)) == conid)
                    table.addRowSelectionInterval(row, row);
    }

    @Override
    public void markPositionEdited() {
        edited = true;
        refresh(this);
    }

    // ---- the window as its factory drives it
    @Override public void display(boolean toFront) { setVisible(true); if (toFront) toFront(); }
    @Override public void hideContent() { setVisible(false); }
    @Override public void setShowing(boolean showing) { setVisible(showing); }
    /** Becoming active (or the application becoming active) shows the positions as they are now. */
    @Override public void setActive(boolean active) { if (active) refresh(this); }
    /**
     * Activation triggers a full rebuild, so values changed while the window was inactive appear
     * without a separate update.
     */
    @Override public void setActivated(boolean activated) { if (activated) refresh(this); }
    @Override public void setVisibleState(boolean visible) { setVisible(visible); }
    @Override public void refresh() { refresh(this); }
    /** The workspace keeps nothing in the settings: its portfolios live in their own files. */
    @Override public void save() { }

    /** Import is offered when the session may see portfolios. */
    static boolean isImportEnabled() {
        return ClientApp.getInstance().isPortfolioAllowed();
    }

    /** Shows the portfolio's positions again. */
    static void refresh(ActivePortfolioHolder holder) {
        // Clears all rows first, so positions removed from the portfolio disappear. The title
        // becomes the workspace text plus " - name", plus " *" when edited.
        holder.positions.setRowCount(0);
        Portfolio p = holder.portfolio;
        holder.setTitle(Language.get("Portfolio_Analytics_Workspace") + (p == null ? "" : " - " + p.getName() + (holder.edited ? " *" : "")));
        if (p == null)
            return;
        for (DebugFlags pos : p.getPositions()) {
            double value = pos.getValue();
            // A market value that fails isValidValue is put in as null, so the cell shows blank
            // instead of the unset number.
            holder.positions.addRow(new Object[] { pos.getConid(), pos.getAccountCode(), pos.getSize(), pos.getAvgCost(),
                    DebugFlags.isValidValue(value) ? value : null });
        }
    }

    /** Tells the user the analysis of the portfolio failed. */
    static void reportFailure(Component frame, PortfolioAnalysisIf panel, String message) {
        // Prefixes the message with "name: " when the analysis has a portfolio, and leaves it bare
        // otherwise.
        String name = panel == null || panel.getPortfolio() == null ? "" : panel.getPortfolio().getName() + ": ";
        JOptionPane.showMessageDialog(frame, name + message, Language.get("Error"), JOptionPane.ERROR_MESSAGE);
    }

    /** Asks for a portfolio file and shows the portfolio read from it. */
    static void startImport(ActivePortfolioHolder holder) {
        // The chooser opens in the portfolio folder. Cancelling does nothing, and a file the
        // filter rejects only gets a message.
        JFileChooser chooser = new JFileChooser(portfolioDir());
        if (chooser.showOpenDialog(holder) != JFileChooser.APPROVE_OPTION)
            return;
        File file = chooser.getSelectedFile();
        if (!new AccountFileFilter(holder, new FileAcceptor()).accept(file)) {
            JOptionPane.showMessageDialog(holder, Language.get("Not_a_portfolio_file") + " " + file.getName());
            return;
        }
        // A null result from load counts as a failed import and is shown as an error. Only a
        // loaded portfolio replaces the one shown.
        Portfolio read = PortfolioStore.getInstance().load(file);
        if (read == null)
            JOptionPane.showMessageDialog(holder, Language.get("File_import_failed") + " " + file.getName(), Language.get("Error"), JOptionPane.ERROR_MESSAGE);
        else
            holder.setPortfolio(read);
    }
}
