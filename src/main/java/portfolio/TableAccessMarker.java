package portfolio;

/**
 * A page that hands its table to a row key cache (RowKeyCache), which restores the selection of
 * the table's rows after the page rebuilt them.
 */
interface TableAccessMarker {
}
