/*
 * Holds the three column layouts of a book window. The fields are not final so that reading
 * settings can replace them, and validate restores any left null with their default names.
 */
package lannovio;

import jcolumn.Layout;

/** The column layouts of a book window's three sections: bids, asks and the depth rows. */
class BookLayouts {
	private Layout bidLayout = new Layout( "Bid");
	private Layout askLayout = new Layout( "Ask");
	private Layout depthLayout = new Layout( "Depth");

	Layout getBidLayout() { return bidLayout; }
	Layout getAskLayout() { return askLayout; }
	Layout getDepthLayout() { return depthLayout; }

	/** Makes again any layout that went missing (e.g. after reading old settings). */
	void validate() {
		// Each missing layout is rebuilt with the same name it gets at construction, so a restored
		// layout matches a fresh one.
		if ( bidLayout == null) bidLayout = new Layout( "Bid");
		if ( askLayout == null) askLayout = new Layout( "Ask");
		if ( depthLayout == null) depthLayout = new Layout( "Depth");
	}
}
