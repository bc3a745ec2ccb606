/*
 * Collects the attached sources that must start together for one popup and starts them in one
 * pass. attach queues each source once, in the order first attached; activateAll prepares and
 * activates every queued source that is not ready, empties the queue, and then activates the
 * position source last. The arrow margin and connector length are only stored here and handed to
 * readers.
 */
package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.List;

import qmor.additionalparams.AttachedPopup;
import qmor.additionalparams.AttachedSource;

/**
 * Queues the sources attached to a popup before its layout is done (AttachedPopup.attachSources)
 * and activates them together once it is (activateAll, 100 ms later): each queued source not
 * ready yet is prepared and activated, then the source placing the popup at its anchor.
 */
public class EntryAttacher
{
  private final AttachedPopup popup;
  private final AttachedSource positionSource;
  private final int arrowMargin;
  private final int connectorLength;
  private final List<AttachedSource> queue = new ArrayList<AttachedSource>();

  public EntryAttacher(AttachedPopup popup, AttachedSource positionSource, int arrowMargin, int connectorLength)
  {
    this.popup = popup;
    this.positionSource = positionSource;
    this.arrowMargin = arrowMargin;
    this.connectorLength = connectorLength;
  }

  public AttachedPopup getPopup()
  {
    return popup;
  }

  /** The gap between the popup's arrow and its edge. */
  public int getArrowMargin()
  {
    return arrowMargin;
  }

  /** The length of the connector from the anchor to the popup. */
  public int getConnectorLength()
  {
    return connectorLength;
  }

  /** Queues the source (once) until activateAll. */
  public void attach(AttachedSource source)
  {
    // contains compares with equals, so a source attached twice is still activated only once and
    // keeps its first place in the queue.
    if (!queue.contains(source)) {
      queue.add(source);
    }
  }

  public void activateAll()
  {
    // A queued source that already reports ready is skipped entirely: it is neither prepared nor
    // activated.
    for (AttachedSource source : queue) {
      if (!source.isReady()) {
        source.prepare();
        source.activate();
      }
    }
    // Emptying the queue means a second call without new attach calls activates only the position
    // source again.
    queue.clear();
    if (!positionSource.isReady()) {
      positionSource.prepare();
    }
    // The position source is activated whatever its state, and always after the queued sources, so
    // it places the popup once their work has started.
    positionSource.activate();
  }
}
