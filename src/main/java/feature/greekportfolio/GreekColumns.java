/*
 * Defines the columns of the greek portfolio table as shared static singletons. Each number column
 * extends AbstractNumberColumn, which turns a header key and an optional explanation into header
 * text and tool tip, and overrides only valueOf to pick one getter of GreekRow; the base class
 * renders that number right aligned through DecimalFormat. The static block then groups the
 * columns: COLUMN_BY_TAG maps the four greek tags to their columns, and COLUMNS lists quantity,
 * contract, net value and change in net value. The market price, market size and impact columns
 * are public but go into neither collection here.
 */
package feature.greekportfolio;

import java.awt.Component;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.ColumnList;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class GreekColumns {
   private static final int DECIMAL_PLACES = 3;
   private static final int MAX_DIGITS = 10;
   private static final int DEFAULT_WIDTH = 35;
   /**
    * Explanation texts are looked up through Language once, when the class loads, while header
    * texts are looked up again on every getHeaderText call.
    */
   private static final AbstractNumberColumn DELTA_COLUMN = new DeltaColumn("Delta",
         Language.get("Portfolio_Delta_Explanation"));
   private static final AbstractNumberColumn GAMMA_COLUMN = new GammaColumn("Gamma",
         Language.get("Portfolio_Gamma_Explanation"));
   private static final AbstractNumberColumn VEGA_COLUMN = new VegaColumn("Vega",
         Language.get("Portfolio_Vega_Explanation"));
   private static final AbstractNumberColumn THETA_COLUMN = new ThetaColumn("Theta",
         Language.get("Portfolio_Theta_Explanation"));
   private static final AbstractNumberColumn QUANTITY_COLUMN = new QuantityColumn("Quantity");
   /**
    * The tool tip of this column comes from the Time_Value key, not from a key of its own name.
    */
   private static final AbstractNumberColumn CHANGE_IN_NET_VALUE_COLUMN = new ChangeInNetValueColumn("Change_in_Net_Value",
         Language.get("Time_Value"));
   private static final AbstractNumberColumn NET_VALUE_COLUMN = new NetValueColumn("Net_Value");
   public static final AbstractNumberColumn MARKET_PRICE_COLUMN = new MarketPriceColumn("Market_Price");
   public static final AbstractNumberColumn MARKET_SIZE_COLUMN = new MarketSizeColumn("Market_Size");
   public static final AbstractNumberColumn IMPACT_COLUMN = new ImpactColumn("Impact");
   public static final NonEditableColumn EXTRA_COLUMN = new ContractColumn();
   /**
    * LinkedHashMap keeps the put order, so iterating yields delta, gamma, vega, theta; the map is
    * public and mutable, so entries added elsewhere join this shared instance.
    */
   public static final Map<ActionGroup, NonEditableColumn> COLUMN_BY_TAG = new LinkedHashMap<>();
   public static final ColumnList COLUMNS;

   static {
      // This block reads the column fields, so it has to stay below their declarations; static
      // initializers run in source order.
      COLUMN_BY_TAG.put(LabelKeys.DELTA, DELTA_COLUMN);
      COLUMN_BY_TAG.put(LabelKeys.GAMMA, GAMMA_COLUMN);
      COLUMN_BY_TAG.put(LabelKeys.VEGA, VEGA_COLUMN);
      COLUMN_BY_TAG.put(LabelKeys.THETA, THETA_COLUMN);
      COLUMNS = new ColumnList();
      COLUMNS.add(QUANTITY_COLUMN);
      COLUMNS.add(EXTRA_COLUMN);
      COLUMNS.add(NET_VALUE_COLUMN);
      COLUMNS.add(CHANGE_IN_NET_VALUE_COLUMN);
   }

   /**
    * A number column of the greek portfolio: the header is the key's text, the explanation its tool
    * tip; numbers show with up to 3 decimals, right aligned, empty while unknown.
    */
   public abstract static class AbstractNumberColumn extends NonEditableColumn<GreekRow, TableView<GreekRow>> {
       /**
        * These nested constants shadow the outer ones of the same name, and they are the ones the
        * number columns use.
        */
       private static final int DEFAULT_WIDTH = 35;
       private static final int MAX_DIGITS = 10;

       /**
        * Language key of the header; through getHeaderText it is also the fallback tool tip.
        */
       private final String key;
       /**
        * Already translated tool tip text; null for columns built with the one-argument
        * constructor.
        */
       private final String explanation;

       protected AbstractNumberColumn(String key) {
           this(key, null);
       }

       protected AbstractNumberColumn(String key, String explanation) {
           this.key = key;
           this.explanation = explanation;
       }

       /** The row's number; NaN while not known. */
       protected abstract double valueOf(GreekRow row);

       @Override
       public String getHeaderText() {
           return Language.get(key);
       }

       @Override
       public int getDefaultWidth() {
           return DEFAULT_WIDTH;
       }

       @Override
       public Object getValue(TableView<GreekRow> view, GreekRow row) {
           // A null row yields null without calling valueOf; otherwise the double is boxed, so an
           // unknown value comes through as a Double NaN.
           return row == null ? null : valueOf(row);
       }

       @Override
       public String getToolTip(TableView<GreekRow> view, GreekRow row, java.awt.event.MouseEvent event) {
           // Falls back to the translated header when no explanation was given, so the net value
           // column, for instance, shows its own header as tool tip.
           return explanation != null ? explanation : getHeaderText();
       }

       @Override
       public void configureRenderer(TableView<GreekRow> view, GreekRow row, Component component, boolean selected, boolean focused) {
           // Only JLabel renderers are set up; any other component, or a null row, is left as the
           // renderer made it.
           if (!(component instanceof JLabel) || row == null) {
               return;
           }
           double value = valueOf(row);
           JLabel label = (JLabel) component;
           label.setHorizontalAlignment(SwingConstants.RIGHT);
           // Infinities are blanked like NaN, so only finite numbers reach format.
           label.setText(Double.isNaN(value) || Double.isInfinite(value) ? "" : format(value));
       }

       /**
        * Rounds to at most three decimals and drops trailing zeros: 1234.56789 becomes 1234.568,
        * 2.50 becomes 2.5 and 2.0 becomes 2; separators follow the default locale, as with any
        * DecimalFormat built from a pattern.
        */
       private static String format(double value) {
           // A new formatter per call, so no formatter state is shared between cells or threads.
           DecimalFormat format = new DecimalFormat("0.###");
           // Keeps at most MAX_DIGITS, that is 10, integer digits.
           format.setMaximumIntegerDigits(MAX_DIGITS);
           return format.format(value);
       }
   }

   /** The delta column of the greek portfolio. */
   static final class DeltaColumn extends AbstractNumberColumn {
       DeltaColumn(String key, String explanation) {
           super(key, explanation);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getDelta();
       }
   }

   /** The gamma column of the greek portfolio. */
   static final class GammaColumn extends AbstractNumberColumn {
       GammaColumn(String key, String explanation) {
           super(key, explanation);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getGamma();
       }
   }

   /** The vega column of the greek portfolio. */
   static final class VegaColumn extends AbstractNumberColumn {
       VegaColumn(String key, String explanation) {
           super(key, explanation);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getVega();
       }
   }

   /** The theta column of the greek portfolio. */
   static final class ThetaColumn extends AbstractNumberColumn {
       ThetaColumn(String key, String explanation) {
           super(key, explanation);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getTheta();
       }
   }

   /** The quantity column of the greek portfolio. */
   static final class QuantityColumn extends AbstractNumberColumn {
       QuantityColumn(String key) {
           super(key);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getQuantity();
       }
   }

   /** The change in net value column of the greek portfolio. */
   static final class ChangeInNetValueColumn extends AbstractNumberColumn {
       ChangeInNetValueColumn(String key, String explanation) {
           super(key, explanation);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getChangeInNetValue();
       }
   }

   /** The net value column of the greek portfolio. */
   static final class NetValueColumn extends AbstractNumberColumn {
       NetValueColumn(String key) {
           super(key);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getNetValue();
       }
   }

   /** The market price column of the greek portfolio. */
   static final class MarketPriceColumn extends AbstractNumberColumn {
       MarketPriceColumn(String key) {
           super(key);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getMarketPrice();
       }
   }

   /** The market size column of the greek portfolio. */
   static final class MarketSizeColumn extends AbstractNumberColumn {
       MarketSizeColumn(String key) {
           super(key);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getMarketSize();
       }
   }

   /** The impact column of the greek portfolio. */
   static final class ImpactColumn extends AbstractNumberColumn {
       ImpactColumn(String key) {
           super(key);
       }

       @Override
       protected double valueOf(GreekRow row) {
           return row.getImpact();
       }
   }

   /** The column naming each row's contract. */
   static final class ContractColumn extends NonEditableColumn<GreekRow, TableView<GreekRow>> {
       @Override
       public String getHeaderText() {
           return Language.get("Contract");
       }

       @Override
       public void configureRenderer(TableView<GreekRow> view, GreekRow row, Component component, boolean selected, boolean focused) {
           // A row shows its description; a non-JLabel component or a null row is left untouched.
           if (component instanceof JLabel && row != null) {
               ((JLabel) component).setText(row.getDescription());
           }
       }
   }
}
