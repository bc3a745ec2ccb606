/*
 * Top-level panel for building an option combo, holding a quote header, the legs table, pricing
 * inputs, an info column and an action bar. It wraps an OptionCombo view and keeps the combo
 * currently shown in currentCombo. updateCombo queues a ComboRefreshTask that sets the view's
 * combo and calls reset. reset calls applyCombo, which syncs visibility, button states and
 * pricing, then swaps the current combo through changeCombo. Package helpers in the same package
 * reach private state through the static accessors at the end.
 */
package trader.option.combo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import feature.messages.Features;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;

import trader.option.combo.ComboLeg;

import jfix.SelectionMode;

import elrelin.ChoiceList;

import jtable.basic.GridTable;
import jtable.layout.LayoutTable;

import veldaren.HorizontalFlowLayout;
import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

import jutils.ArrayUtils;

import trader.action.Action2;
import trader.common.FontUtils;
import trader.common.tag.ActionGroup;
import trader.common.tag.TagLabel;

/**
 * Panel showing the combo being built: its quote, the legs table,
 * the pricing inputs and the action buttons.
 */
public class ComboPanel extends JPanel 
{
   public static final String ADD_TO_QUOTE_PANEL_TEXT = "Add_to_Quote_Panel";
   public static final String DELTA_NEUTRAL_TEXT = "Make_Delta_Neutral";
   public static final String REVERSE_TEXT = "Reverse";
   public static final String ADD_STOCK_TEXT = "Add_Stock";
   
   /**
    * Exposed to package helpers through getTitleFont.
    */
   private static final Font titleFont = new Font( "Serif", Font.BOLD, 16 );
   
   private static final Color grayColor = Color.GRAY;
   
   /**
    * Light gray exposed through getBackgroundColor; QuoteHeaderPanel uses it as the size labels'
    * text colour.
    */
   private static final Color panelBackground = new Color(220,220,220);

   private final OptionCombo comboView = new OptionCombo( new OptionTraderComboLayout() );
   
   /**
    * Activates the combo view when the table is showing after a tab status change, and deactivates
    * it otherwise.
    */
   private final WintabStatusListener tabHandler = new WintabStatusListener() 
   {
      public void onStatusChange( WintabStatus status ) {
         if ( table.isShowing() ) onActivate(); else onDeactivate();
      }
   };
   

   /**
    * @return the combo table
    */
   public GridTable<ComboLeg> getTable() {
      return table;
   }
   
   private boolean isReady() {
      return comboView.isReady();
   }
   

   /**
    * @return the table of the actions bar
    */
   public LayoutTable getLayoutTable() {
      return actionPanel.getLayoutTable();
   }
      
   /**
    * Field initializers, including comboView, table and the four actions, run before this body.
    * QuoteHeaderPanel's constructor can therefore build buttons from actions that already exist.
    */
   public ComboPanel( trader.option.OptionTrader optionTrader ) 
   {
      super( new BorderLayout() );

      this.optionTrader = optionTrader;

      actionPanel = new PeriodPresets(this.optionTrader, this);
      headerPanel = new QuoteHeaderPanel(this);
      inputPanel = new ComboInputPanel(this);
      
      // add info components
      keyLabel.setFont( FontUtils.normalFont(keyLabel.getFont()) );
      // acceptTimer fires every 250 ms while running; applyCombo starts it and stop calls end it.
      acceptTimer.setRepeats( true );
      
      JPanel topInfo = new JPanel( new HorizontalFlowLayout( 5 ) );
      topInfo.setBorder( new EmptyBorder( 0, 0, 10, 0 ) );
      topInfo.add( strategyTag );
      topInfo.add( keyLabel );
      
      // add table and send buttons
      BuildHintPane leftPane = new BuildHintPane(this);
      
      JPanel optionCombo = new JPanel( new BorderLayout() );
      optionCombo.add( table.getTableHeader(), BorderLayout.NORTH );
      optionCombo.add( leftPane, BorderLayout.CENTER );
      optionCombo.setBorder( BorderFactory.createEmptyBorder( 0, 8, 0, 0 ) );
      
      // add info panel 
      JPanel infoPanel = new JPanel( new BorderLayout() );
      infoPanel.setBorder( new EmptyBorder( 0, 15, 0, 0 ) );
      infoPanel.add( topInfo, BorderLayout.NORTH );
      infoPanel.add( detailPanel );
      
      JPanel centerPanel = new JPanel( new BorderLayout() );
      centerPanel.add( headerPanel, BorderLayout.NORTH );
      centerPanel.add( optionCombo, BorderLayout.CENTER );
      centerPanel.add( inputPanel , BorderLayout.SOUTH );
      
      JPanel bodyPanel = new JPanel();
      bodyPanel.setLayout( new BoxLayout( bodyPanel, BoxLayout.LINE_AXIS ) );
      bodyPanel.add( centerPanel );
      bodyPanel.add( infoPanel );

      // add main components
      add( Box.createVerticalStrut( 5 ), BorderLayout.NORTH );
      // The body sits in WEST, so it keeps its preferred width and does not stretch across the
      // frame.
      add( bodyPanel, BorderLayout.WEST ); 
      add( actionPanel, BorderLayout.SOUTH );
      
      // The info and input parts stay hidden until applyCombo decides what a given combo and
      // readiness state should show.
      strategyTag.setVisible( false );
      keyLabel.setVisible( false );
      detailPanel.setVisible( false );
      inputPanel.setVisible( false );
      
      comboView.addTabListener( tabHandler );
   }

   /**
    * Work is queued through ArrayUtils.runLater rather than run inline; the task sets the view's
    * combo, refreshes the action panel, then calls reset.
    */
   public void updateCombo( Contract2 ec ) {
      ArrayUtils.runLater( new ComboRefreshTask(this, ec) );
   }

   /**
    * Clear the net price spinner,
    * the table input selections 
    * and the shown combo
    */
   public void reset() {
      // The modified flag is cleared before applyCombo(null), so applyCombo's ready branch blanks
      // the net price text instead of keeping a stale user value.
      inputPanel.netPriceSpinner.setModified( false );
      comboView.clearSelections();
      applyCombo( (Contract2)null );
   }
   
   
   
   
   /**
    * Compare the input ec combo to the current combo
    * and replace the current one if they don't match
    * 
    * @param input
    * @return true if a different, non-empty combo was replaced
    */
   private boolean changeCombo( Contract2 input ) 
   {
      boolean ret = false;
      
      // Comparison is by reference, so an equal but different Contract2 object still counts as a
      // change. With current A and input B it returns true if A is not empty. With an empty
      // current combo it returns false, though the swap still happens.
      if ( currentCombo != input ) {
         // check if current EC is not empty
         if ( Contract2.isEmpty( currentCombo ) == false ) {
            ret = true;
         }
         
         currentCombo = input;
         // The header reads the combo through getComboOf, so it must refresh only after
         // currentCombo has been assigned.
         headerPanel.refresh();
         
         // defer initialization of combo
         ArrayUtils.runDeferred( new ECChangeTask(this) );
      }
      
      return ret;
   }
   

   
   ///////////////////////////////////////////////////////////////////////////////////
   // Private methods to perform layout and view combo
   ///////////////////////////////////////////////////////////////////////////////////
   
   
   
   /**
    * Show the given combo, or clear the panel for an empty one
    * 
    * @param ec
    */
   private void applyCombo( Contract2 ec ) 
   {
      // add info components
      ArrayUtils.log(" on new ec : " + ec );
      // Every enable flag is recomputed on each call, so a null or empty combo disables Add to
      // Quote and hides the strategy label.
      keyLabel.setVisible( Contract2.isEmpty( ec ) == false );
      addToQuoteAction.setEnabled( Contract2.isEmpty( ec ) == false );
      addStockAction.setEnabled( comboView.canAddStock() );
      deltaNeutralAction.setEnabled( comboView.canMakeDeltaNeutral() );
      reverseAction.setEnabled( comboView.hasLegs() );
      
      // Readiness flips between two views. A ready view shows the input row, and a view that is
      // not ready shows the quote and the combo details.
      inputPanel.setVisible( isReady() );
      headerPanel.quotePanel.setVisible( isReady() == false );
      detailPanel.setVisible( isReady() == false );
      detailPanel.showCombo( Contract2.isEmpty( ec ) ? null : ec.getComboDescription() );
      keyLabel.setText( Contract2.isEmpty( ec ) ? "" : ec.getCombo().getStrategy().getName() );
      
      if ( isReady() ) {
         inputPanel.netPriceSpinner.setInputEnabled( false );
         if ( inputPanel.netPriceSpinner.isModified() == false ) {
            inputPanel.netPriceSpinner.setText("");
         }
         // The net price spinner is disabled here until updateQuote re-enables it for a non-empty
         // quote. Delta and stock price come from the combo view.
         inputPanel.setPricing( comboView.getDelta(), comboView.getStockPrice());
      }
      
      changeCombo( ec );
      // The timer is always stopped, then restarted only for a non-empty combo, so an empty combo
      // leaves it stopped.
      acceptTimer.stop();
      
      if ( Contract2.isEmpty( ec ) == false ) {
         ArrayUtils.log(" accepting ec for comboKey=" + ec.getCombo().getKey() );
         acceptTimer.start();
      }
      
      optionTrader.getMainPanel().updateState();
      
   }
   
   ///////////////////////////////////////////////////////////////////////////////////
   // Public API to update the ec companents
   ///////////////////////////////////////////////////////////////////////////////////
   
   public void applyTradeState( ChoiceList choices, boolean selectOnly ) {
      comboView.applyTradeState(choices, selectOnly);
   }
   
   public void showMode( Contract2 ec, int mode ) {
      if ( isVisible() == false ) return;
      
      SelectionMode selection = null;
      // Mode 5 maps to PRIMARY and mode 4 to SECONDARY. Any other mode passes a null selection
      // mode.
      if ( mode == 5 ) {
         selection = SelectionMode.PRIMARY;
      } else if ( mode == 4 ) {
         selection = SelectionMode.SECONDARY;
      }
      
      comboView.showContract( ec, selection, 1, false );
   }

   /**
    * Pass the quote to the combo view and to the input panel
    * 
    * @param midCall the quote used to update this panel
    */
   @SuppressWarnings("hiding")
   public void updatePrices( SelectionModel midCall ) 
   {
      // The view is updated before the input panel, so both see the same quote.
      comboView.updatePrices( midCall );
      updateFromQuote( midCall );
   }

   /**
    * Update price spinner
    * 
    * @param quote
    */
   public void updateFromQuote( SelectionModel quote ) 
   {
      inputPanel.updateQuote( quote );
   }
   
   public void dispose() 
   {
      // disposed is set first so that QuoteHeaderPanel.refresh, triggered by changeCombo(null),
      // returns early and leaves the labels alone.
      disposed = true;
      table.destroy();
      changeCombo( (Contract2)null );
      comboView.destroy();
      acceptTimer.stop();
      actionPanel.dispose();
   }
   
   private static Component createStrut( int wd )  {
      return Box.createHorizontalStrut( wd );
   }
   
   protected Action2 getAddToQuoteAction() {
      return addToQuoteAction;
   }
   
   
   /**
    * @return the current combo
    */
   Contract2 getCombo() {
      return currentCombo;
   }
   
   
   /**
    * Add the current combo, and if enabled its quotable legs,
    * to the quote panel, then reset this panel
    */
   protected void onAddToQuotePanel() 
   {
      // Only a null combo is rejected here, so an empty but non-null combo is still added.
      if ( currentCombo == null ) return;

      optionTrader.getMainPanel().getQuoteTab().getQuoteTable().addContract( currentCombo );
      if ( Features.ADD_LEGS_TO_QUOTES.isEnabled() ) {
         // Legs are added only when the feature flag is on, and only those whose security type is
         // quotable.
         for ( ComboLeg combo : currentCombo.getCombo() ) {
            if ( combo.getInstrument().getSecType().isQuotable() ) {
               optionTrader.getMainPanel().getQuoteTab().getQuoteTable().addContract( combo.getInstrument() );
            }
         }
      }
      optionTrader.getMainPanel().showQuoteTab();
      // reset clears the combo once it has been handed to the quote table.
      reset();
   }
   
   
   
   private static final ClientApp clientApp() {
      return ClientApp.instance();
   }
   
   public void onActivate() {
      comboView.onActivate(); 
   }

   public void onDeactivate() {
      comboView.onDeactivate();
   }

      
   /**
    * Declared after comboView, so the view already exists when this initializer runs.
    */
   private final ComboTable table = comboView.getTable();

   // action buttons
   private final Action2 addToQuoteAction = new AddToQuoteAction( this, new ActionGroup(ADD_TO_QUOTE_PANEL_TEXT) );
   /**
    * Each Action2 receives this panel, and its ActionGroup is keyed by one of the text constants
    * above.
    */
   private final Action2 deltaNeutralAction = new ResetAction( this, new ActionGroup(DELTA_NEUTRAL_TEXT) );
   private final Action2 reverseAction = new RefreshAction( this, new ActionGroup(REVERSE_TEXT) );
   private final Timer acceptTimer = new Timer( 250, new AcceptTimerListener(this) );
   private final Action2 addStockAction = new ReleaseAction( this, new ActionGroup(ADD_STOCK_TEXT) );
   
   // info components
   private final TagLabel strategyTag = 
         new TagLabel( "Strategy", ":" );

   private final JLabel keyLabel = new JLabel();
   private final DirectionComparator detailPanel = new DirectionComparator();
   private final QuoteHeaderPanel headerPanel;
   private final ComboInputPanel inputPanel;

   private final PeriodPresets actionPanel;
   
   // combo requested to build
   private Contract2 currentCombo;
   
   // parent option trader
   private final trader.option.OptionTrader optionTrader;
   
   private boolean disposed;

   /**
    * These static accessors let the package's helper classes reach this panel's private fields and
    * methods.
    */
   static OptionCombo getComboView(ComboPanel p) {
      return p.comboView;
   }

   static void applyComboOf(ComboPanel p, Contract2 ec) {
      p.applyCombo(ec);
   }

   static ComboInputPanel getInputPanel(ComboPanel p) {
      return p.inputPanel;
   }

   static QuoteHeaderPanel getHeaderPanel(ComboPanel p) {
      return p.headerPanel;
   }

   static boolean isSelectionReady(ComboPanel p) {
      return p.isReady();
   }

   static ComboTable getComboTable(ComboPanel p) {
      return p.table;
   }

   static Font getTitleFont() {
      return titleFont;
   }

   static Color getGrayColor() {
      return grayColor;
   }

   static PeriodPresets getActionPanel(ComboPanel p) {
      return p.actionPanel;
   }

   static Contract2 getComboOf(ComboPanel p) {
      return p.currentCombo;
   }

   static Component createSpacer(int width) {
      return createStrut(width);
   }

   static boolean isDisposed(ComboPanel p) {
      return p.disposed;
   }

   static ClientApp getClientApp() {
      return clientApp();
   }

   static Color getBackgroundColor() {
      return panelBackground;
   }

   static Action2 getReverseAction(ComboPanel p) {
      return p.reverseAction;
   }

   static Action2 getAddStockAction(ComboPanel p) {
      return p.addStockAction;
   }

   static Action2 getDeltaNeutralAction(ComboPanel p) {
      return p.deltaNeutralAction;
   }

}
