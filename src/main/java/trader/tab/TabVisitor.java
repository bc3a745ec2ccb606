/*
 * Callback that a walk over tabs calls once for each tab.
 */
package trader.tab;

/**
 * Visits the tabs of the open tab frames, one after another.
 */
public interface TabVisitor {
    void visit(TabPanel tab);
}
