/*
 * SpringLayout grid helpers. Both methods install a SpringLayout on the parent if needed and give
 * each component springs for its x, y, width and height. They then bind the parent's south and
 * east edges to the grid's extent, so the parent's preferred size covers it. Components are taken
 * in index order, row by row.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Arranges the components of a container in a grid of rows and columns with SpringLayout.
 */
public final class SpringLayoutUtils {

   private SpringLayoutUtils() {
   }

   /**
    * Grid of equal cells, each as large as the largest component; components go row by row.
    */
   public static void makeGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
      SpringLayout layout = springLayoutOf(parent);
      Spring xPadSpring = Spring.constant(xPad);
      Spring yPadSpring = Spring.constant(yPad);
      // Starting at constant 0 makes the max well defined before any component is seen.
      Spring maxWidth = Spring.constant(0);
      Spring maxHeight = Spring.constant(0);
      // Components beyond rows times cols are left out; fewer components just fill fewer cells.
      int count = Math.min(rows * cols, parent.getComponentCount());
      for (int i = 0; i < count; i++) {
         SpringLayout.Constraints c = layout.getConstraints(parent.getComponent(i));
         maxWidth = Spring.max(maxWidth, c.getWidth());
         maxHeight = Spring.max(maxHeight, c.getHeight());
      }
      SpringLayout.Constraints last = null;
      SpringLayout.Constraints lastRow = null;
      for (int i = 0; i < count; i++) {
         SpringLayout.Constraints c = layout.getConstraints(parent.getComponent(i));
         c.setWidth(maxWidth);
         c.setHeight(maxHeight);
         if (i % cols == 0) {
            // At each row start, the previous component, the last of the row above, becomes the
            // vertical reference for the new row. All cells share maxHeight, so any cell of that
            // row gives the same bottom.
            lastRow = last;
            c.setX(Spring.constant(initialX));
         } else {
            c.setX(Spring.sum(last.getConstraint(SpringLayout.EAST), xPadSpring));
         }
         if (i / cols == 0) {
            c.setY(Spring.constant(initialY));
         } else {
            // For 2 rows by 3 columns, component 4 sits yPad below the bottom of component 2 and
            // xPad right of component 3.
            c.setY(Spring.sum(lastRow.getConstraint(SpringLayout.SOUTH), yPadSpring));
         }
         last = c;
      }
      finish(layout, parent, last, xPad, yPad);
   }

   /**
    * Grid whose columns are as wide as their widest component and whose rows are as high as their
    * highest one.
    */
   public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
      SpringLayout layout = springLayoutOf(parent);
      Spring x = Spring.constant(initialX);
      // Components must number at least rows times cols, since every cell is looked up by index.
      for (int c = 0; c < cols; c++) {
         Spring width = Spring.constant(0);
         for (int r = 0; r < rows; r++) {
            width = Spring.max(width, constraintsAt(layout, parent, r, c, cols).getWidth());
         }
         for (int r = 0; r < rows; r++) {
            SpringLayout.Constraints constraints = constraintsAt(layout, parent, r, c, cols);
            constraints.setX(x);
            constraints.setWidth(width);
         }
         // x ends past the last column plus one xPad. With initialX 6, widths 50 and 80 and xPad
         // 4, columns start at 6 and 60, and x ends at 144.
         x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
      }
      Spring y = Spring.constant(initialY);
      for (int r = 0; r < rows; r++) {
         Spring height = Spring.constant(0);
         for (int c = 0; c < cols; c++) {
            height = Spring.max(height, constraintsAt(layout, parent, r, c, cols).getHeight());
         }
         for (int c = 0; c < cols; c++) {
            SpringLayout.Constraints constraints = constraintsAt(layout, parent, r, c, cols);
            constraints.setY(y);
            constraints.setHeight(height);
         }
         y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
      }
      SpringLayout.Constraints pCons = layout.getConstraints(parent);
      pCons.setConstraint(SpringLayout.SOUTH, y);
      pCons.setConstraint(SpringLayout.EAST, x);
   }

   private static SpringLayout springLayoutOf(Container parent) {
      // An existing SpringLayout is reused, so constraints already set on it are kept.
      if (parent.getLayout() instanceof SpringLayout) {
         return (SpringLayout) parent.getLayout();
      }
      SpringLayout layout = new SpringLayout();
      parent.setLayout(layout);
      return layout;
   }

   private static SpringLayout.Constraints constraintsAt(SpringLayout layout, Container parent, int row, int col, int cols) {
      Component c = parent.getComponent(row * cols + col);
      return layout.getConstraints(c);
   }

   private static void finish(SpringLayout layout, Container parent, SpringLayout.Constraints last, int xPad, int yPad) {
      // With no components nothing is bound.
      if (last == null) {
         return;
      }
      SpringLayout.Constraints pCons = layout.getConstraints(parent);
      pCons.setConstraint(SpringLayout.SOUTH, Spring.sum(Spring.constant(yPad), last.getConstraint(SpringLayout.SOUTH)));
      pCons.setConstraint(SpringLayout.EAST, Spring.sum(Spring.constant(xPad), last.getConstraint(SpringLayout.EAST)));
   }
}
