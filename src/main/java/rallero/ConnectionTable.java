/*
 * Hashtable mapping client sockets to their engines. Its synchronized queries copy keys or values
 * into new lists, so callers can iterate a result while the table keeps changing.
 */
package rallero;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import jconnection.service.ClientSocket;

/**
 * Table of ClientSocket-s and associated HmdsEngine-s.
 */
class ConnectionTable extends Hashtable<ClientSocket,HmdsEngine> {
	private ConnectionTable() {
	}
	
	/**
	 * Returns, in a new list, the table's sockets that are absent from otherRegistrants, matched
	 * with equals. A null otherRegistrants throws only when the table has keys.
	 */
	public synchronized List<ClientSocket> keysExcluding( List<ClientSocket> otherRegistrants) {
		List<ClientSocket> list = new ArrayList<ClientSocket>();
		for (Iterator<ClientSocket> i = keySet().iterator(); i.hasNext(); ) {
			ClientSocket client = i.next();
			if (! otherRegistrants.contains( client)) {
				list.add( client);
			}
		}
		return list;
	}
	
	/**
	 * A copy of the current engines, so later puts or removes do not change the returned list.
	 */
	public synchronized List<HmdsEngine> getConnections() {
		return new ArrayList<HmdsEngine>( values());
	}
	
	/**
	 * The tag selects this package-level constructor and is not read.
	 */
	ConnectionTable( AccessTag tag) {
		this();
	}
}
