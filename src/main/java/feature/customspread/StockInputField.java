/*
 * A label showing one stock's value: get asks the owner's current factory for the stock and casts
 * the result to T, and refresh writes its text into the label.
 */
package feature.customspread;

import java.util.function.Supplier;

import javax.swing.JLabel;

/** Shows the current value of one stock of the spread (as the wrapped factory computes it). */
class StockInputField<T> extends JLabel implements Supplier<T> {
    private final SpreadComponentFactory<T> owner;
    private final Stock stock;

    StockInputField(SpreadComponentFactory<T> owner, Stock stock) {
        this.owner = owner;
        this.stock = stock;
        // Runs after both fields are set, since get reads them; later value changes show only when
        // refresh is called again.
        refresh();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        return (T) SpreadComponentFactory.getFactory(owner).fromStock(stock);
    }

    void refresh() {
        setText(String.valueOf(get()));
    }
}
