/*
 * Runnable that dispatches a desktop message to a host's frame, with the given listener attached
 * to the message only for that dispatch.
 */
package feature.desktop;

import feature.messages.DesktopMessage;
import feature.messages.MessageListener;

class RegisterMessagesTask implements Runnable {
    final DesktopMessage message;

    final MessageListener listener;

    final FrameHost host;

    final DesktopManagerHolder holder;

    RegisterMessagesTask(DesktopManagerHolder holder, DesktopMessage message, MessageListener listener, FrameHost host) {
        this.holder = holder;
        this.message = message;
        this.listener = listener;
        this.host = host;
    }

    @Override
    public void run() {
        this.message.setListener(this.listener);
        this.message.dispatch(this.host.getFrame());
        // Clearing the listener after dispatch stops the message from reporting to it later; if
        // dispatch throws, the listener stays set.
        this.message.setListener((MessageListener) null);
    }
}
