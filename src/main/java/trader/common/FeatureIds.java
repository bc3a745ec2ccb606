/*
 * Holds the icon configurations of feature menu items as shared constants; nothing creates it.
 */
package trader.common;

/**
 * Icons of the feature menu items (the ButtonConfig a menu item shows).
 */
public final class FeatureIds {

    private FeatureIds() {
    }

    public static final ButtonConfig EDIT_MODEL = new IconResources("edit_model");
}
