/*
 * Base action that opens a filter panel made by the given PanelFactory and starts it with text or
 * a filter. The text comes from TextProvider, from a prompt shown over the main frame, or from the
 * caller. Each run asks the factory for a new panel owned by the application's main frame, then
 * calls either search or applyFilter on it.
 */
package talrenex;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.action.FilterPanel;
import jclient.action.PanelFactory;

import veldaren.InputDialog;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

import obtator.jutils.TextProvider;

public abstract class ExecAction<T extends FilterPanel> extends Action2 {

	private PanelFactory<T> factory;

	public ExecAction( PanelFactory<T> provider, String name) {
		super( name);
		this.factory = provider;
	}

	public ExecAction( PanelFactory<T> provider, ActionGroup grp) {
		super( grp);
		this.factory = provider;
	}
	
	public void execute() {
		ClientApp app = ClientApp.instance();
		JFrame owner = app.getMainFrame();
		String message = TextProvider.getText();
		runWithText( owner, message);
	}
	
	/**
	 * A null result from the prompt, which the dialog returns when it is dismissed without input,
	 * ends the method, so no panel is created.
	 */
	public void promptAndRun() {
		ClientApp app = ClientApp.instance();
		JFrame owner = ClientApp.instance().getMainFrame();
		String ret = InputDialog.prompt( owner, app.getSearchContext());
		if ( ret == null) return;
		runWithText( owner, ret);
	}
	
	/**
	 * Opens a new panel and applies a ready-made filter instead of a text search.
	 */
	public void runWith( ExecFilter filt) {
		JFrame owner = ClientApp.instance().getMainFrame();
		T panel = this.createPanel( owner);
		panel.applyFilter( filt);
	}
	
	public void runWithText( JFrame owner, String search) {
		T panel = this.createPanel( owner);
		panel.search( search);
	}

	/**
	 * Each call creates a new panel through the factory, so repeated runs open separate panels
	 * rather than reusing one.
	 */
	private T createPanel(JFrame owner) {
		ClientApp app = ClientApp.instance();
		T panel = factory.create( owner, app);
		return panel;
	}
}
