package rallero;

/**
 * How the target service of a request is found.
 */
public enum RouteMethod {
	/** The service the query with the same id went to. */
	BY_ID,
	/** Any historical data service. */
	ANY,
	/** The route table's service for the request's exchanges. */
	TABLE_LOOKUP,
	/** The route table's service, or any service when the table names none. */
	TABLE_LOOKUP_OR_ANY
}
