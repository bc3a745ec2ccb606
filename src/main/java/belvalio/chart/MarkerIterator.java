/*
 * Cursor over axis markers; EMPTY is a shared iterator with none.
 */
package belvalio.chart;

public interface MarkerIterator {
  MarkerIterator EMPTY = new EmptyMarkerIterator();

  boolean advance();

  TwsAxisMarker current();

  void removeCurrent();
}
