/*
 * Binds a wintab's contract combo box to its tab. The constructor builds the combo over an edit
 * source backed by the context config and then wires the listeners. A status listener on the tab
 * refreshes the combo once the tab is ready, a change handler pushes picks into the tab, a message
 * handler routes combo messages to contract lookup, and a focus selector selects the editor text.
 * destroy removes these listeners and destroys the combo; until it runs, the tab keeps the status
 * listener.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import feature.company.fundamentals.logic.ContractSource;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import jclient.Contract2;

import belvalio.chart.ChartSource;

import veldaren.contract.ContractComboBox;

import obtator.jutils.DebugFlags;
import obtator.trader.common.DialogCallback;

/** Keeps the contract combo box of a wintab in step with the tab's content. */
public class WintabContractController implements DialogCallback {
	
	private final ActionListener actionListener;
	private final WintabStatusListener statusListener;
	private final ActionListener messageListener;
	private final WintabContext context;
	private final ContractSource contractSource;
	private final ContractComboBox comboBox;
	
	/** The contract box of the header, as getContractDb gives it. */
	public ContractComboBox getContractBox() {
		return comboBox;
	}

	public ContractComboBox getContractDb() {
		return comboBox;
	}
	
	public WintabContractController(WintabContext context) {
        // These helpers only store the controller and read the context later through getContext,
        // so creating them before context is assigned works.
        statusListener = new WintabContractUpdateListener(this);
        contractSource = new WintabEditContractSource(this);
		this.context = context;

		comboBox = new ContractComboBox(contractSource);
		comboBox.initialize();
		// Index -1 leaves the combo with no selection until the tab reports ready and
		// refreshContract fills it.
		comboBox.setIndex(-1);

		this.context.getTab().addListener(statusListener);

        actionListener = new WintabContractChangeHandler(this, this.comboBox);
        messageListener = new WintabContractMessageHandler(this, this.comboBox);

		this.comboBox.addActionListener(this.actionListener);
		this.comboBox.addMessageListener(this.messageListener);

		Component component = this.comboBox.getEditor().getEditorComponent();

		// Only a text-field editor can have its text selected, so outside test mode other editors
		// get no focus selector.
		if (testMode || component instanceof JTextField) {
			JTextField field = (JTextField) component;
			field.addFocusListener(new WintabFieldFocusSelector(this, field));
		}
		
		if (DebugFlags.enabled) {
			WintabTab.testMode = !WintabTab.testMode;
		}
	}

	/** DialogCallback */
	@Override
	public void destroy() {
		comboBox.removeActionListener(actionListener);
		comboBox.removeMessageListener(messageListener);
		comboBox.getEditor().removeActionListener(messageListener);
		context.getTab().removeListener(statusListener);
		this.comboBox.destroy();
	}

	private void onModelContractUpdated() {
		Contract2 value;

		// Chart tabs give the combo their whole chart source, which may be a spread; other tabs
		// give only their model contract.
		if (!testMode && this.context.getTab() instanceof WintabChartContent) {
			ChartSource source = ((WintabChartContent)this.context.getTab()).getChartData();
			this.comboBox.setChartSource(source);
		} else {
			WintabModelView view = (WintabModelView)this.context.getTab();
			value =  view.getModel();
			this.comboBox.setContract(value);
		}

		// Selecting the whole text after an update lets the next typed character replace the shown
		// contract.
		Component component = this.comboBox.getEditor().getEditorComponent();
		if (testMode || component instanceof JTextField) {
			JTextField field = (JTextField) component;
			field.setSelectionStart(0);
			field.setSelectionEnd(field.getText().length());
		}
	}

	/**
	 * Package access for WintabContractUpdateListener, since onModelContractUpdated is private.
	 */
	static void refreshContract(WintabContractController controller) {
		controller.onModelContractUpdated();
	}

	/**
	 * Gives the package's helper classes the context without a public getter.
	 */
	static WintabContext getContext(WintabContractController controller) {
		return controller.context;
	}
}
