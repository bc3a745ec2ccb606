package obtator.trader.common;

/**
 * The sorting installed on a table (jcolumn.sort.SortSupportFactory.create(table)): its header
 * clicks and sort state; destroying it takes them off the table again.
 */
public interface SortSupport extends Destroyable {
}
