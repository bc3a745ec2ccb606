/*
 * Builds a Swing view of a spread expression by evaluating it with a factory that creates a boxed
 * component for each node while an inner SpreadFactory computes the node's value. Constants become
 * framed labels showing the computed value, and stocks become a framed input field above the
 * contract's formatted name. Each operator node stacks its own component above a row of left
 * operand, operator label and right operand. Every framed box is wrapped once more in a padded
 * box, and the returned entry pairs that outer box with the value for constants, or with the field
 * or operator component for stocks and operators.
 */
package feature.customspread;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

import jcolumn.style.ContractFormatter;

import trader.common.FontUtils;

/** Creates visual spread components from expressions. */
public class SpreadComponentFactory<T> implements SpreadFactory<Map.Entry<JComponent, T>> {

    /**
     * One pixel of padding on the top and sides and three at the bottom, used around each outer
     * box and the operator label.
     */
    private static final Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 3, 1);
    private static final Border framedBorder =
            BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.GRAY),
                    BorderFactory.createEmptyBorder(-1, 2, -1, 2));

    private final SpreadFactory<T> factory;

    /** Builds the view component for the spread's active tokens. */
    public static JComponent buildView(CustomSpread spread) {
        // The view is evaluated with SpreadCalculator as the inner factory, and only the component
        // half of the resulting entry is kept.
        SpreadComponentFactory<SpreadPair> factory =
                new SpreadComponentFactory<SpreadPair>(SpreadCalculator.INSTANCE);
        return Expression.parse(spread.getActiveTokens()).evaluate(factory).getKey();
    }

    public SpreadComponentFactory(SpreadFactory<T> factory) {
        this.factory = factory;
    }

    @Override
    public Entry<JComponent, T> fromValue(double input) {
        T v = factory.fromValue(input);
        // The label shows the inner factory's value through its toString, not the raw input
        // number.
        JLabel widget = new JLabel(v.toString());
        Box box = new AxisBox(BoxLayout.Y_AXIS);
        box.add(FontUtils.wrap((Component) widget));
        box.setBorder(framedBorder);
        return new KeyValueEntry<JComponent, T>(wrapWithPadding(box), v);
    }

    @Override
    public Entry<JComponent, T> fromStock(Stock stock) {
        // The input field receives this factory, so the field can reach it, including its inner
        // factory through getFactory.
        final StockInputField field = new StockInputField(this, stock);
        final JLabel display = new JLabel(stock.getSymbol());
        display.setText(ContractFormatter.format(stock.getContract(), display, false));
        Box box = new AxisBox(BoxLayout.Y_AXIS);
        box.add(FontUtils.wrap((Component) field));
        box.add(FontUtils.wrap((Component) display));
        box.setBorder(framedBorder);
        return new ComponentEntry<JComponent, T>(wrapWithPadding(box), field);
    }

    @Override
    public Entry<JComponent, T> combine(
            Entry<JComponent, T> left, Entry<JComponent, T> right, Operator operator) {
        final OperatorSpreadComponent component =
                new OperatorSpreadComponent(this, left, right, operator);
        Box internalBox = new AxisBox(BoxLayout.X_AXIS);
        // Operands are added in order, so the row reads left operand, operator, right operand.
        internalBox.add(FontUtils.wrapAll(new Component[] {left.getKey()}));
        JLabel widget;
        widget = new JLabel(operator.toString());
        widget.setBorder(emptyBorder);
        internalBox.add(FontUtils.wrapAll(new Component[] {widget}));
        internalBox.add(FontUtils.wrapAll(new Component[] {right.getKey()}));

        Box externalBox = new AxisBox(BoxLayout.Y_AXIS);
        externalBox.add(FontUtils.wrap((Component) component));
        externalBox.add(internalBox);
        externalBox.setBorder(framedBorder);
        return new ComponentEntry<JComponent, T>(wrapWithPadding(externalBox), component);
    }

    private JComponent wrapWithPadding(JComponent c) {
        Box box = new AxisBox(BoxLayout.X_AXIS);
        box.add(c);
        box.setBorder(emptyBorder);
        return box;
    }

    /**
     * Static accessor exposing the inner factory of the given instance, typed raw.
     */
    static SpreadFactory getFactory(SpreadComponentFactory scf) {
        return scf.factory;
    }
}
