/*
 * Binds a label, a tab's frame and a task into one action: perform runs the task on the calling
 * thread, and the frame is only kept for getFrame.
 */
package trader.action;

import java.awt.event.ActionEvent;

import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

/**
 * An action a tab offers in its frame (such as copying all its orders to the clipboard): named by a
 * label key, it runs the task the tab gives when it is performed.
 */
public class TabAction extends Action2 implements ActionHandler {
    private final TabModel frame;
    private final Runnable task;

    public TabAction(ActionGroup label, TabModel frame, Runnable task) {
        super(label);
        this.frame = frame;
        this.task = task;
    }

    /** The frame the action belongs to. */
    public TabModel getFrame() {
        return this.frame;
    }

    @Override
    public void perform(ActionEvent e) {
        // Any exception the task throws goes straight to the caller of perform.
        this.task.run();
    }
}
