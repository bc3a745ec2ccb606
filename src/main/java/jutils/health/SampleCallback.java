/*
 * Receives each sample's SampleData together with its iteration number.
 */
package jutils.health;

import jfix.SampleData;

public interface SampleCallback{
  void onSample(final int iteration, final SampleData data);
}
