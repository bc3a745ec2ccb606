/*
 * Modeless OK/Cancel dialog that shows a spread editor and hands the edited spread to a
 * SpreadHandler on OK. The editor is built and the dialog shown inside the constructor. Dispose
 * releases the editor, and cancel is filtered by where keyboard focus is.
 */
package feature.customspread;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.SpreadHandler;

import jutils.OkCancelDialog;

import trader.common.ButtonMode;

import trader.common.tag.LabelKeys;

/**
 * Editor for custom spreads
 * This is an input dialog containing the editor
 *
 */
public class CustomSpreadDialog extends OkCancelDialog {
	private SpreadControl editor;
	private final SpreadHandler handler;

	public CustomSpreadDialog(JFrame frame, CustomSpread spread, SpreadHandler handler) {
		super(frame, false,  ButtonMode.OK_CANCEL, true);
		this.handler= handler;
		editor= new SpreadControl(spread, new SpreadDialogListener(this));
		editor.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContent((JComponent) editor);
		setTitle(LabelKeys.CUSTOM_SPREAD_TITLE.getText());
		pack();
		// The dialog makes itself visible before the constructor returns, so the spread and
		// handler must be complete when it is created.
		showDialog();
	}

	@Override
	protected boolean hasExtraButton() {
		return false;
	}

	static JButton okButtonOf(CustomSpreadDialog owner) {
		return owner.getOkButton();
	}

	@Override
	public void dispose() {
		// The editor is released before the window is torn down.
		editor.release();
		super.dispose();		
	}

	@Override
	protected void onCancelAction() {
		// Cancel acts in one of three ways: focus on the root pane closes any open menu path and
		// keeps the dialog; no focus owner does nothing; focus inside this dialog cancels
		// normally.
		Component w= getFocusOwner();
		if(w instanceof JRootPane){
			MenuSelectionManager.defaultManager().clearSelectedPath();
			return;
		}
		if(w == null) return;
		if (SwingUtilities.getWindowAncestor(w) == this) {			
			super.onCancelAction();
		}
	}

	@Override
	public boolean onOk() {
		CustomSpread spread= editor.getSpread();
		// An unresolvable spread is not registered and OK reports false; only a resolvable one
		// reaches the handler.
		if(spread.isResolvable()){ 
			handler.register(spread);
			return true;
		}
		return false;
	}
}
