package feature.mt.shared.history;

/**
 * A query for the news history of the client.
 */
public class HistoryQuery {
}
