/*
 * Iterator with no markers: advance always fails, and current returns a new blank marker instead
 * of throwing.
 */
package belvalio.chart;

final class EmptyMarkerIterator implements MarkerIterator {
  @Override
  public boolean advance() {
    return false;
  }

  @Override
  public TwsAxisMarker current() {
    return new TwsAxisMarker();
  }

  @Override
  public void removeCurrent() {
  }
}
