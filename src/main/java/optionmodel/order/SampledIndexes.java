/*
 * Static holder of one concurrent map, so reads and later fills can happen from several threads.
 * The private constructor keeps the class from being instantiated.
 */
package optionmodel.order;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.search.local.loader.SampleContract;

/**
 * The indexes whose dividends stand in for those of another index, keyed by that index (currency
 * and symbol). An index with no entry here stands for itself; no table of sampled indexes is
 * loaded yet, so every index stands for itself.
 */
final class SampledIndexes
{
  static final Map<SampleContract, List<SampleContract>> BY_CONTRACT = new ConcurrentHashMap<SampleContract, List<SampleContract>>();

  private SampledIndexes()
  {
  }
}
