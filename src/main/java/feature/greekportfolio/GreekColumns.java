package feature.greekportfolio;

import java.util.LinkedHashMap;
import java.util.Map;

import ji18n.Language;

import jtable.basic.ColumnList;
import jtable.basic.NonEditableColumn;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class GreekColumns {
   private static final int DECIMAL_PLACES = 3;
   private static final int MAX_DIGITS = 10;
   private static final int DEFAULT_WIDTH = 35;
   private static final GreekColumns$AbstractNumberColumn DELTA_COLUMN = new GreekColumns$1("Delta",
         Language.get("Portfolio_Delta_Explanation"));
   private static final GreekColumns$AbstractNumberColumn GAMMA_COLUMN = new GreekColumns$2("Gamma",
         Language.get("Portfolio_Gamma_Explanation"));
   private static final GreekColumns$AbstractNumberColumn VEGA_COLUMN = new GreekColumns$3("Vega",
         Language.get("Portfolio_Vega_Explanation"));
   private static final GreekColumns$AbstractNumberColumn THETA_COLUMN = new GreekColumns$4("Theta",
         Language.get("Portfolio_Theta_Explanation"));
   private static final GreekColumns$AbstractNumberColumn QUANTITY_COLUMN = new GreekColumns$5("Quantity");
   private static final GreekColumns$AbstractNumberColumn CHANGE_IN_NET_VALUE_COLUMN = new GreekColumns$6("Change_in_Net_Value",
         Language.get("Time_Value"));
   private static final GreekColumns$AbstractNumberColumn NET_VALUE_COLUMN = new GreekColumns$7("Net_Value");
   public static final GreekColumns$AbstractNumberColumn MARKET_PRICE_COLUMN = new GreekColumns$8("Market_Price");
   public static final GreekColumns$AbstractNumberColumn MARKET_SIZE_COLUMN = new GreekColumns$9("Market_Size");
   public static final GreekColumns$AbstractNumberColumn IMPACT_COLUMN = new GreekColumns$10("Impact");
   public static final NonEditableColumn EXTRA_COLUMN = new GreekColumns$11();
   /**
    * Insertion order is kept, so iteration yields Delta, Gamma, Vega, Theta in that order.
    */
   public static final Map<ActionGroup, NonEditableColumn> COLUMN_BY_TAG = new LinkedHashMap<>();
   public static final ColumnList COLUMNS;

   static {
      COLUMN_BY_TAG.put(LabelKeys.DELTA, DELTA_COLUMN);
      COLUMN_BY_TAG.put(LabelKeys.GAMMA, GAMMA_COLUMN);
      COLUMN_BY_TAG.put(LabelKeys.VEGA, VEGA_COLUMN);
      COLUMN_BY_TAG.put(LabelKeys.THETA, THETA_COLUMN);
      // Default column set, in display order: quantity, the extra column, net value, then change
      // in net value. The greek, market and impact columns are not part of it.
      COLUMNS = new ColumnList();
      COLUMNS.add(QUANTITY_COLUMN);
      COLUMNS.add(EXTRA_COLUMN);
      COLUMNS.add(NET_VALUE_COLUMN);
      COLUMNS.add(CHANGE_IN_NET_VALUE_COLUMN);
   }
}
