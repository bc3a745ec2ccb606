package lannovio;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.table.TableModel;

import jclient.Contract2;

import jutils.Palette;

public interface BookTableModel extends TableModel
{
	/**
	 * Grouped with three decimals, so 1234.5 formats as "1,234.500".
	 */
	static final NumberFormat PRICE_FORMAT = new DecimalFormat( "###,###.000"); 

	public int getVisibleCount();
	
	final Color HEADER_BLUE = new Color( 22,22,137);
	/**
	 * The blue channel is one higher, giving (22,22,138). It looks the same as HEADER_BLUE but
	 * compares unequal.
	 */
	final Color HEADER_BLUE_LIGHT = new Color( HEADER_BLUE.getRed(),HEADER_BLUE.getGreen(),HEADER_BLUE.getBlue()+1);
	final Color HIGHLIGHT_COLOR = Color.yellow;

	final Color TEXT_WHITE = Color.white;
	/**
	 * Index 0 is the header blue. Both this array and the text colors below have three entries.
	 */
	final Color [] ROW_BACKGROUNDS = {
			HEADER_BLUE,
			Palette.SECONDARY,
			Palette.TERTIARY,
	};
	
	final Color [] ROW_TEXT_COLORS = {
			Color.BLACK,
			Color.DARK_GRAY,
			Color.DARK_GRAY.brighter()
	};

	/**
	 * Some rows can be non-selectable and non-editable (like header row, instrument name, etc).
	 * @param rowIndex
	 * @return true if a row can be selected, otherwise - false.
	 */
	public boolean isRowSelectable( int rowIndex);

	/**
	 * Return background color of a row. 
	 * @param rowIndex
	 */
	public Color getRowColor( int rowIndex);

	/**
	 * Header rows should use special background
	 */
	public Color getHeaderColor();

	public Contract2 getSubject();

}
