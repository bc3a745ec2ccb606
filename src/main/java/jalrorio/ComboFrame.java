/*
 * Opens a combo window for a contract's underlying in two asynchronous steps: openCombo resolves
 * the combo, the option chain is then requested, and the answer is turned into a panel on the
 * event thread. The model gets the underlying's definition followed by the chain's options, and
 * the context routes to SMART. OK creates an editor on the shown template and runs its OK, and the
 * resulting combo contract comes back to onContract.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import elrelin.ContractDefinition;
import ji18n.Language;
import jclient.ClientApp;
import jclient.Contract2;
import jfix.OptionChainRequest;
import jfix.SecType;
import jfix.SecurityType;
import jalrorio.data.ComboOrderUtils;
import trader.common.data.ContractListener;

/** A window showing one combo panel and its OK; its refresher rebuilds the panel. */
public class ComboFrame extends JFrame implements ContractListener {
	private static final long serialVersionUID = 1L;
	/** The exchange the window's combos are routed to. */
	private static final String EXCHANGE = "SMART";
	private final ComboPanel m_panel;

	/**
	 * Opens the combo window of the contract's underlying (the contract itself when it has none):
	 * the combo types of its options, each template over the underlying and the options the
	 * server's option chain lists for it.
	 */
	public static void open(Contract2 contract) {
		// A contract with no underlying is treated as its own underlying.
		Contract2 underlying = contract.getUnderlying() != null ? contract.getUnderlying() : contract;
		// The chain is requested only after openCombo calls back; show then runs on the event
		// thread because the response may arrive on another thread.
		ComboOrderUtils.openCombo(underlying.getSymbol(), String.valueOf(underlying.getConid()), EXCHANGE, null, combo -> ClientApp.getInstance().requestOptionChain(
				OptionChainRequest.create(underlying.getSymbol(), SecurityType.DEFAULT, EXCHANGE, underlying.getConid()),
				null, response -> SwingUtilities.invokeLater(() -> show(combo.getUnderlying(), response.getSecDefs()))));
	}

	private static void show(Contract2 underlying, List<?> options) {
		List<ContractDefinition> contracts = new ArrayList<ContractDefinition>();
		// When the underlying's definition is known it goes first, ahead of the options.
		if (underlying.getDefinition() != null) {
			contracts.add(underlying.getDefinition());
		}
		for (Object o : options) {
			// Every element of the chain's list is cast to ContractDefinition.
			contracts.add((ContractDefinition) o);
		}
		// the combo types are listed by the legs' sec type: the options' (stock options when none came)
		SecType key = options.isEmpty() ? SecType.OPT : ((ContractDefinition) options.get(0)).getSecType();
		ComboModel model = new ComboModel(underlying.getSymbol(), underlying.getExchange(), "", contracts);
		// guess: combos and spread orders are routed through SMART; no file says it offers native combos or crossing
		ComboContext context = new ComboContext(EXCHANGE, new ExchangeEntry.Capabilities(true, true, false, false),
				new LegChoices(contracts), underlying);
		// The selector gets the legs' sec type, the model and the context; the panel and the frame
		// are built from it.
		ComboFrame frame = new ComboFrame(new ComboPanel(new ComboSelector(key, model, context)));
		frame.setVisible(true);
	}

	ComboFrame(ComboPanel panel) {
		super(Language.translate("Combo"));
		m_panel = panel;
		getContentPane().add(panel);
		// OK places the shown template's legs as the combo order dialog's OK does (ComboDialog.onOk); the combo comes to onContract
		JButton ok = new JButton(Language.translate("OK"));
		// Each click creates a new editor on the panel's current template, with this frame as its
		// contract listener.
		ok.addActionListener(e -> ComboOrderUtils.DEFAULT_FACTORY.createEditor(panel.template, null, this).getView().onOk());
		getContentPane().add(ok, java.awt.BorderLayout.SOUTH);
		pack();
	}

	/** The combo contract of the legs (WindowComboTarget): the order entry window opens on it to send the order. */
	public void onContract(Contract2 combo) {
		// The entry window is opened on the event thread, whatever thread delivers the contract.
		SwingUtilities.invokeLater(() -> ClientApp.getInstance().getWindowManager().getEntryWindow().show(combo));
	}

	static PanelRefresher getApp(ComboFrame frame) {
		return ComboPanel.getRefresher(frame.m_panel);
	}

	/**
	 * The window's choice lists: no first list (its templates choose the legs themselves), and the
	 * multipliers of the legs of the sec type as the second.
	 */
	// guess: no file says what the two lists offer; the templates reload their legs on a new multiplier
	private static final class LegChoices implements ChoiceProvider {
		private final List<ContractDefinition> m_contracts;

		LegChoices(List<ContractDefinition> contracts) {
			m_contracts = contracts;
		}

		/**
		 * Always null, so the first list offers nothing.
		 */
		public String[] getFirstChoices(SecType key) {
			return null;
		}

		public String[] getSecondChoices(SecType key) {
			// A TreeSet sorts the multipliers numerically and drops repeats: 100, 10, 100 gives
			// "10", "100".
			java.util.TreeSet<Integer> multipliers = new java.util.TreeSet<Integer>();
			for (ContractDefinition d : m_contracts) {
				if (d.getSecType() == key) {
					multipliers.add(d.getMultiplier());
				}
			}
			List<String> out = new ArrayList<String>();
			for (Integer m : multipliers) {
				out.add(String.valueOf(m));
			}
			// With no contracts of the sec type, a single "" is returned rather than an empty
			// array.
			return out.isEmpty() ? new String[] { "" } : out.toArray(new String[0]);
		}
	}

	/** Rebuilds the panel on the event thread. */
	void refreshLater() {
		// Queued instead of run at once, so it is safe to call from any thread.
		SwingUtilities.invokeLater(new RefreshRunnable(this));
	}
}
