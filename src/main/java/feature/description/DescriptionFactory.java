/*
 * Keeps one description window for the app. show records the requested contract and builds its
 * description on the calling thread, then on the Swing event thread either creates the frame and
 * panel on first use or swaps the new description into the existing panel, and sets the title,
 * packs and shows the window. hideWindow and onFinish act only once the window exists.
 */
package feature.description;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.Contract2;

import belvalio.WindowGroup;

import trader.common.factory.FeatureTab;

/**
 * The description windows: one window showing the description of the contract last asked for,
 * built by the contract's security type.
 */
public class DescriptionFactory implements FeatureTab {

	private final ClientApp app;
	private JFrame window;
	private DescriptionPanel panel;
	/**
	 * Starts as EMPTY, so getShown never returns null, even before the first show.
	 */
	private ContractDescription shown = ContractDescription.EMPTY;

	public DescriptionFactory(ClientApp app) {
		this.app = app;
	}

	@Override
	public String getName() {
		return "Description";
	}

	public ContractDescription getShown() {
		return shown;
	}

	/** Builds the description of the contract (live, so late rows follow) and shows it. */
	public Description describe(ContractDescription cd) {
		Contract2 contract = cd.getContract();
		// No contract: a static description with no rows, so the window shows an empty panel.
		if (contract == null) {
			return new Description(new DescriptionContext(true));
		}
		return contract.secType().buildDescription(contract, new DescriptionContext(false));
	}

	/** Shows the contract's description; the group is the window group the request came from. */
	public void show(ContractDescription cd, WindowGroup group) {
		shown = cd;
		Description d = describe(cd);
		// The frame and panel are created and changed only on the event thread; the description
		// was built beforehand, so each queued task shows the one its own call asked for.
		SwingUtilities.invokeLater(() -> {
			if (window == null) {
				panel = new DescriptionPanel(d, new Insets(6, 6, 6, 6));
				window = new JFrame();
				// Closing only hides the frame, so the next show reuses it instead of building a
				// new one.
				window.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
				window.getContentPane().add(new JScrollPane(panel), BorderLayout.CENTER);
			} else {
				panel.setDescription(d);
			}
			window.setTitle(cd.getText());
			window.pack();
			window.setVisible(true);
		});
	}

	@Override
	public void hideWindow() {
		if (window != null) {
			window.setVisible(false);
		}
	}

	@Override
	public void onFinish() {
		if (window != null) {
			window.dispose();
		}
	}
}
