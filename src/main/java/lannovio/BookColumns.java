/*
 * Builds the column set for a book window: with introLevel the plain bid and ask price columns
 * come first, with no layout, and the market depth bid and ask columns always follow them.
 */
package lannovio;

import lannovio.columns.MktDepthAskColumn;
import lannovio.columns.MktDepthBidColumn;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Columns;
import jcolumn.Layout;

/** Columns that are displayed for a book window. */
public class BookColumns extends Columns {
   public BookColumns( boolean introLevel) {
      if ( introLevel) {
         BidPriceColumn bpc = new BidPriceColumn();
         // Casting null to Layout makes the call resolve to the setLayout parameter typed Layout.
         bpc.setLayout( (Layout) null);
         add( bpc);
         AskPriceColumn ask = new AskPriceColumn();
         ask.setLayout( (Layout) null);
         add( ask);
      }

      add( new MktDepthBidColumn() );
      add( new MktDepthAskColumn() );
   }
}
