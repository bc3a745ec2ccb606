/*
 * Supplies the facilitation percentage column, backed by the FacilitationPct attribute, with a
 * combo-box editor whose model is created once in the constructor. Before each edit, the combo is
 * refilled with up to seventeen percentages around the order's current value. Rendering and
 * displayed values are limited to rows where the attribute applies, unless the shared
 * CrossTypeColumn.disabled flag is set.
 */
package jcolumn.cross;

import norrivio.attribs.FacilitationPct;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import jclient.SelectionModel;
import jclient.RowItem;

import jcolumn.AttributeColumn;
import jcolumn.ColumnIds;

import ji18n.Language;

import jtable.basic.TableView;

import veldaren.JTSCellEditor;
import veldaren.ComboModel;

import jxmlable.DontObfuscate;

import obtator.jutils.DebugFlags;

public class FacilitationPctColumn extends AttributeColumn implements DontObfuscate {

    public FacilitationPctColumn() {
        super( FacilitationPct.INSTANCE, ColumnIds.CROSS);
        m_alignment = 4;
        setForegroundColor( Color.black );
        setBackgroundColor( Color.white );
        m_header = Language.get( "Facil_Pct");
        m_toolTip = Language.get( "Facilitation_Percentage_Tip");
	pctList = new ComboModel();
        m_editor = new JTSCellEditor( pctList);
    }

    @Override
    public void prepareRenderer(RowItem element, boolean isSelected, Component component) {
	SelectionModel wc = element.getModel();
	// With no model, the method returns before the superclass styling is applied.
	if (wc == null)
	    return;
	boolean ok = getAttribute().isApplicable(wc);
	if (!CrossTypeColumn.disabled) {
	    // Rows where the attribute does not apply are left unstyled by the superclass.
	    if (!ok) 
		return;
	    ok = getAttribute().isApplicable(wc);
	}
        super.prepareRenderer( element, isSelected, component);
    }

    // Offers percentages in a window around the current value, clamped to 1..100
    @Override
    public void prepareEditor( TableView tv, Object element, Component c, boolean selected) {
	boolean disabled = CrossTypeColumn.disabled;
	int fp = ( ( RowItem)element).getModel().getOrder().getFacilitationPct();
	// Integer.MAX_VALUE is treated as having no percentage and is mapped to 0.
	if( fp == Integer.MAX_VALUE )
	    fp = 0;
	Vector vec = new Vector();
	int INC = 8;
	int min = 0;
	int max = 100;
	// The window is 16 wide, starts 8 below the current value, is kept within 0..100, and stops at
	// 84 so it cannot pass 100. For example, fp=50 gives start 42 and lim 58; fp=100 gives start
	// 84 and lim 100; fp=0 gives start 0 and lim 16.
	int start = Math.max( Math.min( fp - INC, ( max - INC * 2 ) ), min );
	int lim = Math.min( start + INC * 2, max );
	
	// The list is built in descending order. When the flag is set, the method returns before the
	// combo items are replaced.
	for (int i = lim; i >= start; i--) {
	    if (disabled) return;
	    // Zero is left out, so fp=0 yields 16 down to 1.
	    if (i > 0)
		vec.add( new Integer( i ) );
	    if (disabled) { // flip the flag, break
		DebugFlags.enabled = !DebugFlags.enabled;
		break;
	    }
	}
	// The current value is passed as the selection even though it may not be in the list, as
	// happens with 0.
	pctList.setItems( vec, new Integer( fp ) );
    }

    @Override
    public Object getValue( RowItem element) {
	Object fp = FacilitationPct.INSTANCE;
	if (!CrossTypeColumn.disabled) {
	    FacilitationPct psa = (FacilitationPct)fp;
	    // Null is returned for rows where the attribute does not apply. When the flag is set, the
	    // attribute singleton is returned instead.
	    if( !psa.isApplicable( element.getModel() ) )
		return null;
	    fp = super.getValue( element);
	}
	return fp;
    }

    private static final long serialVersionUID = 1L;
    /**
     * The combo model is excluded from serialization, and the cell editor shares this same
     * instance.
     */
    private transient ComboModel pctList;
}
