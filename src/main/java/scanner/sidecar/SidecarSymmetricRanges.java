/*
 * Lays out gradient steps evenly around the centre for metrics that are symmetric in the given
 * range, and defers to the row-based superclass otherwise. The centre step is half-width h on each
 * side of the centre. Each further step is 2h wide, with h = maxDeviation / (2·rowCount - 1), so
 * all steps together reach the larger deviation.
 */
package scanner.sidecar;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

public class SidecarSymmetricRanges extends SidecarRowRanges
{
   
   public SidecarSymmetricRanges(SidecarScannerPanel session, int rows)
   {
      super(session, rows);
   }
   
   @Override
   protected int countSteps(Metric metric, MetricRange range, double value)
   {
      if(metric.isSymmetric(range))
      {
         double offset = metric.getOffset(range, clampToRange(metric, range, value));
         // For example, maximum deviation 9 and 5 rows give h = 1.
         double midStep = maxDeviation(metric, range) / (getStepCount(metric, range) * 2 - 1);
         if(midStep >= offset)
         {
            return 1;
         }
         // With h = 1 and offset 4, this gives ceil(3 / 2) + 1 = 3, capped at rowCount. Values
         // below the centre then take negative steps.
         int steps = (int)Math.ceil(Math.abs(offset - midStep) / (2 * midStep)) + 1;
         if(steps > getStepCount(metric, range))
         {
            steps = getStepCount(metric, range);
         }
         if(value < metric.getCenter(range))
         {
            steps *= -1;
         }
         return steps;
      }
      return super.countSteps(metric, range, value);
   }
   
   /**
    * The larger distance from the centre to either the min or the max.
    */
   private double maxDeviation(Metric metric, MetricRange range)
   {
      return Math.max(Math.abs(metric.getCenter(range) - metric.getMin(range)), Math.abs(metric.getCenter(range) - metric.getMax(range)));
   }
   
   @Override
   public double[] getStepBounds(int realIndex, MetricRange range, int steps)
   {
      Metric metric = getMetric(realIndex);
      if(metric == null || !metric.isSymmetric(range))
      {
         return super.getStepBounds(realIndex, range, steps);
      }
      final double hStep = maxDeviation(metric, range) / (getStepCount(metric, range) * 2 - 1);
      // Steps 1 and -1 both mean the centre step.
      if(steps == 1 || steps == -1)
      {
         return new double[] {metric.getCenter(range) - hStep, metric.getCenter(range) + hStep};
      }
      int bottomBorderStep = countSteps(metric, range, metric.getMin(range));
      int topBorderStep = countSteps(metric, range, metric.getMax(range));
      int stepsFixed = steps < bottomBorderStep ? bottomBorderStep : steps > topBorderStep ? topBorderStep : steps;
      double zeroStep = metric.getCenter(range);
      // Step 2 covers c+h to c+3h, and step -2 covers c-3h to c-h.
      double upperStepBottomBound = zeroStep + hStep * (stepsFixed >= 0 ? 2 * stepsFixed - 3 : 2 * stepsFixed + 3);
      double fullBottomBound = upperStepBottomBound + hStep * 2 * (stepsFixed >= 0 ? 1 : -1);
      // Border steps are open toward the outside, marked by Double.MIN_VALUE below and
      // Double.MAX_VALUE above.
      if(stepsFixed == bottomBorderStep)
      {
         fullBottomBound = upperStepBottomBound;
         upperStepBottomBound = Double.MIN_VALUE;
      }
      else if(stepsFixed == topBorderStep)
      {
         fullBottomBound = Double.MAX_VALUE;
      }
      return new double[] {lowerBound(upperStepBottomBound, fullBottomBound), upperBound(upperStepBottomBound, fullBottomBound)};
   }
   
   @Override
   public boolean isSupported(int realIndex)
   {
      // A real index of -1 is not supported.
      return realIndex != -1;
   }
}
