/*
 * Maps metric values to gradient steps by finding their place in the metric's edge list, counting
 * outward from the bucket that holds the metric's centre. Metrics with no edges use the symmetric
 * superclass calculation instead, and getStepBounds reverses the counting.
 */
package scanner.sidecar;

import java.util.List;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;

import jutils.ArrayUtils;

/**
 * Step ranges built from the edge list of a metric, falling back to the symmetric calculation when no edges were
 * received.
 */
public class SidecarEdgeRanges extends SidecarSymmetricRanges
{
   
   public SidecarEdgeRanges(SidecarScannerPanel session, int rows)
   {
      super(session, rows);
   }
   
   /**
    * Static, so the missing-edges warning is logged at most once across all instances and metrics.
    */
   private static boolean edgesWarned = true;
   
   @Override
   protected int countSteps(Metric metric, MetricRange range, double value)
   {
      if(ArrayUtils.isEmpty(metric.getEdges(range)))
      {
         logMissingEdges(metric);
         return super.countSteps(metric, range, value);
      }
      // With edges 10, 20, 30, min 0 and centre 15, the centre is in bucket 1. So 25 (bucket 2)
      // gives step 2, and 5 (bucket 0) gives 0 - 1 - 1 = -2.
      int simmetric = findBucketIndex(metric, range, metric.getCenter(range));
      int index = findBucketIndex(metric, range, value);
      return index >= simmetric ? index - simmetric + 1 : index - simmetric - 1;
   }
   
   private void logMissingEdges(Metric metric)
   {
      if(!edgesWarned)
      {
         return;
      }
      edgesWarned = false;
      ArrayUtils.warn(new StringBuilder().append("Metric edges were not received for metric ").append(metric.getName()).append(", using TWS side calculation instead").toString());
   }
   
   @Override
   public double[] getStepBounds(int realIndex, MetricRange range, int steps)
   {
      Metric metric = getMetric(realIndex);
      if(ArrayUtils.isEmpty(metric.getEdges(range)))
      {
         logMissingEdges(metric);
         return super.getStepBounds(realIndex, range, steps);
      }
      int simmetric = findBucketIndex(metric, range, metric.getCenter(range));
      // Reverses countSteps: step 2 maps to the centre's bucket plus one, and step -2 to the
      // centre's bucket minus one.
      int edgeIndex = steps >= 1 ? simmetric + (steps - 1) : simmetric - (-2 - steps) - 1;
      if(edgeIndex > metric.getEdges(range).size())
      {
         return new double[] {metric.getEdges(range).get(metric.getEdges(range).size() - 1), Double.MAX_VALUE};
      }
      double upper = edgeIndex == metric.getEdges(range).size() ? Double.MAX_VALUE : metric.getEdge(range, edgeIndex);
      // Bucket i lies between edge i-1 and edge i. Double.MIN_VALUE marks an open lower end.
      double lower = edgeIndex == 0 ? Double.MIN_VALUE : metric.getEdge(range, edgeIndex - 1);
      return new double[] {lower, upper};
   }
   
   /**
    * Returns the first bucket whose range holds the value, so a value equal to an edge goes to the
    * lower bucket. Values below the minimum give 0, and values above every edge give the size of
    * the list.
    */
   private int findBucketIndex(Metric metric, MetricRange range, double value)
   {
      double previous = metric.getMin(range);
      if(value < previous)
      {
         return 0;
      }
      for(int i = 0; i < metric.getEdges(range).size(); i++)
      {
         double bound = metric.getEdge(range, i);
         if(value >= previous && value <= bound)
         {
            return i;
         }
         previous = bound;
      }
      return metric.getEdges(range).size();
   }
   
   @Override
   public int getStepCount(Metric metric, MetricRange range)
   {
      // n edges make n+1 buckets; a null or empty list falls back to the row count.
      List<Double> edges = metric.getEdges(range);
      if(ArrayUtils.isEmpty(edges))
      {
         return super.getStepCount(metric, range);
      }
      return metric.getEdges(range).size() + 1;
   }
}
