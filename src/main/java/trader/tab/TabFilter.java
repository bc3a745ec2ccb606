/*
 * Predicate over tab panels that TabManager uses to pick tabs while searching frames.
 */
package trader.tab;

public interface TabFilter
{
    public abstract boolean accepts(TabPanel tab);
}
