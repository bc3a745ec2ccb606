/*
 * Serves as an inner node of the expression tree. evaluate evaluates the left subtree, then the
 * right one, with the same factory, and the factory combines the two results using the operator.
 */
package feature.customspread;

/** left operator right. */
class BinaryExpression extends Expression {
    private final Expression m_left;
    private final Operator m_op;
    private final Expression m_right;

    BinaryExpression(Expression left, Operator op, Expression right) {
        m_left = left;
        m_op = op;
        m_right = right;
    }

    @Override
    public <T> T evaluate(SpreadFactory<T> factory) {
        return factory.combine(m_left.evaluate(factory), m_right.evaluate(factory), m_op);
    }
}
