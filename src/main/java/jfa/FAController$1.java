package jfa;

import feature.configure.plugins.custom.section.SectionLauncher;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.OptionDialog;
import jutils.Dialogs;

import trader.common.TraderException;
import trader.common.tag.LabelKeys;

/**
 * Runnable that shows the message of a TraderException in a modal-style option dialog, then opens
 * the configuration section.
 */
class FAController$1 implements Runnable {

	final TraderException cause;
	final FAController ref;
		
	FAController$1( FAController ref,  TraderException pErr) {
		this.ref = ref;
		this.cause = pErr;
	}
	
	@Override
	public void run() {
		JFrame lFrame = ClientApp.getInstance().getMainFrame();
		// Zero rows and 40 columns, so the wrapped text sets the dialog width and pack() then
		// sizes its height.
		JTextArea area = new JTextArea(cause.getMessage(), 0, 40);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setOpaque(false);
		area.setEditable(false);
		OptionDialog lDlg = Dialogs.create(lFrame, 1, area, 0, new String[] {LabelKeys.OK.getText()}, 0);
		
		JDialog jDlg;
		// The area's enclosing JDialog exists only once Dialogs.create has placed it; when there
		// is none, packing is skipped.
		jDlg = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, area);
		if (jDlg != null) {
			jDlg.pack();
		}
		lDlg.display();
		// Runs only after display() returns.
		SectionLauncher.open(ClientApp.getInstance(), LabelKeys.CONFIG_SECTION);
	}
}
