/*
 * Holds one saved column's settings. Name, id, alignment and the fixed flag never change after
 * construction, while width, visibility and relative width change as the user edits the table.
 * clone gives an independent copy, so settings can be edited apart from the saved ones.
 */
package talrenex;

/**
 * One column of a trade table as saved in the settings: its header name, column id, alignment,
 * pixel width and whether it shows. The relative width (a factor of the font size) lets the
 * column follow font changes; 0 means the user sized it and it keeps its pixel width.
 */
public class ColumnInfo implements Cloneable {
	private String name;
	private int colId;
	private int alignment;
	private boolean fixed;
	private int width;
	private boolean visible;
	/**
	 * Left at 0 by both constructors until doubleWidth(double) sets it, so a new column keeps its
	 * pixel width.
	 */
	private double relativeWidth;

	/** For the settings reader. */
	ColumnInfo() {
	}

	// guess: the third and fourth arguments are alignment and fixed width
	public ColumnInfo( String name, int colId, int alignment, boolean fixed, int width, boolean visible) {
		this.name = name;
		this.colId = colId;
		this.alignment = alignment;
		this.fixed = fixed;
		this.width = width;
		this.visible = visible;
	}

	public String getName() { return name; }

	/** The header name (as lists of columns show it). */
	@Override public String toString() { return name; }
	public int getColId() { return colId; }
	public int getAlignment() { return alignment; }
	public boolean isFixed() { return fixed; }
	public int getWidth() { return width; }
	public void setWidth( int width) { this.width = width; }
	public boolean isVisible() { return visible; }
	public void setVisible( boolean visible) { this.visible = visible; }
	public double getRelativeWidth() { return relativeWidth; }

	/** Sets the relative width; 0 stops the column following the font size. */
	public void doubleWidth( double relativeWidth) { this.relativeWidth = relativeWidth; }
	/** The stored width with its fraction (0: the user sized the column). */
	public double doubleWidth() { return relativeWidth; }

	@Override
	public ColumnInfo clone() {
		try {
			// Object.clone copies each field; all of them are primitives or an immutable String,
			// so the copy shares nothing that can be edited.
			return (ColumnInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, since the class implements Cloneable; an AssertionError marks the
			// broken invariant.
			throw new AssertionError( e);
		}
	}
}
