/*
 * Built by requestOnDemand and handed from the collector to a downloader thread; every field is
 * final and set by the constructor.
 */
package bravania;

/**
 * One request on its way to the on-demand server: its id and query text.
 */
class OnDemandQuery
{
	final int id;
	final String query;
	final boolean onlyResponse;

	OnDemandQuery( int id, String query, boolean onlyResponse)
	{
		this.id = id;
		this.query = query;
		this.onlyResponse = onlyResponse;
	}
}
