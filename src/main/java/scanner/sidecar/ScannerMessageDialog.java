/*
 * Scanner message shown in trading mode under the scanner title, opened in a SidecarInfoDialog
 * whether its parent is a frame or a dialog. showWithTarget records the scanner's name and index
 * before showing, and nameOf and valueOf let package code read them.
 */
package scanner.sidecar;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

import feature.messages.DesktopMessage;
import feature.messages.DesktopMessageWindow;

import jclient.ApplicationMode;

import trader.common.tag.LabelKeys;

public class ScannerMessageDialog extends DesktopMessage {
	
	private transient String scannerName;
	private transient int scannerIndex;

	public ScannerMessageDialog(int emsCode) {
		super(emsCode, 3, LabelKeys.SCANNER_TITLE, ApplicationMode.TRADING);
	}

	public boolean showWithTarget(Window parent, String name, int index) {
		// Name and index are set before show so they already hold the target while the window is
		// created and shown.
		scannerName = name;
		scannerIndex = index;
		return super.show(parent);
	}

	@Override
	protected DesktopMessageWindow createFrameWindow(JFrame parent, DesktopMessage source, String id) {
		return new SidecarInfoDialog(this, parent, source, id);
	}

	@Override
	protected DesktopMessageWindow createDialogWindow(JDialog parent, DesktopMessage source, String id) {
		return new SidecarInfoDialog(this, parent, source, id);
	}

	@Override
	public int getDialogType() { return 0; }

	/** The name of the scanner the message is about. */
	static String nameOf(ScannerMessageDialog dialog) {
		return dialog.scannerName;
	}

	/** The index of the scanner the message is about. */
	static int valueOf(ScannerMessageDialog dialog) {
		return dialog.scannerIndex;
	}
}
