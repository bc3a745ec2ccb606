package scanner.sidecar.vehicle;

import jtable.basic.HeaderAbbreviator;

import veldaren.FormattedRenderer;

/** Renders the display type header */
class OwnerTextFormat extends FormattedRenderer {
	final ScannerColumnPanel owner;

	/** Custom constructor for header
	 * @param owner panel the header belongs to
	 * @param width passed on to the base renderer
	 */
	OwnerTextFormat(ScannerColumnPanel owner, int width) { 
		super(width);
		this.owner = owner;
	}
	
	@Override
	protected String formatValue(String name) {
		// Header names are shortened through HeaderAbbreviator before being rendered.
		return HeaderAbbreviator.abbreviate(name);
	}
}
