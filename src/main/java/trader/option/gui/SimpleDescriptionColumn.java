/*
 * Description column for option rows. When it wraps a base column, alignment and width come from
 * that base. It renders three kinds of row into a ColorCell: group rows with an expand icon and
 * bold text, account rows with indicator panels on both sides, and any other row blank. Option
 * contracts get a label built here from the short type label, the formatted contract, the
 * qualifier and the description, chosen by the row's flags; other contracts use the parent's text.
 * Clicking a group row toggles its expansion, and a header click makes the chain table sort.
 */
package trader.option.gui;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

import jclient.SwingUtils;
import jclient.RowItem;
import jclient.Contract2;

import jcolumn.Column;
import jcolumn.DescriptionColumn;
import jcolumn.IndicatorPainter;

import jfix.SecType;
import jfix.FieldHolder;

import ji18n.Language;

import jtable.basic.GridTable;
import jtable.basic.TableView;

import jutils.ArrayUtils;

import trader.common.data.table.LayoutTableBase;
import trader.common.Formatter;
import trader.common.IconResources;
import trader.option.data.Account;
import trader.option.data.OptionPairTable;

public class SimpleDescriptionColumn extends DescriptionColumn {
	/**
	 * With no base these fall back to DescriptionColumn, and setAlignment then has no effect.
	 */
	@Override public int getAlignment() { return (m_base == null ? super.getAlignment() : m_base.getAlignment()); }
	@Override public int getPreferredWidth() { return (m_base == null ? super.getPreferredWidth() : m_base.getPreferredWidth()); }
	@Override public boolean isRequired() { return true; }
	
	private static final Icon collapsedIcon = IconResources.COLLAPSED.icon();
	private static final Icon expandedIcon = IconResources.EXPANDED.icon();
	/**
	 * Null when built by the no-argument constructor.
	 */
	private final Column m_base;
	
	public SimpleDescriptionColumn(Column base) {
		m_base = base;
	}

	/** For the settings reader: the column of a saved layout, whose base is read back with it. */
	private SimpleDescriptionColumn() {
		this(null);
	}
	
	@Override public void setAlignment(int alignment) {
		if (m_base==null) return;
		m_base.setAlignment(alignment);
	}
	
	/**
	 * A paired OptionPairTable picks a paired variant and every other model a plain one. In both
	 * cases a reversed orientation picks the reversed variant.
	 */
	@Override public ColorCell getRendererCell(final GridTable table){
		boolean left;
		if (table.getModel() instanceof OptionPairTable) {
			if (((OptionPairTable)table.getModel()).isPaired()) {
				return getLayout().getSettings().getOrientation().isReversed() ?
						ColorCell.PAIRED_REVERSED :
							ColorCell.PAIRED_STANDARD;
			}
			left = getLayout().getSettings().getOrientation().isReversed();
		}else {
			left = getLayout().getSettings().getOrientation().isReversed()?true:false;
		}
		return left ? ColorCell.REVERSED : ColorCell.STANDARD;
	}	
	
	/**
	 * Only group rows with a classifier give a tooltip. A cell is configured as for painting,
	 * unselected and unfocused, and answers for the pointer position.
	 */
	@Override public String getToolTipText(final GridTable table, Object row, MouseEvent evt){
		if ( ! (row instanceof GroupRow) ) return null;
		GroupRow grp = (GroupRow)row;
		if ( grp.hasClassifier() ) {
			ColorCell cell = getRendererCell(table);
			configureRenderer(table,row,cell,false,false);
			return cell.toolTipAt(evt);
		}
		return null;
	}
	
	@Override public void configureRenderer(GridTable table, Object row, Component cell, boolean isSelected, boolean hasFocus){
		// Colours default to this column's own. On an OptionPairTable they come from whatever
		// column the model's column map gives for this one.
		Color bg = getBackgroundColor(), fg = getForegroundColor();
		if (cell instanceof ColorCell){
			Column column = SimpleDescriptionColumn.this;
			if (table.getModel() instanceof OptionPairTable) {
				column = ((OptionPairTable)table.getModel()).getColumnMap().mapColumn(column);
				bg = column.getBackgroundColor();
				fg = column.getForegroundColor();
			}
			ColorCell dc = (ColorCell)cell;
			SwingUtils.setForeground(cell,fg);
			SwingUtils.setBackground(cell,bg);
			ColorCell.label(dc).setHorizontalAlignment(getAlignment());
			// The tooltip and icon are cleared first, so a reused cell keeps nothing from the row
			// it last showed.
			ColorCell.iconLabel(dc).setToolTipText(null);
			ColorCell.iconLabel(dc).setIcon(null);
			if ( row instanceof GroupRow){
				GroupRow grp = (GroupRow) row;
				// The font follows the group's table when that table is a LayoutTableBase;
				// otherwise the global font type is used.
				LayoutTableBase et = grp.getTable() instanceof LayoutTableBase ?
						(LayoutTableBase)grp.getTable() :
						null;
				FontType fontType = et==null ? FontType.GLOBAL : et.getFontType();
				
				ColorCell.label(dc).setText( (String) getDisplayValue(grp));
				ColorCell.label(dc).setIcon( grp.isExpanded() ? expandedIcon : collapsedIcon);
				ColorCell.label(dc).setFont(fontType.font().deriveFont(Font.BOLD));
				ColorCell.leftPanel(dc).setBackground(bg);
				ColorCell.rightPanel(dc).setBackground(bg);
				
				Contract2 key = grp.getKey();
				// Keys with a classifier get the classifier icon and a tooltip built from the
				// key's name and trading class.
				if ( grp.hasClassifier()) {
					ColorCell.iconLabel(dc).setIcon(IconResources.CLASSIFIER.icon());
					ColorCell.iconLabel(dc).setToolTipText(Language.format("OptionClassifierToolTip",key.getName(),key.getTradingClass()));
				}
				
			}else if (row instanceof Account ) {
				// Accounts get plain text with no label icon. The left panel is painted from the
				// account's contract and the right from its partner's, so a partner must exist.
				Account account = (Account)row;
				LayoutTableBase et = account.getTable() instanceof LayoutTableBase ?
						(LayoutTableBase)account.getTable() :
						null;
				FontType fontType = et==null ? FontType.GLOBAL : et.getFontType();
				ColorCell.label(dc).setText((String) getDisplayValue(account));
				ColorCell.label(dc).setIcon(null);
				ColorCell.label(dc).setFont(fontType.font().deriveFont(Font.PLAIN));
				IndicatorPainter.paint(ColorCell.leftPanel(dc), account.getContract(), getRenderHint((Object) account));
				IndicatorPainter.paint(ColorCell.rightPanel(dc), account.getPartner().getContract(), getRenderHint((Object) account));
			}else {
				// Any other row is blanked: no text, no icon, the plain global font, and the
				// column background on both side panels.
				ColorCell.label(dc).setText(null);
				ColorCell.label(dc).setIcon(null);
				ColorCell.label(dc).setFont(FontType.GLOBAL.font().deriveFont(Font.PLAIN));
				ColorCell.leftPanel(dc).setBackground(bg);
				ColorCell.rightPanel(dc).setBackground(bg);
			}
		}
	}
	
	@Override public Object getDisplayValue(RowItem rw){
		// Group rows label their key and other rows their own contract. With no contract the value
		// is null, and non-option contracts use the parent's text.
		Contract2 cd;
		if (rw instanceof GroupRow ) {
			cd = ((GroupRow)rw).getKey();
		}else {
			cd = rw.getContract();
		}
		if ( cd==null ) return null;
		return cd.isOption() ? buildLabel(cd,rw) : super.getDisplayValue(rw);
	}
	
	/**
	 * A group shows the short type label plus the description. An account with both the long-label
	 * and merged flags set shows a space and then the details. Every other row shows the short
	 * label, a space and the details, because both flags start false for rows that are neither
	 * groups nor accounts.
	 */
	private String buildLabel( Contract2 key, RowItem row) {
		StringBuffer sb = new StringBuffer();
		boolean isGroup = (row instanceof GroupRow);
		boolean long_label = isGroup;
		boolean account_merge = isGroup;
		if (row instanceof Account ) {
			Account a = (Account)row;
			long_label = a.isLongLabel();
			account_merge = a.isMerged();
		}
		if ( long_label && account_merge && isGroup ) {
			sb.append( SecType.shortLabel((FieldHolder) key));
			String text = key.getDescription();
			if (ArrayUtils.isNotEmpty(text)) sb.append(" ").append(text);
		}else if ( long_label && account_merge ) {
			sb.append(' ');
			appendLabelDetails(sb,row,key);
		}else {
			sb.append( SecType.shortLabel((FieldHolder) key));
			sb.append(' ');
			appendLabelDetails(sb,row,key);
		}
		return sb.toString();
	}
	
	/**
	 * Adds the formatted contract, then for accounts the qualifier when shown. The description
	 * follows only for a short label with descriptions shown and non-empty text. A long-label,
	 * unmerged account therefore gives "<short label> <contract>" with no description.
	 */
	private void appendLabelDetails(StringBuffer sb, RowItem row, Contract2 key) {
		sb.append(Formatter.format(key));
		if ( row instanceof Account ) {
			Account p = (Account)row;
			if (p.showsQualifier()) sb.append(' ').append(key.getQualifier());
			String text = key.getDescription();
			if (p.isLongLabel()) {
				//NOP
			}else if (p.showsDescription() && ArrayUtils.isNotEmpty(text) )
				sb.append(" ").append(text);
		}
	}
	
	/**
	 * A single click on a group row only flips its expanded state and never reaches the parent's
	 * handler.
	 */
	@Override public void onClick(GridTable grid, Object obj, MouseEvent evt){
		if ( !(obj instanceof  GroupRow)) {
			super.onClick(grid,obj,evt);
			return;
		}
		GroupRow grp = (GroupRow)obj;
		grp.setExpanded(!grp.isExpanded());		
	}
	
	/**
	 * Double clicks on group rows are dropped, while other rows reach the parent's handler.
	 */
	@Override public void onDoubleClick(GridTable grid, Object obj, MouseEvent evt){
		if (obj instanceof GroupRow) return ;
		super.onDoubleClick(grid,obj,evt);
	}
	
	/**
	 * The view's table must be an OptionChainTable, or the cast fails.
	 */
	@Override public void onHeaderClick(TableView table, MouseEvent evt) { ((OptionChainTable)table.getTable()).onSort(); }
}
