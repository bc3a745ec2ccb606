/*
 * A zippy listener that ignores every event and only keeps the field panel it was made for.
 */
package scanner.sidecar.vehicle;

import veldaren.zippy.ZippyEvent;
import veldaren.zippy.ZippyListener;

class EmptyZippyListener implements ZippyListener {
    final FieldPanel owner;

    EmptyZippyListener(FieldPanel owner) {
        this.owner = owner;
    }

    @Override
    public void handleZippyEvent(ZippyEvent<?> e) {
    }
}
