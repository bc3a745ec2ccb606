/*
 * Mutable holder for a query, its integer id and the disconnect listener tied to it. Each field
 * can be replaced after construction through its setter, and none is checked for null.
 */
package rallero;

import solleza.xml.Query;

class QueryRequest {
	private Query query;
	private int id;
    private DisconnectListener listener;

	public Query getQuery() {
		return query;
	}

	public int getId() {
		return id;
	}

	public DisconnectListener getListener() {
		return listener;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setListener(DisconnectListener listener) {
		this.listener = listener;
	}

	public QueryRequest( Query query, int id, DisconnectListener listener) {
		this.query = query;
		this.id = id;
		this.listener = listener;
	}
}
