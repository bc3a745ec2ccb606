/*
 * Lays out a container holding an editor and a diagram on one row. The diagram keeps its preferred
 * size, flush against the right edge, and the editor fills the width to its left. The preferred
 * width is the fixed value given at construction and is not taken from the children. The height is
 * the tallest child's preferred height plus its top and bottom insets.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

/** Custom layout to left align the first component and right align the second */
public class RightAlignedLayout implements LayoutManager {

	private final int columnCount;
	
	private int preferredHeight(JComponent editor) {
		return editor.getInsets().top + editor.getInsets().bottom +
				editor.getPreferredSize().height;
	}
	
	private List<? extends Component> childrenOf(Container parent) {
		return Arrays.asList(parent.getComponents());	
	}
	
	public RightAlignedLayout(int columnCount) {
		this.columnCount = columnCount;
	}
	
	public void addLayoutComponent(String name, Component child) {}
	public void removeLayoutComponent(Component child) {}
	
	/** @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container) */
	public Dimension preferredLayoutSize(Container parent) {
		int maxHeight = 0;
		for (Component child : childrenOf(parent)) {
			// Every child must be a JComponent, or this cast throws.
			maxHeight = Math.max(maxHeight, preferredHeight((JComponent) child));		
		}
		return new Dimension(columnCount, maxHeight);
	}
	
	/** @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container) */
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}
	
	/** @see java.awt.LayoutManager#layoutContainer(java.awt.Container) */
	public void layoutContainer(Container parent) {
		// only lays out exactly 2 components
		if(parent.getComponentCount() != 2) return;
		
		// Positions come from the fixed preferred width, not the parent's current width. For
		// example, with width 200 and a diagram preferred 60 wide, the editor gets x 0 and width
		// 140, and the diagram gets x 140 and width 60.
		Dimension size = preferredLayoutSize(parent);
	    JComponent editor = (JComponent) parent.getComponent(0);
	    JComponent diagram = (JComponent) parent.getComponent(1);
	    Dimension diagramSize = diagram.getPreferredSize();
	    editor.setBounds(0, 0, size.width - diagramSize.width, 
	    		preferredHeight(editor));
		diagram.setBounds(size.width - diagramSize.width, 0, 
				diagramSize.width, diagramSize.height);
	}
	
}
