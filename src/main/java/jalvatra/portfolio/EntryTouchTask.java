/*
 * Touches the manager's entry stored under a key with the given stamp, and does nothing when that
 * key has no entry.
 */
package jalvatra.portfolio;

class EntryTouchTask implements Runnable {

	@Override
	public void run() {
		LegendBox entry = (LegendBox) JalvaTraManager.getEntries(hashtable).get(m);
		if (entry == null)
			return;			
		entry.touch(stamp);
	}
	
	EntryTouchTask(JalvaTraManager m, String entryKey, long stamp) {
		hashtable = m;
		this.m = entryKey;
		this.stamp = stamp;
	}
	
	final JalvaTraManager hashtable;
	final String m;
	final long stamp;
}
