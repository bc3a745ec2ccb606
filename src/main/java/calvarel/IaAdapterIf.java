/*
 * Defines the services the calvarel code asks of its host application through one object: trader
 * and API wiring, GUI and language helpers, clipboard and file import, portfolio save, delete and
 * export, window-layout settings, logging, number formatting, server URL lookup, contract display
 * and selection, browser and single sign-on pages, alarm prompts, and on-demand margin and risk
 * reports. Directory holds the current implementation in a volatile field and sets it to null in
 * stopDirectory, so a caller that reads it through Directory must expect null once the directory
 * has stopped.
 */
package calvarel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractSelectorIf;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Properties;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import calvarel.ia.CloseableTransferHandlerHolderIf;
import calvarel.ia.GuiToolsIf;
import calvarel.ia.LanguageIf;
import calvarel.ia.OptionPortfolioIf;
import calvarel.ia.OrderTicketFactoryIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.JalvaTraITF;

public interface IaAdapterIf {

	/**
	 * MODE_A and MODE_B hold 0 and 1, the same values as MODE_C and MODE_D below, so an int alone
	 * does not show which group it came from.
	 */
	final public static int MODE_A=0;
	
	final public static int MODE_B=1;
	
	// -- Calvarel wiring
	public IaTraderIf getIaTrader();
	
	// -- JalvaTraAPI
	public JalvaTraITF getJalvaTra();  
	
	public GuiToolsIf getGuiTools();
	
	public LanguageIf getLanguage();
	
	// -- IaImporter wiring
	public CloseableTransferHandlerHolderIf getECImporter(final PortfolioIf portfolio, final ActionListener intervalUpdater);

	
	// -- Clipboard
	public boolean isClipBoardNonEmpty();
	
	/**
	 * @param component - the import destination
	 */
	public boolean importClipBoardContent(final JComponent component);

	public JFileChooser getPortfolioFileChooser(final PortfolioAnalysisIf pf);
	
	public String getBaseNameOnFileFilter(final String fileName);
	
	
	public File makeCompliantPortfolioFile(final File givenFile);

	
	/**
	 * Declares IOException, as do saveVirtualPortfolio and exportRealPortfolio, so each caller
	 * must catch it or pass it on.
	 */
	public void writePortfolioXML(final String fromFileName, final PortfolioIf pf) throws IOException;

	
	public void saveVirtualPortfolio(final VirtualPortfolioIf pf) throws IOException;	
	
	public void deleteVirtualPortfolio(final String fileName);
	public void exportRealPortfolio(final String fromFileName, final boolean applySortOrder, final boolean includeDc, final boolean includeSuspendedDc) throws IOException;

	public JConQueryToolAdapterIf getJConQueryToolAdapter();
	
	public void closePortfolio(final PortfolioAnalysisIf portfolio);
	
	public void scrapeSettingsFromJInternalFrame(
			final Object settings,
			final JInternalFrame internalFrame,
			final String postfix);
	
	/**
	 * Unlike the void scrape methods, this apply form returns a boolean, while the split-pane
	 * apply form returns nothing.
	 */
	public boolean applySettingsToJInternalFrame(
			final Object settings, 
			final JInternalFrame internalFrame,
			final String postfix ) ;
	
	public void scrapeSettingsFromSplit(
			final Object settings, 
			final JSplitPane splitpane, 
			final String postfix ) ;
	
	public void applySettingsToSplit(
			final Object settings, 
			final JSplitPane splitpane, 
			final String postfix ) ;
	
	// -- Logging & filtering
	
	public void logMessage(final Object msg);

	public void errMessage(final Object msg);
	
	// -- Number formatting
	
	public String sFormat(final double value);
	
	public boolean sIsValidNonNegativeValue( final double value );
	
	// URL resolution

	public String getRiskNavStaticsURL();
	
	/**
	 * Server locations come back as Properties here, while the statics location above is a single
	 * String.
	 */
	public Properties getRiskSrvURL();
	
	public Properties getPscanSrvURL();
	public Properties getMarginSrvURL();
	
	public String getEnvironmentDirectory();
	
	public int downloadFileIfNewer(String fileName, String urlBase);
	
	/**
	 * MODE_F and MODE_G carry on after MODE_C to MODE_E, so this group covers 0 through 4.
	 */
	public static final int MODE_F=3;
	public static final int MODE_G=4;
	
	public static final int MODE_C=0;
	public static final int MODE_D=1;
	public static final int MODE_E=2;
	
	public void mergeQuickAndRealToWhatIf();
	
	public void clearQuickPortfolio();

	public JPanel createMultipleAcctSelectionPanel();
	
		public void reportFeature(final String application, final String msg);
		
		public String formatBondSizeWithFaceValue(final double value, final double fv, final boolean includeFV);
		public void showContractDescription(final ContractID tableContract);
		
		public void showContractDetails(final ContractID tableContract);
		
		/**
		 * Varargs, so callers may pass any number of contracts, none at all, or an array.
		 */
		public void copySelectedContracts(final ContractID ... contracts);
		
		public void dumpUnresolvedPositions(final String portfolioTitle, Set<ContractID> conIds);
		
		// contract picker logic
		
		public ContractSelectorIf createContractSelector();
		
		public ContractSelectorIf createReferenceContractSelector();
		
		public OptionPortfolioIf getOptionPortfolio();
		
		public OrderTicketFactoryIf getOrderTicketFactory();
		
		public Properties getSSOActionAuthentication(final String action);
		
		
		public void openSSOAuthenticatedWebPage(final String webRoot, final String url);
		
		
		public void openUrlInBrowser(final String url);
		
		public JFrame getMainWindow();
		
		public void playAlarmSound();
		
		public void showRiskNavAlarmDescription();
		
		/**
		 * These confirm methods take no arguments and return only a boolean.
		 */
		public boolean confirmRiskNavAlarmAbandon();
		
		public boolean confirmRiskNavDeleteOptionPortfolioQuery();
		
		public boolean confirmRiskNavDeleteOrderOfAlarm();
		
		public boolean confirmOptionPfWithExistingOrderOfAlarm();
		
		public boolean confirmOrderWithExistingOptionPfOfAlarm();
		
		/**
		 * Each on-demand report method takes the portfolio and returns its result as a String.
		 */
		public String showOnDemandMargin(final PortfolioIf portfolio);
		
		public String showOnDemandBriefMargin(final PortfolioIf portfolio);
		
		public String showOnDemandStkLendingYield(final PortfolioIf portfolio);
		
		/**
		 * VarScenarioType declares no constants, so the only value a caller can pass for
		 * varScenarioType is null; horizon is a boxed Integer and can likewise be null.
		 */
		public String showOnDemandVARreport(final PortfolioIf portfolio, final VarScenarioType varScenarioType, final BigDecimal[] varScenarios, final Integer horizon);
		
		public boolean showPromptRemoveColumn(final String title);
		
	/**
	 * The kind of VaR scenario set an on-demand VaR report is run with
	 * (IaAdapterIf.showOnDemandVARreport). Nothing in the tree names a kind yet, so no constant is
	 * listed; the report's scenarios themselves come as the BigDecimal array beside it.
	 */
	public enum VarScenarioType {
	}
}
