/*
 * Lists the ways charts can be tiled, each with the label it is shown by and the button icon
 * configuration used for it.
 */
package belvalio.chart;

import trader.common.ButtonConfig;
import trader.common.IconResources;

public enum TileStyle {
    GRID("Grid", //
            IconResources.TILE_GRID //
    ), //
    HORIZONTAL("Horizontal", //
            IconResources.TILE_HORIZONTAL //
    ), //
    VERTICAL("Vertical", //
            IconResources.TILE_VERTICAL //
    ), //
    CUSTOM("Custom", //
            IconResources.TILE_CUSTOM //
    );

    /**
     * Both fields are set once in the constructor from the constant's arguments.
     */
    private final String m_label;
    private final ButtonConfig m_image;

    public String label() {
        return m_label;
    }

    public ButtonConfig image() {
        return m_image;
    }

    private TileStyle(String label, ButtonConfig image) {
        m_label = label;
        m_image = image;
    }
}
