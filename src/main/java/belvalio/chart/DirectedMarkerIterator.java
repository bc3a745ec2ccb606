/*
 * Iterates a marker list from its end toward its start, stopping only on markers whose direction
 * matches, and can delete the current marker from the underlying list.
 */
package belvalio.chart;

import java.util.List;
import java.util.NoSuchElementException;

class DirectedMarkerIterator implements MarkerIterator {
  private final TwsMarkerDirection direction;
  private final List<TwsAxisMarker> markers;
  private int index;
  private TwsAxisMarker current = null;

  public DirectedMarkerIterator(TwsMarkerDirection direction, List<TwsAxisMarker> markers) {
    this.direction = direction;
    // Starts one past the last element, so the first advance begins at the last marker.
    this.index = markers.size();
    this.markers = markers;
  }

  // Walks the markers backwards; a null direction accepts every marker
  @Override
  public boolean advance() {
    boolean flag = TwsGraphSettings.FLAG;
    // Decrementing first makes the search resume just before the last match or removed slot; a
    // removal only shifts later elements, which the backward walk has already passed.
    --this.index;
    this.current = null;

    for (int position = this.index; position >= 0; --position) {
      TwsAxisMarker marker = this.markers.get(position);
      if (flag) {
        break;
      }

      if (this.direction != null && marker.getDirection() != this.direction) {
        continue;
      }

      this.current = marker;
      this.index = position;
      break;
    }

    // After a failed advance current is null, so current and removeCurrent throw.
    return this.current != null;
  }

  @Override
  public TwsAxisMarker current() {
    if (!TwsGraphSettings.FLAG && null == this.current) {
      throw new NoSuchElementException("There are no more markers in the given direction");
    } else {
      return this.current;
    }
  }

  @Override
  public void removeCurrent() {
    boolean flag = TwsGraphSettings.FLAG;
    if (!flag && null == this.current) {
      throw new NoSuchElementException("There are no more markers in the given direction");
    } else {
      if (!flag) {
        // index still points at the current marker, so it is removed by position; clearing current
        // makes a second removal throw until advance finds another marker.
        this.markers.remove(this.index);
      }
      this.current = null;
    }
  }
}
