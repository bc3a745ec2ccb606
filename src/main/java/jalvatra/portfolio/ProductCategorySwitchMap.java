/*
 * A table of one group number per product category, indexed by the enum's ordinal.
 */
package jalvatra.portfolio;

import jalvatra.api.ProductPortfolioITF.ProductCategory;

/**
 * Groups the product categories for the width of a price scan's domain (DynPscanManager): 1 for
 * the narrow ones, 2 for the middle ones, 0 for the rest.
 */
final class ProductCategorySwitchMap {
    /**
     * Sized from the enum, so every category has a slot. Java zero-fills the array, so any
     * category not set below is in group 0.
     */
    static final int[] CATEGORY_INDEX = new int[ProductCategory.values().length];

    static {
        // guess: which categories are narrow (5%) and which middle (10%)
        CATEGORY_INDEX[ProductCategory.Forex.ordinal()] = 1;
        CATEGORY_INDEX[ProductCategory.Bond.ordinal()] = 1;
        CATEGORY_INDEX[ProductCategory.Index.ordinal()] = 2;
        CATEGORY_INDEX[ProductCategory.Equity.ordinal()] = 2;
        CATEGORY_INDEX[ProductCategory.Future.ordinal()] = 2;
    }

    /**
     * The class carries only the static table and is never instantiated.
     */
    private ProductCategorySwitchMap() {
    }
}
