/*
 * Turns metric values of scanner columns into signed gradient steps, and steps back into value
 * intervals, by splitting each metric's width into rowCount equal steps. getMetric finds a
 * column's metric by its name, looked up through the sidecar scanner service, in the session
 * scanner's metric list. countSteps and getStepBounds both call getStepCount, which subclasses
 * override to change how steps are laid out. Double.MIN_VALUE and Double.MAX_VALUE act as open-end
 * markers in the returned bounds.
 */
package scanner.sidecar;

import jclient.ClientApp;

import jtable.basic.GradientRowsModel;
import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

import scanner.Column;
import scanner.MetricList;

public class SidecarRowRanges implements GradientRowsModel, jtable.basic.RowFilter
{
   /**
    * Number of steps on each side of the centre; this is also the default step count for every
    * metric.
    */
   private int rowCount;
   
   private final SidecarScannerPanel session;

   private SidecarScannerService getService()
   {
      return ClientApp.getInstance().getSidecarManager().getScannerState();
   }
   
   public SidecarRowRanges(SidecarScannerPanel session, int rows)
   {
      this.session = session;
      rowCount = rows;
   }

   /**
    * Cached ids of gradient-capable columns; resetColumns clears the cache so the next call
    * rebuilds it.
    */
   private int[] gradientColumns;

   @Override
   public int[] getGradientColumns()
   {
      if(gradientColumns == null)
      {
         // Sized for every column, then trimmed to the matches, so column order is kept.
         int[] gradientColumnsTemp = new int[session.getView().getColumnSet().getColumns().size()];
         int gradientColumnCount = 0;
         for(Column column : session.getView().getColumnSet().getColumns())
         {
            if(column.getType().isGradientSupported())
            {
               gradientColumnsTemp[gradientColumnCount++] = column.getId();
            }
         }
         gradientColumns = new int[gradientColumnCount];
         System.arraycopy(gradientColumnsTemp, 0, gradientColumns, 0, gradientColumnCount);
      }
      return gradientColumns;
   }
   
   /**
    * Provides the metric assigned to a column depicted by the <code>realIndex</code> parameter.
    * 
    * @param realIndex
    *            the index of the column among real columns
    */
   @Override
   public Metric getMetric(int realIndex)
   {
      // Returns null when the list, the column name or the metric is missing, or when the metric
      // is not valid; callers then use step 0 or fixed bounds.
      MetricList metrics = session.getScanner().getMetrics();
      if(metrics == null)
      {
         return null;
      }
      String columnName = getService().getNameAt(realIndex);
      if(columnName == null)
      {
         return null;
      }
      Metric metric = metrics.getMetric(columnName);
      if(metric == null)
      {
         return null;
      }
      if(!metric.isValid())
      {
         return null;
      }
      return metric;
   }
   
   @Override
   public int getStep(int realIndex, MetricRange range, double value)
   {
      // Double.MAX_VALUE gets step 0, the same as a column with no metric.
      if(Double.MAX_VALUE == value)
      {
         return 0;
      }
      Metric metric = getMetric(realIndex);
      if(metric == null)
      {
         return 0;
      }
      return countSteps(metric, range, value);
   }
   
   @Override
   public void resetColumns()
   {
      gradientColumns = null;
   }
   
   protected int countSteps(Metric metric, MetricRange range, double value)
   {
      double finalValue = clampToRange(metric, range, value);
      double step = metric.getWidth(range);
      // The clamped value's offset as a share of the width, scaled to the step count and rounded
      // up. For example, offset 30, width 100 and 5 rows give ceil(1.5) = 2, and the result is
      // capped at 5.
      int resultSteps = (int)Math.ceil(metric.getOffset(range, finalValue) / step * getStepCount(metric, range));
      if(resultSteps > getStepCount(metric, range))
      {
         resultSteps = getStepCount(metric, range);
      }
      // The sign comes from the raw value, not the clamped one. Negative values, and values below
      // 1 in a ratio range, become negative steps.
      int signum = value < 0.0 ? -1 : value == 0.0 ? 0 : 1;
      if(signum >= 0)
      {
         if(range.isRationCalculation())
         {
            if(value < 1)
            {
               resultSteps *= -1;
            }
         }
      }
      else
      {
         resultSteps *= -1;
      }
      // Step 0 never comes out of here; the lowest magnitude is 1.
      if(resultSteps == 0)
      {
         resultSteps = 1;
      }
      return resultSteps;
   }
   
   protected double clampToRange(Metric metric, MetricRange range, double value)
   {
      if(value < metric.getMin(range))
      {
         value = metric.getMin(range);
      }
      else if(value > metric.getMax(range))
      {
         value = metric.getMax(range);
      }
      return value;
   }
   
   @Override
   public double[] getStepBounds(int realIndex, MetricRange range, int stepsNumber)
   {
      Metric metric = getMetric(realIndex);
      if(metric == null)
      {
         // With no metric, both ends are the open-end marker.
         return new double[] {Double.MIN_VALUE, Double.MIN_VALUE};
      }
      // Each step covers an equal share h of the metric width.
      final double h = metric.getWidth(range) / getStepCount(metric, range);
      final double bottomBorder = metric.getMin(range);
      final double topBorder = metric.getMax(range);
      final int bottomBorderStep = countSteps(metric, range, bottomBorder);
      final int topBorderStep = countSteps(metric, range, topBorder);
      // Steps beyond the ones of the metric's min and max are pulled back to those border steps.
      if(stepsNumber < bottomBorderStep)
      {
         stepsNumber = bottomBorderStep;
      }
      else if(stepsNumber > topBorderStep)
      {
         stepsNumber = topBorderStep;
      }
      boolean crossesZero = Math.signum(bottomBorderStep) != Math.signum(topBorderStep);
      double zeroStep = metric.getCenter(range);
      // Steps are measured from the centre when the border steps differ in sign. Otherwise they
      // start at the min when the bottom border step is positive, and at the max when it is not.
      double upperStepBottomBound = crossesZero ? zeroStep : (bottomBorderStep > 0 ? bottomBorder : topBorder);
      double upperStepTopBound = upperStepBottomBound + h * (stepsNumber >= 0 ? stepsNumber - 1 : stepsNumber + 1);
      // With base 0, h 10 and step 3, the step runs from 20 to 30. A negative step uses n + 1
      // instead of n - 1, so it runs downward.
      double fullBottomBound = upperStepBottomBound + h * stepsNumber;
      // The bottom border step has an open lower end, shown by the Double.MIN_VALUE marker. The
      // top border step has an open upper end, set by Double.MAX_VALUE.
      if(stepsNumber == bottomBorderStep)
      {
         if(crossesZero)
         {
            fullBottomBound = upperStepTopBound;
         }
         upperStepTopBound = Double.MIN_VALUE;
      }
      else if(stepsNumber == topBorderStep)
      {
         fullBottomBound = Double.MAX_VALUE;
      }
      // lowerBound and upperBound put the two values in order and handle the markers.
      return new double[] {lowerBound(upperStepTopBound, fullBottomBound), upperBound(upperStepTopBound, fullBottomBound)};
   }
   
   @Override
   public boolean isSupported(int realIndex)
   {
      return true;
   }
   
   /** If both arguments are not Double.MIN_VALUE, returns the smaller. Otherwise returns Double.MIN_VALUE */
   double lowerBound(double a, double b)
   {
      return a == Double.MIN_VALUE || b == Double.MIN_VALUE ? Double.MIN_VALUE : Math.min(a, b);
   }
   
   /** Returns the greater argument, ignoring an argument equal to Double.MIN_VALUE */
   double upperBound(double a, double b)
   {
      return a == Double.MIN_VALUE ? b : b == Double.MIN_VALUE ? a : Math.max(a, b);
   }

   @Override
   public int getStepCount(Metric metric, MetricRange range)
   {
      return rowCount;
   }

   /** A step is shown while it is within the row count on either side of the centre. */
   @Override
   public boolean contains(int step)
   {
      return Math.abs(step) <= rowCount;
   }
}
