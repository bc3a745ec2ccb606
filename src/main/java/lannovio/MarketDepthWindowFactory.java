/*
 * Host of the market depth windows, saved as DeepBookContent. restoreAll reopens saved windows,
 * posting each creation to the Swing event thread. open shows or creates a window for a contract,
 * then looks it up in the client's book registry to return it.
 */
package lannovio;

import belvalio.DeepBookContent;
import belvalio.RestrictedWindowContent;
import belvalio.WindowGroup;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

import trader.common.RestrictedWindowHost;
import trader.common.tag.LabelKeys;

/**
 * The factory of the market depth windows: they live in the page collection's slots, saved as
 * DeepBookContent. The main window's depth toolbar item opens one for the contract of the row the
 * user selected (an empty book window when none is).
 */
public class MarketDepthWindowFactory extends RestrictedWindowHost {

	public MarketDepthWindowFactory( ClientApp client) {
		super( client, null);
	}

	@Override public Class<? extends RestrictedWindowContent> getContentClass() {
		return DeepBookContent.class;
	}

	/** Reopens each market depth window open at the exit (MainFrame.saveSettings) on its instrument, in its slot: it comes where it was, in its group (DepthBookController). */
	@Override public void restoreAll( boolean resume) {
		// Each saved entry keeps its slot and, through a SelectionGroup of its window group, its
		// group. Creation goes through invokeLater, so it runs on the Swing event thread after
		// restoreAll returns.
		restoreWindows( "Market_Depth_Trader", ( c, slot) -> restoreWindow( c, slot, contract -> javax.swing.SwingUtilities.invokeLater( () -> showOrCreateWindow(
				IRestrictedWindow$Type.MARKET_DEPTH_WINDOW, LabelKeys.MARKET_DEPTH, contract, slot, null, null, new SelectionGroup( c.getWindowGroup()), false)), false));
	}

	/** Shows the contract's market depth window: the open one of the contract, else a new one in a free slot. */
	public BookWindowBase open( Contract2 c) {
		return open( IRestrictedWindow$Type.MARKET_DEPTH_WINDOW, c);
	}

	/** Shows the contract's book window of the type (e.g. the click trader's book trader): the open one of the contract, else a new one in a free slot. */
	public BookWindowBase open( IRestrictedWindow$Type type, Contract2 c) {
		// A null contract becomes Contract2.EMPTY, so both the creation and the registry lookup
		// get a non-null contract.
		Contract2 contract = c == null ? Contract2.EMPTY : c;
		// Windows opened here get no slot and GROUP_NONE, unlike restored ones.
		showOrCreateWindow( type, LabelKeys.MARKET_DEPTH, contract, null, null, null,
				new SelectionGroup( WindowGroup.GROUP_NONE), false);
		// The result is whatever the registry holds for this type and contract after
		// showOrCreateWindow returns.
		return getClient().getWindowManager().getBookRegistry().findWindow( type, contract);
	}
}
