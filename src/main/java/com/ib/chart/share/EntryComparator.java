/*
 * Orders entries that map a share key to an integer, for sorting. At comparison index 0 it
 * compares the integer values. At any other index it compares the keys.
 */
package com.ib.chart.share;

import java.util.Map;

import belvalio.chart.share.ShareKey;
import jutils.IndexedComparator;

@SuppressWarnings("unchecked")
class EntryComparator extends IndexedComparator<Map.Entry<ShareKey, Integer>> {
  final TrendlineShareManager owner;

  EntryComparator(TrendlineShareManager owner, int comparatorConstant) {
    super(comparatorConstant);
    this.owner = owner;
  }

  @Override
  protected int compareAt(Map.Entry<ShareKey, Integer> a, Map.Entry<ShareKey, Integer> b,
      int switchIndex) {
    if (TrendlineShareManager.frozen) {
      return switchIndex;
    }
    if (switchIndex == 0) {
      return a.getValue().compareTo(b.getValue());
    } else {
      return a.getKey().compareTo(b.getKey());
    }
  }
}
