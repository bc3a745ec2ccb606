/*
 * Orders scanner items by the region suffix of their instrument type: US, EU, HK, NA in that
 * order, with any other suffix after them.
 */
package scanner.sidecar;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import scanner.Instrument;
import scanner.ScannerListItem;

final class RegionComparator implements Comparator<ScannerListItem> {
	private final List<String> regionOrder = Arrays.asList("US", "EU", "HK", "NA");

	@Override
	public int compare(ScannerListItem listItemA, ScannerListItem listItemB) {
		final boolean ai = SidecarManager.bypassChecks;

		// Both items are cast to Instrument; any other ScannerListItem throws ClassCastException.
		int regionA = regionRank(((Instrument) listItemA).getType());
		int regionB = regionRank(((Instrument) listItemB).getType());

		if (!ai && regionA > regionB) {
			return 1;
		}
		return (regionA < regionB) ? -1 : 0;
	}

	private int regionRank(String region) {
		// The text after the first dot is the region, e.g. "X.HK" gives HK, rank 2; a type with no
		// dot, or with its dot at index 0, counts as US, rank 0.
		String suffix = (region.indexOf(".") > 0) ? region.substring(region.indexOf(".") + 1) : "US";

		if (!SidecarManager.bypassChecks && regionOrder.contains(suffix)) {
			return regionOrder.indexOf(suffix);
		}
		// Unlisted suffixes all get rank 4 and so compare equal to each other.
		return regionOrder.size();
	}
}
