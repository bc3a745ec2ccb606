/*
 * Immutable pair of a text label and an optional color.
 */
package cybezo.data;

import java.awt.Color;

import jutils.ArrayUtils;

/**
 * Bundles an optional label and color.
 */
public class LabeledColor {

    /**
     * NONE and DEFAULT hold equal values but are separate instances, so only a reference
     * comparison tells them apart.
     */
    public static final LabeledColor NONE = new LabeledColor("", null);
    public static final LabeledColor DEFAULT = new LabeledColor("", null);
    
    private final String label;
    private final Color color;

    public String getLabel() {
        return label;
    }

    public Color getColor() {
        return color;
    }


    public LabeledColor(String label, Color color) {
        this.label = label;
        this.color = color;
    }

    /**
     * A null LabeledColor also counts as having an empty label.
     */
    public static boolean isEmptyLabel(LabeledColor labeledColor) {
        return labeledColor == null
                || ArrayUtils.isEmpty(labeledColor.getLabel());
    }

    @Override
    public String toString() {
        return label + "[" + color + "]";
    }

}
