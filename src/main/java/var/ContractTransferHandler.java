/*
 * Swing transfer handler of a portfolio view. canImport accepts a transfer that offers the row or
 * the contract flavor while a portfolio is held. importData turns each row or contract into a new
 * DebugFlags with its conid and two zeros, unless the portfolio already finds a position for that
 * conid. After dispose every import is refused.
 */
package var;

import app.risk.DebugFlags;
import app.risk.Portfolio;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;

import jutils.ArrayUtils;

import pelbetec.selection.Context;

/**
 * Takes contracts dropped or pasted onto a portfolio view into the portfolio: position rows
 * (RowItem[]) and securities (Contract2[], the pages' "ECs" flavor) become positions of size 0
 * that the user sizes afterwards.
 */
public class ContractTransferHandler extends TransferHandler {
	public static final DataFlavor CONTRACTS_FLAVOR = new DataFlavor( Contract2[].class, "ECs");
	public static final DataFlavor ROWS_FLAVOR = new DataFlavor( RowItem[].class, "Rows");

	private final ClientApp app;
	private Portfolio portfolio;

	public ContractTransferHandler( ClientApp app, Portfolio portfolio) {
		this.app = app;
		this.portfolio = portfolio;
	}

	protected ClientApp getApp() { return app; }

	@Override
	public boolean canImport( TransferSupport support) {
		return portfolio != null && (support.isDataFlavorSupported( ROWS_FLAVOR) || support.isDataFlavorSupported( CONTRACTS_FLAVOR));
	}

	@Override
	public boolean importData( TransferSupport support) {
		// Only a JComponent target is handled; anything else is refused.
		return support.getComponent() instanceof JComponent && importData( (JComponent) support.getComponent(), support.getTransferable(), support);
	}

	/** Imports the rows or contracts the transferable carries; false when it carries neither. */
	public boolean importData( JComponent comp, Transferable t, TransferSupport support) {
		if (portfolio == null || t == null)
			return false;
		try {
			// Rows win: a transferable that offers both flavors is imported as rows only.
			if (t.isDataFlavorSupported( ROWS_FLAVOR)) {
				importPositions( comp, (RowItem[]) t.getTransferData( ROWS_FLAVOR));
				return true;
			}
			if (t.isDataFlavorSupported( CONTRACTS_FLAVOR)) {
				importSecurities( comp, (Contract2[]) t.getTransferData( CONTRACTS_FLAVOR), Context.UNKNOWN);
				return true;
			}
		} catch (Exception e) {
			// Any failure, such as a wrong array type, is logged and gives false; positions added
			// before it stay in the portfolio.
			ArrayUtils.logError( e);
		}
		return false;
	}

	protected void importPositions( JComponent c, RowItem[] rows) {
		if (rows == null)
			return;
		// Null rows are skipped; a row's contract is checked for null in add.
		for (RowItem row : rows)
			if (row != null)
				add( row.getContract());
	}

	protected void importSecurities( JComponent comp, Contract2[] contracts, Context context) {
		for (Contract2 contract : contracts)
			add( contract);
	}

	private void add( Contract2 contract) {
		// A contract whose conid already has a position is skipped, so dropping it again leaves
		// that position alone.
		if (contract != null && portfolio != null && portfolio.findPosition( contract.getConid()) == null)
			portfolio.addPosition( new DebugFlags( contract.getConid(), 0, 0));
	}

	/** No more drops: lets go of the portfolio. */
	public void dispose() {
		portfolio = null;
	}
}
