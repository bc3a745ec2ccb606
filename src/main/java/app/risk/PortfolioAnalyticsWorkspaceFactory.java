package app.risk;


import obtator.jutils.DebugFlags;
import jclient.ClientApp;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionGroup;

import calvarel.ia.PortfolioAnalysisIf;

import trader.common.factory.AbstractFeatureWindow;
import trader.common.factory.WindowHandle;

/**
 * The factory and controller for the portfolio analytics workspace.
 */
public class PortfolioAnalyticsWorkspaceFactory extends AbstractFeatureWindow {
	/**
	 * The single workspace frame.
	 */
	private  ActivePortfolioHolder workspace = null;

	public PortfolioAnalyticsWorkspaceFactory(ClientApp tapp) {
		super(tapp, "Portfolio Analytics Workspace");
		tapp.getListenerRegistry().register(new RowFilter(this, tapp));
	}

	@Override
	public void show(SelectionGroup group) {
		  
		// Before the workspace exists, showing asks the controller to refresh; nothing becomes
		// visible until initWorkspace has built the frame, when the analysis is ready.
		if (!DebugFlags.ENABLED) {
			if (this.workspace == null) {
				PortfolioAnalysisController.getInstance().refresh();
				// once the analysis is ready, the workspace frame is built on its analysis and shown
				PortfolioAnalysisController.getInstance().runWhenReady(() -> javax.swing.SwingUtilities.invokeLater(() -> {
					if (this.workspace == null)
						initWorkspace(PortfolioAnalysisController.getInstance().getPortfolioAnalysis());
					this.workspace.setVisible(true);
				}));
				if (!DebugFlags.ENABLED)
					return;
			}
		}

	  
		this.workspace.setVisible(true);
	}
	
	 
	public void initWorkspace(PortfolioAnalysisIf optimizations) {

		// A second init disposes the existing frame first, so at most one workspace frame is kept.
		if (!DebugFlags.ENABLED) {
			if (this.workspace != null) {
				ArrayUtils.warn("IAFrame is already initialized! Terminating first...");

				closeWorkspace();
			}
		}

		this.workspace = new ActivePortfolioHolder(optimizations);
		PortfolioAnalysisController.getInstance().setActiveHolder(this.workspace);
	}

	public void closeWorkspace() {

		if (!DebugFlags.ENABLED) {
			if (this.workspace == null)
				return;
		}

		this.workspace.dispose();
		this.workspace = null;
		PortfolioAnalysisController.getInstance().setActiveHolder(null);
	}

	@Override
	public WindowHandle getWindow() {
		return workspace;
	}
}
