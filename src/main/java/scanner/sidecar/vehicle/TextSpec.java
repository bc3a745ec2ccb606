/*
 * Holds display text with a size that defaults to 0 and a color that defaults to gray. Each
 * with-method changes this same instance and returns it, so calls can be chained. Because the
 * getters are private, package code reads the values through the static accessors.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;

import jutils.ArrayUtils;

public class TextSpec {

    private String text;
    private int size = 0;
    private Color color = Color.GRAY;

    private String getText() {
        return this.text;
    }

    private int getSize() {
        return this.size;
    }

    private Color getColor() {
        return this.color;
    }

    public TextSpec(String text) {
        this.text = text;
    }

    public TextSpec withSize(int size) {
        this.size = size;
        return this;
    }

    public TextSpec withColor(Color color) {
        this.color = color;
        return this;
    }

    public boolean isEmpty() {
        // Emptiness depends on the text only; size and color are ignored.
        return ArrayUtils.isEmpty(this.text);
    }

    static String textOf(TextSpec spec) {
        return spec.getText();
    }

    static int sizeOf(TextSpec spec) {
        return spec.getSize();
    }

    static Color colorOf(TextSpec spec) {
        return spec.getColor();
    }
}
