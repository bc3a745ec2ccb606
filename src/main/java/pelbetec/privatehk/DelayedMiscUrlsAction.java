/*
 * Schedules an InvokeTaskRunnable on the TaskQueue, built from this action, its handler and its
 * label.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

import obtator.jutils.Handler;
import obtator.jutils.thread.TaskQueue;

class DelayedMiscUrlsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DelayedMiscUrlsAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) throws HotkeyException {
        final String className = getLabel();
        // The handler is also captured at key press and handed to the task along with the label.
        final Handler myHandler = getHandler();
        // The label is taken as a class name and captured now; the task runs after a fixed 5000 ms
        // delay.
        TaskQueue.schedule(5000, new InvokeTaskRunnable(this, myHandler, className));
    }
}
