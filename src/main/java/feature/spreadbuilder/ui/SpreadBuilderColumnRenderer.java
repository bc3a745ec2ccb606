/*
 * Renders spread builder table cells as a row that shows the column's header caption on the left
 * and the cell's own component on the right, inside one shared FlowLinePanel decorator. Because
 * every cell reuses that decorator, prepareRenderer resets its state before each use and decorate
 * clears and refills it. Ideal widths come from measuring the header caption in the decorator's
 * label font and adding a fixed padding. Commands and editors are passed through unchanged.
 */
package feature.spreadbuilder.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.font.FontRenderContext;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jclient.RowItem;

import jcolumn.Column;

import jtable.basic.TableView;
import jtable.basic.TextRenderer;

import veldaren.table.sparse.CellSize;
import veldaren.table.sparse.SparseCellRenderer;
import obtator.veldaren.RowLayout;

import jutils.Palette;

import trader.permticket.flowline.IFlowLineOrderColumn$FlowLineDecoration;

/**
 * This class renders the column cells of the Spread Builder table.
 */
public class SpreadBuilderColumnRenderer implements SparseCellRenderer {

  // PUBLIC METHODS

  @Override
  public CellSize getIdealSize(
                                                             RowItem field,
                                                             Column column,
                                                             Dimension prefs ) {
    // The height is always zero, so only a width is suggested; for example, a caption 40 pixels
    // wide gives a size of 43 by 0.
    int w = 0;
    if ( SpreadBuilderTab.guard != 0 || column != null ) {

      String caption = column.getHeaderText();
      // A column without header text is measured by the simple name of its class instead.
      if (SpreadBuilderTab.guard==0){if ( caption == null )
        caption = column.getClass().getSimpleName();}
      w += measureText( caption ) + PADDING;
    }
    Dimension d = new Dimension( w, 0 );
    return new CellSize( d, false );
  }

  /**
   * Returns the width of the text in the font of the decorator's label.
   */
  private int measureText( String text ) {
    // The bounds width is cast to int, so any fractional pixel is dropped.
    return (int) decorator.getLabel().getFont().getStringBounds( text, fontContext ).getWidth();

  }

  /**
   * Not intercepted to the renderer.
   */
  @Override
  public String interceptCommand(
                                            Column column,
                                            TableView tableView,
                                            String actionCommand ) {
    return actionCommand;

  }

  /**
   * Returns the insets for a given column.
   */
  @Override
  public Insets getCellInsets( RowItem pm, Column column ) {
    // Each cell with a column gets the 4-pixel left and right insets of the shared border; without
    // a column there are no insets.
    return column != null
                         ? cellBorder.getBorderInsets()
                         : null;
  }

  /**
   * Renders the argument column for the given row item using the argument
   * component if possible.
   */
  @Override
  public Component prepareRenderer(
                                       int row, int col,
                                       RowItem
                                                  field, Column column,
                                       Component component ) {
    Component result = component;
    // Every cell shares one decorator, so its selection flag is cleared before each reuse.
    decorator.setSelected( false );
    
    if ( SpreadBuilderTab.guard != 0 )
      return decorator;
    decorator.setHighlighted( false );
    // A cell that lacks a column or a row item gets back the component it was passed, undecorated.
    if ( column != null && field != null ) {
      final FlowLinePanel decorator = this.decorator;
      decorator.setBorder( cellBorder );
      decorator.setDecoration( IFlowLineOrderColumn$FlowLineDecoration.NONE );

      // For decorated cells the result is the shared decorator, not the argument, so it only holds
      // the contents of the cell prepared last.
      result = decorate( column, component, decorator );

    }
    return result;
  }

  /**
   * Not intercepted to the renderer.
   */
  @Override
  public Component prepareEditor(
                                       int row, int col,
                                       RowItem
                                                  field, Column column,
                                       Component component ) {
    return component;

  }

  // PRIVATE

  /**
   * Places the column caption and the argument component in the decorator.
   */
  private Component decorate(
                                          Column column,
                                          Component component,
                                          FlowLinePanel decorator ) {
    // Removing all children first stops the panel from keeping components from earlier cells.
    disableOpaque( component );
    decorator.removeAll();
    decorator.setContent( component );

    // The caption is set again on each call; a null header text leaves the label empty.
    String caption = column.getHeaderText();
    decorator.getLabel().setText( caption );

    decorator.add( decorator.getLabel(), BorderLayout.WEST );
    decorator.add( component, BorderLayout.EAST );
    return decorator;
  }

  /**
   * Disables opacity in TextRenderers.
   */
  private void disableOpaque( Component component ) {
    // Only TextRenderer components are changed; any other component keeps its opacity.
    if (SpreadBuilderTab.guard==0){if ( !( component instanceof TextRenderer ) )
    return;}
    TextRenderer renderer = (TextRenderer) component;
    // With opacity off, the renderer is asked not to paint its own background over the decorator.
    renderer.setOpaqueLocal( false );
  }

  private static FlowLinePanel createDecorator() {
    // A transparent panel with the shared cell border holds the caption label; it goes to the
    // FlowLinePanel together with the label and a transparent 2-pixel strut.
    final JPanel cellPanel = new JPanel( new BorderLayout() );
    final JLabel label0 = new JLabel();
    final JLabel label1 = label0;
    cellPanel.setBorder( FlowLinePanel.CELL_BORDER );
    JComponent padding = (JComponent) Box.createHorizontalStrut( 2 );
    padding.setOpaque( false );
    cellPanel.setOpaque( false );
    cellPanel.add( label1, BorderLayout.CENTER );

    FlowLinePanel component = new FlowLinePanel();
    component.setLayout( new RowLayout() );
    // Colours are fixed here: a gray border, the palette's line highlight and black text.
    component.setBorderColor( Color.GRAY );
    component.setHighlightColor( Palette.LINE_HIGHLIGHT );
    component.setTextColor( Color.BLACK );
    component.setParts( label1, cellPanel, padding );
    return component;
  }

  /**
   * Anti-aliased context without fractional metrics, so text can be measured without a Graphics
   * object.
   */
  private static final FontRenderContext fontContext =
      new FontRenderContext( null, true, false );
  /**
   * Pixels added to each measured caption width in getIdealSize.
   */
  private static final int PADDING = 3;
  /**
   * One decorator for each renderer instance, built with the renderer and reused for every cell.
   */
  private final FlowLinePanel decorator = createDecorator();
  /**
   * Empty border of 4 pixels on the left and right, used both on the decorator and for
   * getCellInsets.
   */
  private static final EmptyBorder cellBorder =
      (EmptyBorder) BorderFactory.createEmptyBorder( 0, 4, 0, 4 );

}
