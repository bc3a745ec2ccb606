/*
 * Sorts futures nodes in ascending expiry order, using only the expiry each node holds.
 */
package com.ib.nia.model.organizer;

import java.util.Comparator;

/**
 * Orders futures by their expiry.
 */
public class ExpiryComparator implements Comparator<FutureModel> {

	/** @param organizer the organizer whose futures are ordered (their expiries need no lookup) */
	public ExpiryComparator(ModelOrganizer organizer) {
	}

	@Override
	public int compare(FutureModel a, FutureModel b) {
		// Delegates to Expiry's own ordering.
		return a.getExpiry().compareTo(b.getExpiry());
	}
}
