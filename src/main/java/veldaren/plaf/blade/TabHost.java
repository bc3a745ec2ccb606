package veldaren.plaf.blade;

/**
 * Minimal view of a tab container: a refresh hook and a tab count.
 */
public interface TabHost {

    void refresh();

    /**
     * @return number of tabs.
     */
    int getTabCount();

}
