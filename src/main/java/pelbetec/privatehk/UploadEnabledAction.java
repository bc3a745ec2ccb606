/*
 * Switches the upload configuration on, never off, so repeated runs leave it enabled, then shows
 * the state read back from the configuration.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import feature.configupload.UploadConfig;

class UploadEnabledAction extends PrivateHotkeyAction {
	UploadEnabledAction(SimulationMgr owner, String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		UploadConfig cfg = UploadConfig.get();
		boolean b = true;
		cfg.setEnabled( b);
		// The message reads the state back through a fresh UploadConfig.get() rather than through
		// cfg.
		getHandler().showMessage("New Amazon S3 state:"+UploadConfig.get().isEnabled());
	}
}
