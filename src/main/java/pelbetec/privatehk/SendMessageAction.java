/*
 * Hotkey action that loads the file contents for its label, wraps them in a FIX message with type
 * 10005 in tag 6040 and the text in tag 6118, and dispatches the text and message together as
 * sample data on the app's event queue.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixMessage;
import jfix.SampleData;

/**
 * Dispatch a sample message from the file.
 */
class SendMessageAction extends PrivateHotkeyAction {
	SendMessageAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		String text = SimulationMgr.loadFileContents( getLabel() );
		int type = 10005;

		FixMessage msg = new FixMessage();
		msg.set( 6040, String.valueOf( type) );
		msg.set( 6118, text);

		SampleData sample = new SampleData( text, msg);
		// Dispatched through the static instance rather than the app argument.
		ClientApp.instance().eventQueue().dispatch( sample);
	}
}
