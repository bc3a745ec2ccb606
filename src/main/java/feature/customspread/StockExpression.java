/*
 * Leaf of a formula tree: evaluation hands the stock to the factory's fromStock, so the factory
 * alone decides what a stock is worth.
 */
package feature.customspread;

/** A stock of the formula. */
class StockExpression extends Expression {
    private final Stock m_stock;

    StockExpression(Stock stock) {
        m_stock = stock;
    }

    @Override
    public <T> T evaluate(SpreadFactory<T> factory) {
        return factory.fromStock(m_stock);
    }
}
