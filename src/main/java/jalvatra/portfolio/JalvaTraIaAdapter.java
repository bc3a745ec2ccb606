/*
 * Serves as one object behind every interface the risk navigator calls. Its role getters return
 * this instance, so trader, option-portfolio, ticket, selector and query-tool calls all share its
 * state. Portfolio files are written here in the XML form that PortfolioStore reads, named with
 * EXT in the rnpfs directory under the data directory. Window layout is saved to and restored from
 * a settings map by key prefix and postfix. On-demand reports are sent with this object as
 * observer, so their answers return to onURLReady or onRequestRejected.
 */
package jalvatra.portfolio;

import app.risk.DebugFlags;
import app.risk.FileAcceptor;
import app.risk.Portfolio;
import app.risk.PortfolioStore;
import app.risk.ScannerTab;

import bravania.OdmTransporter;
import bravania.OdmTransporterObserverITF;

import calvarel.IaAdapterIf;
import calvarel.IaTraderIf;
import calvarel.JConQueryToolAdapterIf;
import calvarel.ia.CloseableTransferHandlerHolderIf;
import calvarel.ia.GuiToolsIf;
import calvarel.ia.LanguageIf;
import calvarel.ia.OptionPortfolioIf;
import calvarel.ia.OrderTicketFactoryIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractSelectorIf;

import java.awt.Desktop;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.URI;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;
import javax.swing.filechooser.FileNameExtensionFilter;

import jalvatra.api.AccountITF;
import jalvatra.api.JalvaTraITF;

import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;

import var.ContractTransferHandler;

/**
 * What the risk navigator (calvarel) asks of the program: its risk engine, windows, language,
 * portfolio files, clipboard, settings, server addresses, browser and the on-demand reports
 * (margin, lending yield, VaR) of the on-demand server.
 */
public class JalvaTraIaAdapter implements IaAdapterIf, IaTraderIf, JalvaTraITF, OptionPortfolioIf, OrderTicketFactoryIf,
		ContractSelectorIf, JConQueryToolAdapterIf, OdmTransporterObserverITF {
	/**
	 * EXT is used both to add and to strip the suffix, so written file names and recovered
	 * portfolio names agree. If the extension is port.xml, EXT is .port.xml.
	 */
	private static final String EXT = "." + FileAcceptor.getExtension();
	private final GuiToolsIf guiTools = new ia.gui.IaGuiTools();
	/**
	 * Slots 0 to 3 back analyticsSettingReport1 to 4. They start null and, like the fields below,
	 * live only in memory for this object's lifetime.
	 */
	private final String[] reports = new String[4];
	private int actualReport;
	private boolean downloadGlobalRisk;
	private boolean hedgeColumn;
	private int clonedRealPf;

	private static ClientApp app() { return ClientApp.getInstance(); }
	/**
	 * The path is built anew on each call and is created on disk only by the file chooser or by
	 * write.
	 */
	private static File portfolioDir() { return new File( app().getDataDir(), "rnpfs"); }

	// -- the risk engine and the windows: the adapter stands for the trader, the engine, option portfolio, tickets, selectors
	@Override public IaTraderIf getIaTrader() { return this; }
	/**
	 * Each role getter here returns this, so all of the navigator's calls end on this one object.
	 */
	@Override public JalvaTraITF getJalvaTra() { return this; }
	@Override public GuiToolsIf getGuiTools() { return guiTools; }
	/**
	 * The method reference lets LanguageIf's single method look up its keys through Language.get.
	 */
	@Override public LanguageIf getLanguage() { return Language::get; }
	@Override public OptionPortfolioIf getOptionPortfolio() { return this; }
	@Override public OrderTicketFactoryIf getOrderTicketFactory() { return this; }
	@Override public ContractSelectorIf createContractSelector() { return this; }
	@Override public ContractSelectorIf createReferenceContractSelector() { return this; }
	@Override public JConQueryToolAdapterIf getJConQueryToolAdapter() { return this; }
	@Override public JFrame getMainWindow() { return app().getMainFrame(); }

	@Override
	public CloseableTransferHandlerHolderIf getECImporter( PortfolioIf portfolio, ActionListener intervalUpdater) {
		// Only an app.risk Portfolio gets a drop handler wired to it and to the interval updater.
		// Any other implementation gets the NULL holder rather than null.
		return portfolio instanceof Portfolio
			? new TransferHandlerHolder( new PortfolioDropHandler( app(), (Portfolio) portfolio, intervalUpdater))
			: CloseableTransferHandlerHolderIf.NULL;
	}

	// -- clipboard
	private static Clipboard clipboard() { return Toolkit.getDefaultToolkit().getSystemClipboard(); }

	@Override
	public boolean isClipBoardNonEmpty() {
		Clipboard c = clipboard();
		// Returns true when either a contracts flavor or plain text is offered. Whether the text
		// parses as contracts is left to the handler in importClipBoardContent.
		return c.isDataFlavorAvailable( ContractTransferHandler.CONTRACTS_FLAVOR) || c.isDataFlavorAvailable( DataFlavor.stringFlavor);
	}

	@Override
	public boolean importClipBoardContent( JComponent component) {
		TransferHandler handler = component.getTransferHandler();
		// Without a transfer handler nothing is imported and the result is false. Otherwise the
		// component's own handler decides on the clipboard's current contents.
		return handler != null && handler.importData( new TransferHandler.TransferSupport( component, clipboard().getContents( this)));
	}

	@Override
	public void copySelectedContracts( ContractID... contracts) {
		// Each conid goes on its own line, followed by a newline, so conids 5 and 7 give 5,
		// newline, 7, newline.
		StringBuilder text = new StringBuilder();
		for (ContractID id : contracts)
			text.append( id.getConid()).append( '\n');
		clipboard().setContents( new StringSelection( text.toString()), null);
	}

	// -- portfolio files: NAME.port.xml in the portfolio directory, read by app.risk.PortfolioStore
	@Override
	public JFileChooser getPortfolioFileChooser( PortfolioAnalysisIf pf) {
		// The directory is created first, so the chooser opens there even before any portfolio has
		// been saved.
		portfolioDir().mkdirs();
		JFileChooser chooser = new JFileChooser( portfolioDir());
		// The filter accepts any .xml file, not only names ending in EXT.
		chooser.setFileFilter( new FileNameExtensionFilter( Language.get( "Portfolio_Files"), "xml"));
		// Preselects the file named after the analysis' portfolio, so saving again targets the
		// same file.
		if (pf != null && pf.getPortfolio() != null)
			chooser.setSelectedFile( new File( portfolioDir(), pf.getPortfolio().getName() + EXT));
		return chooser;
	}

	@Override
	public String getBaseNameOnFileFilter( String fileName) {
		String name = new File( fileName).getName();
		// Drops the directory and EXT. With EXT .port.xml, /d/Foo.port.xml gives Foo, while
		// Foo.xml is returned whole.
		return name.endsWith( EXT) ? name.substring( 0, name.length() - EXT.length()) : name;
	}

	@Override
	public File makeCompliantPortfolioFile( File givenFile) {
		// A name that already ends in EXT is kept. Otherwise EXT is appended to the base name in
		// the same directory, so with EXT .port.xml, Foo.xml becomes Foo.xml.port.xml.
		return givenFile.getName().endsWith( EXT) ? givenFile : new File( givenFile.getParentFile(), getBaseNameOnFileFilter( givenFile.getName()) + EXT);
	}

	@Override
	public void writePortfolioXML( String fromFileName, PortfolioIf pf) throws IOException {
		// A non-Portfolio implementation is looked up in the store by its name. An unknown name
		// reaches write as null and fails there with an IOException.
		write( makeCompliantPortfolioFile( new File( fromFileName)), pf instanceof Portfolio ? (Portfolio) pf : PortfolioStore.getInstance().findPortfolio( pf.getName()));
	}

	private static void write( File file, Portfolio portfolio) throws IOException {
		if (portfolio == null)
			throw new IOException( "no such portfolio");
		// The absolute form gives a bare relative name a parent directory to create.
		file.getAbsoluteFile().getParentFile().mkdirs();
		// The file is created or truncated, and it is closed even when writing fails.
		try (PrintWriter out = new PrintWriter( file, "UTF-8")) {
			out.println( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println( "<Portfolio>");
			// Each position becomes one Position element with the conid, size, avgCost and account
			// attributes that PortfolioStore.load reads. Quotes are removed from the account so
			// the attribute stays well-formed, and a missing account is written empty, which load
			// treats as none.
			for (DebugFlags p : portfolio.getPositions())
				out.println( "  <Position conid=\"" + p.getConid() + "\" size=\"" + p.getSize() + "\" avgCost=\"" + p.getAvgCost()
					+ "\" account=\"" + (p.getAccountCode() == null ? "" : p.getAccountCode().replace( "\"", "")) + "\"/>");
			out.println( "</Portfolio>");
		}
	}

	@Override
	public void saveVirtualPortfolio( VirtualPortfolioIf pf) throws IOException {
		// This goes through writePortfolioXML, so a virtual portfolio that is not an app.risk
		// Portfolio is found in the store by its name.
		writePortfolioXML( new File( portfolioDir(), pf.getName() + EXT).getPath(), pf);
	}

	@Override
	public void deleteVirtualPortfolio( String fileName) {
		// Only the name part of the argument is kept, so the file deleted is always in the
		// portfolio directory. EXT is added when it is missing.
		File file = makeCompliantPortfolioFile( new File( portfolioDir(), new File( fileName).getName()));
		// A failed deletion, including a missing file, is only logged.
		if (!file.delete())
			logMessage( "IA: cannot delete " + file);
	}

	/** The account's own portfolio to the file (sorting and the dividend flags do not apply to this file form). */
	@Override
	public void exportRealPortfolio( String fromFileName, boolean applySortOrder, boolean includeDc, boolean includeSuspendedDc) throws IOException {
		// The sort and dividend arguments do not change the output. The current portfolio goes
		// through the same write as the others.
		write( makeCompliantPortfolioFile( new File( fromFileName)), PortfolioStore.getInstance().getCurrentPortfolio());
	}

	@Override
	public void closePortfolio( PortfolioAnalysisIf portfolio) {
		// A null analysis is ignored.
		if (portfolio != null)
			portfolio.shutdown();
	}

	@Override
	public void mergeQuickAndRealToWhatIf() {
		// The account's portfolio and the Quick portfolio are merged into a new WhatIf portfolio.
		// It is written to its file but not put into the store, and a missing Quick is skipped.
		Portfolio real = PortfolioStore.getInstance().getCurrentPortfolio();
		Portfolio quick = PortfolioStore.getInstance().findPortfolio( "Quick");
		Portfolio whatIf = new Portfolio( "WhatIf", false);
		// Each copied position keeps only its conid, size and average cost, so account codes are
		// not carried over.
		for (Portfolio from : Arrays.asList( real, quick))
			if (from != null)
				for (DebugFlags p : from.getPositions())
					whatIf.addPosition( new DebugFlags( p.getConid(), p.getSize(), p.getAvgCost()));
		try {
			write( new File( portfolioDir(), "WhatIf" + EXT), whatIf);
		} catch (IOException e) {
			// A write failure is logged, not thrown.
			errMessage( e);
		}
	}

	@Override
	public void clearQuickPortfolio() {
		Portfolio quick = PortfolioStore.getInstance().findPortfolio( "Quick");
		// Nothing happens when no Quick portfolio is loaded. Positions are removed while walking a
		// copy of the list, so the removals do not disturb the iteration.
		if (quick != null)
			for (DebugFlags p : new java.util.ArrayList<DebugFlags>( quick.getPositions()))
				quick.removePosition( p);
	}

	// -- window settings: kept in the settings map under the postfix
	@SuppressWarnings("unchecked")
	private static Map<String, Object> map( Object settings) { return settings instanceof Map ? (Map<String, Object>) settings : null; }

	@Override
	public void scrapeSettingsFromJInternalFrame( Object settings, JInternalFrame frame, String postfix) {
		// Settings that are not a Map are ignored. Bounds are stored under frame plus the postfix,
		// so each frame needs its own postfix.
		if (map( settings) != null) map( settings).put( "frame" + postfix, frame.getBounds());
	}

	@Override
	public boolean applySettingsToJInternalFrame( Object settings, JInternalFrame frame, String postfix) {
		// Returns true only when a Rectangle stored under that key was applied. Anything else
		// leaves the frame as it is.
		Object bounds = map( settings) == null ? null : map( settings).get( "frame" + postfix);
		if (bounds instanceof Rectangle)
			frame.setBounds( (Rectangle) bounds);
		return bounds instanceof Rectangle;
	}

	@Override
	public void scrapeSettingsFromSplit( Object settings, JSplitPane split, String postfix) {
		// The divider location is boxed to an Integer under split plus the postfix, which is the
		// type applySettingsToSplit checks for.
		if (map( settings) != null) map( settings).put( "split" + postfix, split.getDividerLocation());
	}

	@Override
	public void applySettingsToSplit( Object settings, JSplitPane split, String postfix) {
		Object location = map( settings) == null ? null : map( settings).get( "split" + postfix);
		if (location instanceof Integer)
			split.setDividerLocation( (Integer) location);
	}

	// -- logging and numbers
	@Override public void logMessage( Object msg) { ArrayUtils.log( String.valueOf( msg)); }
	@Override public void errMessage( Object msg) { ArrayUtils.logError( String.valueOf( msg)); }
	@Override public String sFormat( double value) { return ArrayUtils.formatNumber( value); }
	/**
	 * A value must pass ArrayUtils.isValid and also be zero or more.
	 */
	@Override public boolean sIsValidNonNegativeValue( double value) { return ArrayUtils.isValid( value) && value >= 0; }

	@Override
	public String formatBondSizeWithFaceValue( double value, double fv, boolean includeFV) {
		// With includeFV set, value 10 and face value 1000 show the formatted 10 followed by the
		// formatted 10000 in parentheses.
		return sFormat( value) + (includeFV ? " (" + sFormat( value * fv) + ")" : "");
	}

	// -- servers: settings, defaulting to this machine's stand-ins
	private static Properties url( String host, int port, String path) {
		Properties p = new Properties();
		p.setProperty( "host", host);
		p.setProperty( "port", String.valueOf( port));
		// The URL always uses plain http and is built from the host, the port and the path.
		p.setProperty( "url", "http://" + host + ":" + port + path);
		return p;
	}

	private static Properties endpoint( String endpoint, String path) {
		// Splitting at the last colon keeps any colons in the host part: srv:9000 with /risk gives
		// host srv, port 9000, and a url joining them with /risk. An endpoint without a colon or
		// with a non-numeric port throws at runtime.
		int colon = endpoint.lastIndexOf( ':');
		return url( endpoint.substring( 0, colon), Integer.parseInt( endpoint.substring( colon + 1)), path);
	}

	/**
	 * The risknav.statics system property overrides the default, which is built from the
	 * application's host.
	 */
	@Override public String getRiskNavStaticsURL() { return System.getProperty( "risknav.statics", "http://" + app().getHost() + ":8093/statics"); }
	/**
	 * The risk.endpoint system property overrides the pscan endpoint, which otherwise serves both
	 * the risk path and the pscan path.
	 */
	@Override public Properties getRiskSrvURL() { return endpoint( System.getProperty( "risk.endpoint", app().getPscanEndpoint()), "/risk"); }
	@Override public Properties getPscanSrvURL() { return endpoint( app().getPscanEndpoint(), "/pscan"); }
	/**
	 * The same odm.host and odm.port properties and defaults also pick the transporter in
	 * showOnDemandVARreport, so both reach the same server.
	 */
	@Override public Properties getMarginSrvURL() { return url( System.getProperty( "odm.host", "localhost"), Integer.getInteger( "odm.port", 8093), "/ondemand"); }
	@Override public String getEnvironmentDirectory() { return app().getDataDir(); }

	/** Downloads the file from the base URL when the server's copy is newer: 1 downloaded, 0 up to date, -1 failed. */
	@Override
	public int downloadFileIfNewer( String fileName, String urlBase) {
		File file = new File( getEnvironmentDirectory(), fileName);
		try {
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) URI.create( urlBase + "/" + fileName).toURL().openConnection();
			// The local file's modification time is sent as If-Modified-Since only when the file
			// exists, so the first call always downloads.
			if (file.exists())
				c.setIfModifiedSince( file.lastModified());
			// Reading the response code sends the request. A not-modified answer returns 0 without
			// touching the file.
			if (c.getResponseCode() == java.net.HttpURLConnection.HTTP_NOT_MODIFIED)
				return 0;
			try (java.io.InputStream in = c.getInputStream()) {
				// An error status makes getInputStream throw, which ends in -1. A successful
				// download replaces the file, and its new modification time is what the next call
				// sends.
				java.nio.file.Files.copy( in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			return 1;
		} catch (IOException e) {
			logMessage( "IA: download failed " + fileName + " " + e);
			return -1;
		}
	}

	// -- contracts and accounts
	@Override public JPanel createMultipleAcctSelectionPanel() {
		JPanel panel = new JPanel();
		// Only the current account is shown; there is nothing to select.
		panel.add( new javax.swing.JLabel( app().currentAccount()));
		return panel;
	}
	@Override public void reportFeature( String application, String msg) { logMessage( "IA usage " + application + ": " + msg); }
	@Override public void showContractDescription( ContractID contract) { showContractDetails( contract); }

	@Override
	public void showContractDetails( ContractID contract) {
		jclient.ContractEntry e = app().getContractCache().getContract( contract.getConid());
		// Falls back to the contract ID's string form when the contract is not in the cache.
		JOptionPane.showMessageDialog( getMainWindow(), e == null ? String.valueOf( contract) : e.getContract().getDescription());
	}

	@Override
	public void dumpUnresolvedPositions( String portfolioTitle, Set<ContractID> conIds) {
		logMessage( "IA: unresolved positions of " + portfolioTitle + ": " + conIds);
	}

	// -- browser and sounds
	@Override
	public void openUrlInBrowser( String url) {
		try {
			// A platform without desktop browsing throws here, as does a malformed URL, and either
			// case is only logged.
			Desktop.getDesktop().browse( URI.create( url));
		} catch (Exception e) {
			errMessage( "IA: cannot open " + url + ": " + e);
		}
	}

	/**
	 * The result carries only the action and the current account name.
	 */
	@Override public Properties getSSOActionAuthentication( String action) { Properties p = new Properties(); p.setProperty( "action", action); p.setProperty( "user", app().currentAccount()); return p; }
	@Override public void openSSOAuthenticatedWebPage( String webRoot, String url) { openUrlInBrowser( webRoot + url); }
	@Override public void playAlarmSound() { Toolkit.getDefaultToolkit().beep(); }

	// -- questions to the user
	private boolean confirm( String key) {
		// Only a Yes answer counts; No or closing the dialog gives false.
		return JOptionPane.showConfirmDialog( getMainWindow(), Language.get( key), null, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	@Override public void showRiskNavAlarmDescription() { JOptionPane.showMessageDialog( getMainWindow(), Language.get( "RiskNav_Alarm_Description")); }
	@Override public boolean confirmRiskNavAlarmAbandon() { return confirm( "RiskNav_Alarm_Abandon"); }
	@Override public boolean confirmRiskNavDeleteOptionPortfolioQuery() { return confirm( "RiskNav_Delete_Option_Portfolio"); }
	@Override public boolean confirmRiskNavDeleteOrderOfAlarm() { return confirm( "RiskNav_Delete_Order_Of_Alarm"); }
	@Override public boolean confirmOptionPfWithExistingOrderOfAlarm() { return confirm( "RiskNav_Option_Pf_With_Order"); }
	@Override public boolean confirmOrderWithExistingOptionPfOfAlarm() { return confirm( "RiskNav_Order_With_Option_Pf"); }
	@Override public boolean showPromptRemoveColumn( String title) { return confirm( "Remove_Column") ; }

	// -- on-demand reports: the answer's URL opens in the browser; the result is the request's status text
	@Override
	public String showOnDemandMargin( PortfolioIf portfolio) {
		// The payload is built now, but the report arrives later through onURLReady. The returned
		// text only tells the user the report was requested.
		ScannerTab.getInstance().requestMargin( syncPayload( portfolio), this);
		return Language.get( "Report_Requested");
	}

	@Override
	public String showOnDemandBriefMargin( PortfolioIf portfolio) {
		ScannerTab.getInstance().requestMarginBrief( syncPayload( portfolio), this);
		return Language.get( "Report_Requested");
	}

	@Override
	public String showOnDemandStkLendingYield( PortfolioIf portfolio) {
		ScannerTab.getInstance().requestLendingYield( syncPayload( portfolio), this);
		return Language.get( "Report_Requested");
	}

	@Override
	public String showOnDemandVARreport( PortfolioIf portfolio, IaAdapterIf.VarScenarioType varScenarioType, BigDecimal[] varScenarios, Integer horizon) {
		// The transporter is chosen by the same odm.host and odm.port as getMarginSrvURL.
		OdmTransporter t = OdmTransporter.getInstance( System.getProperty( "odm.host", "localhost"), Integer.getInteger( "odm.port", 8093));
		t.addOdmTransporterObserver( this);
		// Values are joined into the query as they are: portfolio Foo, scenarios 5 and 10 and
		// horizon 1 give portfolio=Foo, scenarios=[5, 10] and horizon=1. A null horizon is sent as
		// the text null.
		t.requestOnDemand( new OdmQuery( "report=var&portfolio=" + portfolio.getName() + "&scenarioType=" + varScenarioType + "&scenarios=" + Arrays.toString( varScenarios) + "&horizon=" + horizon));
		return Language.get( "Report_Requested");
	}

	/** The answer is the report's URL, then '@' and the conids it could not cover in brackets (see UrlReadyObserver). */
	@Override public void onURLReady( int requestId, String url) {
		// Only the part before the first @ is opened, so REPORT@[12] opens REPORT. Other non-null
		// text is shown in a dialog on the event thread, and null is ignored.
		if (url != null && url.startsWith( "http")) openUrlInBrowser( url.split( "@")[0]);
		else if (url != null) javax.swing.SwingUtilities.invokeLater( () -> JOptionPane.showMessageDialog( getMainWindow(), url)); // a query answered without a report page (lending yield, brief margin)
	}

	/** The portfolio as the on-demand queries carry it: one line a position (conid, size, average cost). */
	private static String syncPayload( PortfolioIf portfolio) {
		// A portfolio that is not found by name gives an empty payload rather than a failure.
		Portfolio p = portfolio instanceof Portfolio ? (Portfolio) portfolio : PortfolioStore.getInstance().getPortfolio( portfolio.getName());
		StringBuilder s = new StringBuilder();
		for (DebugFlags position : p == null ? java.util.List.<DebugFlags>of() : p.getPositions())
			s.append( position.getConid()).append( ',').append( position.getSize()).append( ',').append( position.getAvgCost()).append( '\n');
		return s.toString();
	}
	/**
	 * A rejection is only logged.
	 */
	@Override public void onRequestRejected( int requestId, String reason) { errMessage( "IA: report " + requestId + " rejected: " + reason); }

	// -- the query tool's settings (kept for the session)
	@Override
	public AccountITF getCurrentAccount() {
		// The account is read once, so the returned object keeps naming it even after the session
		// changes account.
		final String account = app().currentAccount();
		return new AccountITF() {
			@Override public String account() { return account; }
			@Override public String displayName() { return account; }
		};
	}
	/**
	 * These pairs read and write the slots of reports in order, with report 1 at index 0.
	 */
	@Override public String analyticsSettingReport1() { return reports[0]; }
	@Override public void analyticsSettingReport1( String main) { reports[0] = main; }
	@Override public String analyticsSettingReport2() { return reports[1]; }
	@Override public void analyticsSettingReport2( String main2) { reports[1] = main2; }
	@Override public String analyticsSettingReport3() { return reports[2]; }
	@Override public void analyticsSettingReport3( String main3) { reports[2] = main3; }
	@Override public String analyticsSettingReport4() { return reports[3]; }
	@Override public void analyticsSettingReport4( String main4) { reports[3] = main4; }
	@Override public int analyticsSettingActualReport() { return actualReport; }
	@Override public void analyticsSettingActualReport( int reportId) { actualReport = reportId; }
	@Override public boolean analyticsSettingDownloadGlobalRisk() { return downloadGlobalRisk; }
	@Override public void analyticsSettingDownloadGlobalRisk( boolean downloadGR) { downloadGlobalRisk = downloadGR; }
	@Override public boolean analyticsSettingHedgeColumn() { return hedgeColumn; }
	@Override public void analyticsSettingHedgeColumn( boolean showHC) { hedgeColumn = showHC; }
	@Override public int clonedRealPf() { return clonedRealPf; }
	@Override public void clonedRealPf( int clonedTypeIndex) { clonedRealPf = clonedTypeIndex; }
	/**
	 * Whether the account is multi-account is judged from the current account's code alone.
	 */
	@Override public boolean isMultiClearedAccount() { return jalrotor.def.AccountSpec.isMultiAccount( app().currentAccount()); }
	// guess: the session's affiliation flags name these
	@Override public boolean isIBIS() { return app().getFeatures().isEnabled( "IBIS"); }
	/**
	 * Affiliation is read from the session's feature flags by key.
	 */
	@Override public boolean isIBAffiliate() { return app().getFeatures().isEnabled( "AFFILIATE"); }
	// guess: the currencies the risk reports can be shown in
	@Override public String[] getAvailableUserCurrencies() { return new String[] { "USD", "EUR", "GBP", "CHF", "JPY", "CAD", "AUD", "HKD" }; }
}
