package trader.tab;

/**
 * The page that holds the tabs of the application: the page list finds its entry by this class,
 * and the entry's registry shows a tab of a given class.
 */
public interface TabContainer {
}
