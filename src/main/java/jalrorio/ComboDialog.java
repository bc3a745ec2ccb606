/*
 * Wraps a template's form in a dialog that is built lazily, with OK enabled only while the
 * template's model is valid. OK builds the template's order and, when the optional leg editor
 * holds a usable quantity, selects and publishes its leg. It then hands the legs to the target as
 * a builder. setEditor must be called before the first show for the leg panel to appear.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import elrelin.ContractDefinition;
import ji18n.Language;
import jalrorio.proxy.ComboTarget;
import jutils.ArrayUtils;
import trader.common.TraderException;

/**
 * The dialog a combo is put together in: the template's form, a leg editor for one more leg, and
 * OK, which places the legs and applies the combo to the target.
 */
public class ComboDialog {
	private final ComboTemplate m_template;
	private final ComboTarget m_target;
	private ComboEditor m_editor;
	private LegEditorPanel m_legPanel;
	private final JButton m_ok = new JButton(Language.translate("OK"));
	private JDialog m_dialog;
	private int m_comboId;
	private double m_multiplier = 1;

	public ComboDialog(ComboTemplate template, ComboTarget target) {
		m_template = template;
		m_target = target;
		m_ok.addActionListener(new OkListener(this));
		// The model calls back on every change of validity, so OK is enabled or disabled to match.
		template.getModel().setValidListener(() -> m_ok.setEnabled(template.getModel().isValid()));
	}

	void setEditor(ComboEditor editor, LegEditorPanel panel) {
		m_editor = editor;
		m_legPanel = panel;
	}

	ComboTemplate getTemplate() {
		return m_template;
	}

	/** The model the legs are chosen from. */
	ComboModel getSettings() {
		return m_template.getModel();
	}

	/** The contract the combo is of: the template's first leg, else the underlying. */
	ContractDefinition getContract() {
		TemplateLegs legs = m_template.getOrder();
		// buildOrder runs only when the order is still empty and the template is valid; an invalid
		// template falls through to the model's contract.
		if (legs.size() == 0 && m_template.isValid()) {
			m_template.buildOrder();
		}
		return legs.size() > 0 && legs.getLeg(0).getContract() != null ? legs.getLeg(0).getContract()
				: getSettings().isCombo().getContract(null);
	}

	String getSymbol() {
		return getSettings().isSupported();
	}

	String getExchange() {
		return m_template.getExchange();
	}

	/** The editor's extra leg is left out until a quantity is given. */
	double getDefaultQuantity() {
		return 0;
	}

	double getMultiplier() {
		return m_multiplier;
	}

	public void setMultiplier(double multiplier) {
		m_multiplier = multiplier;
	}

	TemplateLegs getOrderLegs() {
		return m_template.getOrder();
	}

	public int getComboId() {
		return m_comboId;
	}

	public void setComboId(int comboId) {
		m_comboId = comboId;
	}

	void refresh() {
		m_template.refreshView();
	}

	/** Shows (or hides) the dialog, modal or not. */
	public void show(boolean visible, boolean modal) {
		// The window is built once, on the first call; later calls only change modality and
		// visibility, so a leg panel set after that is never added.
		if (m_dialog == null) {
			m_dialog = new JDialog((java.awt.Frame) null, Language.translate("Combo"));
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(m_ok);
			m_dialog.getContentPane().add(m_template.getPanel(), BorderLayout.CENTER);
			if (m_legPanel != null) {
				m_dialog.getContentPane().add(m_legPanel, BorderLayout.NORTH);
			}
			m_dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
			m_dialog.pack();
		}
		m_dialog.setModal(modal);
		m_dialog.setVisible(visible);
	}

	/** Places the template's legs and the editor's leg (when it has a quantity) and applies the combo. */
	void onOk() {
		TemplateLegs legs = m_template.buildOrder();
		if (legs == null) {
			ArrayUtils.showError(m_dialog, Language.translate("The combo's legs are not all chosen"));
			return;
		}
		// The extra leg is used only for a quantity above 0 that is not Double.MAX_VALUE; with the
		// default of 0 it is skipped.
		if (m_editor != null && m_editor.getQuantity() > 0 && m_editor.getQuantity() != Double.MAX_VALUE) {
			try {
				// The leg must be selected before its position is published. On a TraderException
				// the error is shown, the dialog stays open and nothing is applied.
				ComboEditor.runSelectLeg(m_editor);
			} catch (TraderException e) {
				ArrayUtils.showError(m_dialog, e.getMessage());
				return;
			}
			ComboEditor.runPublishPosition(m_editor);
		}
		// guess: the dialog knows the underlying only as its definition; the legs carry their own
		m_target.apply(legs.toBuilder(null, m_template.getKind()));
		// The dialog is hidden only if it was ever built; onOk works without it.
		if (m_dialog != null) {
			m_dialog.setVisible(false);
		}
	}
}
