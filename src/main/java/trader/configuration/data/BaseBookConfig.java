/*
 * Adds two book-window flags to TraderConfig, gives typed access to the kept column layout and
 * marks itself as a book config.
 */
package trader.configuration.data;

import talrenex.ExecTableColumnCollection;

/**
 * The settings of a book (market depth) window: whether it shows the consolidated book or the
 * depth of each exchange.
 */
public class BaseBookConfig extends TraderConfig {
    /**
     * Both flags start false and are independent; setting one does not clear the other.
     */
    private boolean fixBook;
    private boolean exchangeDepthBook;

    public BaseBookConfig(ConfigType type, ExecTableColumnCollection.WinType winType) {
        super(type, winType);
    }

    public boolean isFixBook() {
        return this.fixBook;
    }

    public void setFixBook(boolean fixBook) {
        this.fixBook = fixBook;
    }

    public boolean isExchangeDepthBook() {
        return this.exchangeDepthBook;
    }

    public void setExchangeDepthBook(boolean exchangeDepthBook) {
        this.exchangeDepthBook = exchangeDepthBook;
    }

    /** The column layout of the book's table: the layout kept with the config. */
    public jcolumn.Layout getColumnLayout() {
        // getLayout is inherited; the cast throws ClassCastException when the kept layout is of
        // another type.
        return (jcolumn.Layout) getLayout();
    }

    @Override
    public boolean isBookConfig() {
        // Gives true for this class and its subclasses unless they override it.
        return true;
    }
}
