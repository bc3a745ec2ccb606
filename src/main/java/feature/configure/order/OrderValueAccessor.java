/*
 * Implements PriceAccessor over the face value in an order default's settings, routing each
 * conversion through the owning OrderDefaultsPanel's formatter.
 */
package feature.configure.order;

import belvalio.OrderDefault;

/**
 * Accesses the face value of an order default through the formatter of an
 * {@link OrderDefaultsPanel}.
 */
class OrderValueAccessor implements PriceAccessor {
    OrderValueAccessor(OrderDefaultsPanel owner) {
        panel = owner;
    }
    @Override
    public double getValue(OrderDefault od) {
        // The stored face value is first scaled by the panel, then converted to a double by the
        // formatter.
        return OrderDefaultsPanel.formatterOf(panel).toDouble(
            OrderDefaultsPanel.scaleValueOf(panel, od.getOrderSettings().getFaceValue()));
    }
    @Override
    public void setValue(OrderDefault od, double value) {
        od.getOrderSettings().setFaceValue(OrderDefaultsPanel.formatterOf(panel).fromDouble(value));
    }
    @Override
    public boolean isModified(OrderDefault od) {
        // Reports a modification when the formatter finds the scaled face value within its
        // maximum.
        return OrderDefaultsPanel.formatterOf(panel).isWithin(
            OrderDefaultsPanel.scaleValueOf(panel, od.getOrderSettings().getFaceValue()),
            OrderDefaultsPanel.formatterOf(panel).getMaximum() );
    }
    @Override
    public boolean isAllowed(OrderDefault od) {
        // Only security types that use face value offer this field.
        return od.getSecType().usesFaceValue();
    }
    final OrderDefaultsPanel panel;
}
