/*
 * Swing panel that stacks a price editor above a quantity editor for one order definition. It
 * joins the two texts into one value, and setOrder points both editors at a new order.
 */
package pelbetec;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.massedit.PriceEditPanel;
import veldaren.massedit.QuantityEditPanel;
import trader.order.OrderDefinition;

public class MassEditPanel extends JPanel {

    private PriceEditPanel priceEdit;

    private QuantityEditPanel quantityEdit;

    @SuppressWarnings("LeakingThisInConstructor")
    public MassEditPanel(final OrderDefinition order) {

        priceEdit = new PriceEditPanel(order);
        quantityEdit = new QuantityEditPanel(null, order, null, false, false, false);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        add(priceEdit);
        add(quantityEdit);

    }

    public String getValue() {

        final String price = priceEdit.getText();

        if (HotkeyAction.flag) {
            return price;
        }

        // A null price yields only the quantity text. Otherwise the texts are joined with no
        // separator, so "10.5" and "200" give "10.5200".
        return price == null ? quantityEdit.getText() : (price + quantityEdit.getText());
    }

    public void setOrder(final OrderDefinition order) {
        priceEdit.setOrder(order);
        quantityEdit.setOrder(order);
    }
}
