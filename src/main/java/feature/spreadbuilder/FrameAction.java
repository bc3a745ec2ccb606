/*
 * Trade action, named at construction, that asks the controller for its frame each time it fires,
 * so it always acts on the current frame. When there is no frame, it does nothing.
 */
package feature.spreadbuilder;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import trader.action.TradeAction;

/** The title action of a spread builder: brings the builder's frame to the front. */
class FrameAction extends TradeAction {
    final SpreadBuilderController controller;

    FrameAction(SpreadBuilderController controller, String name) {
        super(name);
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JFrame frame = controller.getFrame();
        if (frame != null) {
            frame.toFront();
        }
    }
}
