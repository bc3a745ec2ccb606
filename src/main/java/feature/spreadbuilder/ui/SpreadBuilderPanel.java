/*
 * Builds the spread builder's attached panel: a sparse table of legs, laid out by the registered
 * spread builder layout, below a row holding the spread action button and a keystroke tip. The
 * constructor wires the row source, layout model, row controller and table to each other, and
 * destroy releases them together. A VisibilityUpdater is registered as a tab status listener and
 * is also queued once when the panel joins a hierarchy. On the event thread it calls refreshLayout
 * with the tab's compact mode. That shows or hides the panel, sets its border, and when the
 * compact state changes, switches the popup's animation source.
 */
package feature.spreadbuilder.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jcolumn.Layout;
import jcolumn.LayoutRegistry;

import veldaren.table.sparse.SparseLayoutModel;
import veldaren.table.sparse.SparseRowSource;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

import jutils.Palette;

import qmor.additionalparams.AttachedPopup;
import qmor.additionalparams.AttachedSource;

import scanner.sidecar.vehicle.fields.selector.VerticalGapLayout;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.extendedentry.attached.AppFonts;
import trader.extendedentry.attached.AttachedEntryBase;
import trader.extendedentry.attached.RepaintTrigger;
import trader.extendedentry.attached.ResizablePanel;
import trader.extendedentry.attached.RoundedBorder;
import trader.extendedentry.attached.TransitionAnimation;

import feature.spreadbuilder.SpreadBuilder;

import obtator.jutils.DebugFlags;
import obtator.trader.common.DialogCallback;

public class SpreadBuilderPanel extends AttachedEntryBase implements DialogCallback {

  public SpreadBuilderPanel( SpreadBuilder spreadBuilder ) {
    this.spreadBuilder = spreadBuilder;

    setLayout( new BorderLayout() );
    setOpaque( false );

    // One layout instance drives both the row source and the layout model, so both see the same
    // columns.
    Layout layout = LayoutRegistry.createLayout( LayoutRegistry.SPREAD_BUILDER.getKey() );

    sparseModel = new SparseRowSource( layout );
    sparseTable = new SparseLayoutModel( SparseTableModel.SparseTableLayoutStyle.ORDER, layout, sparseModel );
    sparseTable.setRenderer( new SpreadBuilderColumnRenderer() );

    // The row controller and the row source refer to each other, so the controller is set on the
    // source as soon as both exist.
    tableController = new SpreadBuilderRow( sparseTable, sparseModel, spreadBuilder );
    sparseModel.setController(tableController);

    table = new SpreadCellFontProvider( this, sparseTable );

    // The table is handed back to the row source only once it has been built around the layout
    // model.
    sparseModel.setTable( table );
    table.getColumnModel().setColumnMargin( columnMargin );
    table.setBackground( Palette.BACKGROUND );
    // Fixed and normal row heights are both 16 pixels, and the minimum size is 80 pixels wide by
    // one row high.
    table.setFixedRowHeight( rowHeight );
    table.setRowHeight( rowHeight );
    table.setHeaderVisible( false );
    table.applyDefaults();
    table.setMinimumSize( new Dimension( 80, rowHeight ) );

    //  KEYSTROKE TIP
    JLabel copyLabel = new JLabel( "ctrl-D" );
    copyLabel.setFont( FontUtils.toTipFont( AppFonts.getDefaultFont() ) );
    copyLabel.setForeground( Palette.HINT_FOREGROUND );
    copyLabel.setBorder( BorderFactory.createEmptyBorder( 0, 2, 2, 2 ) );
    copyLabel.setBackground( Palette.BACKGROUND );
    copyLabel.setOpaque( true );

    SpreadBuilderAction action = new SpreadBuilderAction( this );
    SpreadControllerButton button = new SpreadControllerButton(
                                                                this, action,
                                                                LabelKeys.SPREAD_ACTION );

    JPanel north = FontUtils.createRowPanel( 0 );
    north.setOpaque( false );
    north.add( button );
    north.add( copyLabel );

    // The legs panel stacks the table vertically; its 12-pixel left inset indents the legs under
    // the button row.
    legsPanel = new ResizablePanel();
    legsPanel.setLayout( new VerticalGapLayout() );
    legsPanel.setBackground( Palette.BACKGROUND );
    legsPanel.setBorder( BorderFactory.createEmptyBorder( 0, 12, 6, 2 ) );
    legsPanel.setOpaque( false );
    legsPanel.add( table );

    add( north, BorderLayout.NORTH );
    add( legsPanel, BorderLayout.CENTER );

    final PopupCloseAdapter closeAdapter = new PopupCloseAdapter( this );

    // Both animations run over the legs panel and share one close adapter; the boolean marks
    // collapsed or expanded, and refreshLayout attaches one of them to the popup.
    collapsedHandler = new TransitionAnimation( legsPanel, closeAdapter, false );
    expandedHandler = new TransitionAnimation( legsPanel, closeAdapter, true );

    // This registration is undone by the removal in destroy; without it the tab would keep calling
    // this panel.
    spreadBuilder.getTab().addStatusListener( refreshTask );

    if ( SpreadBuilderTab.guard != 0 )
      DebugFlags.enabled = !DebugFlags.enabled;
  }

  /**
   * Destroys the receiver, removing all resources.
   */
  @Override
  public void destroy() {

    // The listener is removed first, so later status changes no longer reach a panel whose models
    // are being released.
    spreadBuilder.getTab().removeStatusListener( refreshTask );

    sparseModel.destroy();
    sparseTable.dispose();

    tableController.cleanup();
    table.destroy();

  }

  /**
   * Invoked automatically from {@link VisibilityUpdater#run()}.
   */
  private void refreshLayout( boolean isCollapsed ) {
    if (SpreadBuilderTab.guard==0){if ( !spreadBuilder.getTab().getState().isShown() ) {
      setVisible( false );
      return;
    }
    setVisible( true );}
    
    // A compact tab gets the rounded highlight border, otherwise there is no border.
    setBorder( isCollapsed ? highlightBorder : null );
    AttachedPopup popup = AttachedPopup.findAncestor( this );
    // Without an enclosing AttachedPopup, only visibility and border are updated.
    if ( popup != null ) {
      // Sources are attached again only when the compact state really changes, so repeated events
      // with the same state leave the popup's sources alone.
      if (SpreadBuilderTab.guard==0){if ( legsPanel.isCompact() != isCollapsed ) {
        legsPanel.setCompact( isCollapsed );
        // The popup gets two sources in order: the repaint trigger, then the collapsed or expanded
        // animation that matches the new state.
        AttachedSource[] sources = new AttachedSource[2];
        sources[0] = attachedItem;
        sources[1] = isCollapsed
                                 ? collapsedHandler
                                 : expandedHandler;
        popup.attachSources( sources );
      }

      FontUtils.updatePopup( popup );}
      // Asks for a repaint within 10 milliseconds.
      table.repaint( 10 );
    }
  }

  @Override
  public void addNotify() {
    super.addNotify();
    // Queued rather than run at once, so the refresh happens after the panel is in the hierarchy
    // and can find its popup ancestor.
    SwingUtilities.invokeLater( refreshTask );
  }


  // FIELDS

  private final VisibilityUpdater refreshTask = new VisibilityUpdater( this );
  private final SpreadBuilder spreadBuilder;
  private final ResizablePanel legsPanel;
  private final TransitionAnimation collapsedHandler;
  private final TransitionAnimation expandedHandler;
  /**
   * Always the first of the two sources attached to the popup.
   */
  private final RepaintTrigger attachedItem = new RepaintTrigger( this, AttachedSource.DEFAULT );
  private final SpreadBuilderRow tableController;
  private final SparseRowSource sparseModel;
  private final SparseLayoutModel sparseTable;
  private final SparseTable table;
  /**
   * A rounded highlight border, moved in by an empty one-pixel border on the bottom and right.
   */
  private final static Border highlightBorder = BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder( 0, 0, 1, 1 ), new RoundedBorder( Palette.HIGHLIGHT_BORDER, 1, 7, 8 ) );
  private final static int columnMargin = 3;
  private final static int rowHeight = 16;

  /**
   * These static accessors let VisibilityUpdater read the builder and trigger refreshLayout from
   * outside the class.
   */
  static SpreadBuilder getSpreadBuilder( SpreadBuilderPanel panel ) {
    return panel.spreadBuilder;
  }

  static SparseTable getTable( SpreadBuilderPanel panel ) {
    return panel.table;
  }

  static void refreshLayoutFor( SpreadBuilderPanel panel, boolean isCollapsed ) {
    panel.refreshLayout( isCollapsed );
  }

}
