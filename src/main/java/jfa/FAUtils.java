/*
 * Checks imported advisor groups and allocation profiles against the account list of the session's
 * advisor controller, and merges them into the name-keyed maps. Every check goes through
 * isValidAccount, which reads the controller's account list again on each call, so an entry is
 * judged the same way when it is picked for repair and when it is stripped. reloadAll tells the
 * shared data listeners first and only then the window that asked, so that window reloads from
 * data that has already been notified.
 */
package jfa;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jclient.ClientApp;
import jfa.groups.Group;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

/**
 * Checks and applies imported advisor groups and profiles.
 */
public final class FAUtils {
	private FAUtils() {
	}

	/** An account is valid when the session's advisor data knows it. */
	public static boolean isValidAccount( String pAccount) {
		return ClientApp.getInstance().getFAController().getAccounts().contains( pAccount);
	}

	/** The invalid accounts of a group or a profile; empty when all are valid. */
	public static List<String> invalidAccounts( Name pEntry) {
		List<String> lBad = new ArrayList<String>();
		// Only groups and profiles carry accounts, so any other Name (a model, an alias) yields an
		// empty list and counts as valid.
		if (pEntry instanceof Group) {
			// Nothing is de-duplicated: a group that lists the same unknown account twice reports
			// it twice.
			for (String lAcct : ((Group) pEntry).getAccounts())
				if (!isValidAccount( lAcct))
					lBad.add( lAcct);
		} else if (pEntry instanceof AllocationProfile) {
			for (Allocation lAln : ((AllocationProfile) pEntry).getAllocations())
				if (!isValidAccount( lAln.getAccount()))
					lBad.add( lAln.getAccount());
		}
		return lBad;
	}

	/** The entries that name an account the session does not know; these need repair. */
	public static <T extends Name> List<T> filterValidAccounts( Vector<T> pEntries) {
		List<T> lToRepair = new ArrayList<T>();
		for (T lEntry : pEntries)
			if (!invalidAccounts( lEntry).isEmpty())
				lToRepair.add( lEntry);
		return lToRepair;
	}

	/** Drops the invalid accounts of the entry. */
	public static void removeInvalidAccounts( Name pEntry) {
		if (pEntry instanceof Group) {
			((Group) pEntry).getAccounts().removeIf( a -> !isValidAccount( a));
		} else if (pEntry instanceof AllocationProfile) {
			// Removing through the iterator rather than the list avoids the
			// ConcurrentModificationException a removal inside a for-each loop would throw.
			for (Iterator<Allocation> it = ((AllocationProfile) pEntry).getAllocations().iterator(); it.hasNext(); )
				if (!isValidAccount( it.next().getAccount()))
					it.remove();
		}
	}

	/** Adds the imported entries; one of an existing name replaces it. */
	public static <T extends Name> void updateMap( RandomAccessMap<T> pMap, Vector<T> pImported) {
		// Entries are put in import order, so when two imported entries share a name the later one
		// wins; a replaced entry keeps its old position.
		for (T lEntry : pImported)
			pMap.put( lEntry);
	}

	/** Tells every listener of the advisor data, then the window that asked, that the lists changed. */
	public static void reloadAll( FAController.FAData pData, FAListAction pAction) {
		pData.notifyAllChanged();
		// A null action skips the window step, and the data listeners are still told.
		if (pAction != null)
			pAction.reloadLists();
	}
}
