package feature.mt;

/**
 * Hears the answer to a news history query.
 */
public interface HistoryListener {
}
