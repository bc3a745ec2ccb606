package trader.tab;

/**
 * The tab a window's hotkeys and wizards act in (a scanner panel for the order wizard).
 */
public interface TabContext {
}
