/*
 * Holds the settings of a depth book window on top of BaseBookConfig: three show flags, lazily
 * built columns, bid, ask and depth layouts, hotkeys, buttons and option pages. Trading
 * permission, read through getClientApp(), decides much of it: the order entry and trading button
 * flags, the default quote line, which buttons are created and which columns are built. validate
 * rebuilds the transient layouts, may turn book data off, and strips buttons whose orders would be
 * priced at the market depth price. The depth layout is seeded from getColumns the first time it
 * is empty.
 */
package lannovio;

import java.util.Iterator;

import jclient.OrderCreator;
import jclient.PriceType;
import jclient.ClientApp;

import jcolumn.Columns;
import jcolumn.Layout;

import talrenex.ExecTableColumnCollection;

import pelbetec.BookHotkeyMgr;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyMgr;

import trader.common.tag.LabelKeys;
import trader.configuration.data.BaseBookConfig;
import trader.configuration.data.ConfigKind;
import trader.configuration.data.LayoutPage;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;

/** Configuration of a book window. */
public class BookConfig extends BaseBookConfig {
    
   /**
    * Created on the first getColumns call and then reused; transient, so it is left out of
    * serialized state and built again on demand.
    */
   private transient Columns columns;
   private transient BookLayouts layouts = new BookLayouts();
   /**
    * False until initDefaults sets it from the trading permission.
    */
   private boolean m_showQuoteLine;
   private boolean m_showPendingOrders = true;
   private boolean m_showBookData = true;
   private boolean m_showDeepDeniedButtons = true;

   public boolean isShowBookData() { return m_showBookData; }
   public boolean isShowPendingOrders() { return m_showPendingOrders; }

   public boolean isShowQuoteLine() {
      return m_showQuoteLine;
   }

   /**
    * Both this and showTradingButtons return the same trading permission check.
    */
   public boolean showOrderEntry() { return getClientApp().getPermissions().allowsTradingAction(); }
   public boolean showTradingButtons() { return getClientApp().getPermissions().allowsTradingAction(); }
   public boolean showTicker() { return false; }
    
   public void setShowPendingOrders( boolean b) {
      m_showPendingOrders = b;
   }

   public void setShowBookData(boolean b) {
      m_showBookData = b;   
   }
   public void setShowQuoteLine(boolean showQuoteLine) {
      m_showQuoteLine = showQuoteLine;
   }

   public BookConfig () {
      super( ConfigKind.BOOK, ExecTableColumnCollection.WinType.DEEP_BOOK);


      setFixBook(true);
      setExchangeDepthBook(false);
   }

   protected void initDefaults() {
      super.initDefaults();
   
      setShowToolbar( false);
      
      // Example: an app without trading permission gets the quote line off by default.
      setShowQuoteLine( getClientApp().getPermissions().allowsTradingAction());
   }

   public void setClientApp(ClientApp m) {
      super.setClientApp( m);
      // Runs after super.setClientApp, so the hotkey manager gets the scope as it is once the app
      // is set.
      getHotkeyMgr().setScope( getScope());
   }

   public void validate() {
      super.validate();
      
      // Layouts are rebuilt first, so they are never null past this point even when the method
      // returns early below.
      validateLayouts();
      // Book data is hidden only when the app has an activity section that its permissions do not
      // allow.
      if( getClientApp().hasActivitySection() && !getClientApp().getPermissions().allowsActivitySection() ){
          setShowBookData( false);
      }
         
      // With buttons hidden, the list is left as it is, market depth buttons included.
      if( !isShowButtons() ) {
         return;
      }

      // drop buttons that create orders at the market depth price
      Iterator it = getButtonsMgr().getButtons().iterator();
      // Removing through the iterator keeps the traversal valid; removing from the list inside
      // this loop would typically raise ConcurrentModificationException.
      while ( it.hasNext()) {
         ConfigurableButton o = (ConfigurableButton)it.next();
         
         if (o.getAction() instanceof CreateOrderAction) {
            OrderCreator ob = ((CreateOrderAction)o.getAction()).getOrderCreator(); 
            
            // A button goes if either its main or its auxiliary price type is the market depth
            // price; buttons with any other action are kept.
            if (ob.getPriceType() == PriceType.MKT_DEPTH_PRICE) {
               it.remove();
            }
            else if (ob.getAuxPriceType() == PriceType.MKT_DEPTH_PRICE) {
               it.remove();
            }
         }
      }
   }

   public void createPages() {
      super.createPages();
      // The options page comes after the base pages, then one layout page each for bids, asks and
      // depth, in that order.
      addPage( new BookOptionsPage( getWinType(), this));
      addPage( new LayoutPage( getClientApp(), getBidLayout(), LabelKeys.BID_LAYOUT, true));
      addPage( new LayoutPage( getClientApp(), getAskLayout(), LabelKeys.ASK_LAYOUT, true));
      addPage( new LayoutPage( getClientApp(), getDepthLayout(), LabelKeys.DEPTH_LAYOUT, true));
   }

   protected HotkeyMgr createHotkeyMgr() {
      return new BookHotkeyMgr();
   }

   protected ButtonsMgr createMontageButtonsMgr() {
      // Book windows get no montage buttons manager.
      return null;
   }

   protected ButtonsMgr createButtonsMgr() {
      ButtonsMgr mgr = new ButtonsMgr(); 

      // Without trading permission the manager is returned empty, never null.
      if ( !getClientApp().getPermissions().allowsTradingAction() ) {
         // no book trading buttons without trading permission
         return mgr;
      }
      mgr.getButtons().add( createBuyButton()); 
      mgr.getButtons().add( createSellButton());
      mgr.getButtons().add( createCancelButton());
      // Example: layout mode 0 yields buy, sell, cancel and transmit; mode 1 or higher yields only
      // the first three.
      if( getLayoutMode() < 1 )
         mgr.getButtons().add( createTransmitButton());
      return mgr;
   }

   /** Returns the columns that are displayed in this book mode. */
   public Columns getColumns() {
      super.getColumns();
      
      if (columns != null) {
         return columns;
      }
      // Chosen once; a permission change after the first call does not alter the cached columns.
      // Without trading permission the set is empty.
      columns = getClientApp().getPermissions().allowsTradingAction() ? new BookColumns( true) : new Columns();
      
      return columns;
   }

   public String getTitle() {
      return LabelKeys.BOOK_TITLE.text();
   }

   public boolean canShowBookData() {
      // Returns false whatever m_showBookData holds.
      return false;
   }

   /** Gets the layout definition containing the columns that belong to the bids section. */
   public final Layout getBidLayout() {
      return layouts.getBidLayout();
   }
   
   public final Layout getAskLayout() {
      return layouts.getAskLayout();
   }

   /** The depth window's table shows the depth rows. */
   @Override public Layout getColumnLayout() {
      return getDepthLayout();
   }

   /** The depth rows' layout; a new one shows the book's columns. */
   public final Layout getDepthLayout() {
      Layout depth = layouts.getDepthLayout();
      // Filled only while empty, so a depth layout that already has columns keeps them.
      if ( depth.getColumns().isEmpty())
         depth.getColumns().addAll( getColumns().copy());
      return depth;
   }	 

   /** The layouts field is transient: after reading settings it is made again. */
   private void validateLayouts() {
      if ( layouts == null) {
         layouts = new BookLayouts();
      }
      // Called for both a fresh and an existing instance.
      layouts.validate();
   }

   public boolean isBookConfig() {
      return true;
   }
}
