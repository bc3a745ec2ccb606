/*
 * Pairs a text field with a price model. The focus listener added in the constructor leads to the
 * Controller copying the field into the model. priceField lets the package's helpers reach the
 * field.
 */
package feature.greekportfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jutils.NumberParser;

import trader.common.document.DocumentTextField;

/**
 * Edits the price a greek portfolio row is valued or ordered at: the field, the price it holds
 * (Double.MAX_VALUE for none) and the controller applying the field's text to it, on focus loss.
 */
public class PriceEditor extends JPanel {
    private final DocumentTextField field = new DocumentTextField();
    private final PriceModel model = new PriceModel();
    private final Controller controller = new Controller();

    public PriceEditor() {
        super(new BorderLayout());
        add(field, BorderLayout.CENTER);
        field.addFocusListener(new PriceFieldFocusListener(this));
    }

    public PriceModel getPriceModel() {
        return model;
    }

    public Controller getController() {
        return controller;
    }

    static DocumentTextField priceField(PriceEditor editor) {
        return editor.field;
    }

    /** The price; Double.MAX_VALUE while none is set. */
    public static class PriceModel {
        /**
         * Starts as none, so a model read before any edit reports no price.
         */
        private double price = Double.MAX_VALUE;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    public class Controller {
        /** The field's price becomes the model's; an empty field clears it. */
        public void applyPrice() {
            // Text such as 1.25 becomes the price 1.25; an empty field is never parsed and resets
            // the price to none.
            model.setPrice(field.isEmpty() ? Double.MAX_VALUE : NumberParser.parseDouble(field.getText()));
        }
    }
}
