/*
 * Mutable holder of one font type, null until set; SparseTable.getFontType reads it, and
 * applyDefaults turns it into the table's font.
 */
package veldaren.table.sparse;

import feature.font.FontType;

/**
 * What the renderers of a sparse table share: the font type their cells are drawn in.
 */
public class RendererSettings {
    private FontType fontType;

    public FontType getFontType() {
        return fontType;
    }

    public void setFontType(FontType fontType) {
        this.fontType = fontType;
    }
}
