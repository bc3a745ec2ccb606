/*
 * Cell font provider for a sparse table model that reports FontType.OPTION_CHAIN for every cell it
 * serves.
 */
package feature.spreadbuilder.ui;

import feature.font.FontType;

import veldaren.table.sparse.CellFontProvider;
import veldaren.table.sparse.SparseTableModel;

class SpreadCellFontProvider extends CellFontProvider {
    
    final SpreadBuilderPanel owner;
    
    SpreadCellFontProvider(SpreadBuilderPanel panel, SparseTableModel model) {
        super(model);
        owner=panel;
    }

    @Override
    public FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }
}
