/*
 * Reads one fixed column index from every stock; LeftSource and RightSource fix that index at 7
 * and 24.
 */
package feature.customspread;

/** The spread's value in one quote column: each stock gives its value of that column (Stock.getValue). */
class ColumnSource extends ValueSource {
    private final int column;

    ColumnSource(int column) {
        this.column = column;
    }

    @Override
    public Double fromStock(Stock stock) {
        return stock.getValue(column);
    }
}
