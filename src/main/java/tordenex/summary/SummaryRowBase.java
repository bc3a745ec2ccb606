package tordenex.summary;

/**
 * Rows sort by symbol, then non-pending before pending, then buy before sell. Every instance must
 * be a SummaryRow, or the cast in compareTo throws.
 */
public class SummaryRowBase implements Comparable<SummaryRow> {
   public int compareTo( SummaryRow other) {
      return compareRows( (SummaryRow) this, other);
   }

   private int compareRows( SummaryRow first, SummaryRow second) {
      int r = first.getSymbol().compareTo( second.getSymbol() );
      if (r != 0) {
         return r;
      }

      // pending rows sort after the others
      if (first.isPending() != second.isPending()) {
         return first.isPending() ? 1 : -1;
      }

      // buy rows sort before sell rows
      if (first.getBuySide() != second.getBuySide()) {
         return first.getBuySide() ? -1 : 1;
      }

      return 0;
   }

   /** Returns true if the row has the given side, pending state and symbol. */
   public boolean matchesRow( SummaryRow sr, boolean buySide, boolean pending, String symbol) {
      if (sr.getBuySide() != buySide) {
         return false;
      }
      if (sr.isPending() != pending) {
         return false;
      }
      // A null symbol never matches, even a row whose own symbol is null.
      if (symbol == null) {
         return false;
      }
      if (symbol.equals( sr.getSymbol() )) {
         return true;
      }
      return false;
   }
}
