/*
 * Consumes drag events while the owner reports it is consuming, so later handlers see them as
 * consumed; otherwise drags pass through.
 */
package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ConsumingDragListener extends MouseMotionAdapter {

    final ConsumableOwner owner;

    private ConsumingDragListener(ConsumableOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (ConsumableOwner.isConsuming(owner))
            e.consume();
    }
}
