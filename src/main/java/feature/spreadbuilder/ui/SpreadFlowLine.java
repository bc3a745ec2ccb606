/*
 * Flow line view used by SpreadBuilderPanel3 that passes every constructor argument through to
 * FlowLineView and overrides only the font type, returning the option chain type.
 */
package feature.spreadbuilder.ui;

import feature.font.FontType;

import java.awt.Font;

import jcolumn.ColorScheme;

import veldaren.table.sparse.SparseTable;
import veldaren.wintab.WintabColorSchemaStyle;

import trader.permticket.flowline.FlowLineEditor;
import trader.permticket.flowline.FlowLineView;

class SpreadFlowLine extends FlowLineView {

    final SpreadBuilderPanel3 spreadBuilder;

    SpreadFlowLine(SpreadBuilderPanel3 owner, FlowLineEditor editor, Font font, WintabColorSchemaStyle style, int size, boolean flag, SparseTable table, ColorScheme colorScheme) {
        super(editor, font, style, size, flag, table, colorScheme);
        spreadBuilder=owner;
    }

    @Override
    protected FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }

}
