/*
 * Empty component class with only a no-argument constructor and no state.
 */
package jtable.layout;

/**
 * The application's table layout component, made once by trader.common.factory.ComponentProviderImpl
 * and handed out by ComponentProvider.getTableLayout(). No file calls a member of it yet; members
 * come with their first caller.
 */
public class TableLayout {

    public TableLayout() {
    }
}
