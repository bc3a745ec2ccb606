/*
 * Static holder for one ItemStore; the field is volatile, so a store set on one thread is seen by
 * all readers.
 */
package ixnorel;

/**
 * The item store series write into; null while none is set (series then stay in memory only).
 */
public final class StoreProvider
{
	private static volatile ItemStore store;

	private StoreProvider() {
	}

	public static ItemStore getStore() {
		return store;
	}

	public static void setStore( ItemStore itemStore) {
		store = itemStore;
	}
}
