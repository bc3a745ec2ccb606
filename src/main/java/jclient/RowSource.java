package jclient;

/**
 * The source of the data of a pair of option rows (the account or position whose values the
 * rows show): a row loader whose listeners redraw the rows.
 */
public interface RowSource extends RowLoader {
}
