/*
 * Holds one process-wide manager for the IA services. Objects that live as long as the manager
 * (the three dependency holders, the VaR manager, the dependency engine and the usage reporter)
 * are created in the constructor. Session objects (client, worker thread, VaR analysis and request
 * scheduler) exist only between startSession and stopSession. A non-null client marks an active
 * session, and both session methods check it while holding the instance lock. The constructor
 * starts the Directory, and a session restarts it if an earlier stopSession stopped it.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import ia.dependency.CashDependencies;
import ia.dependency.DependencyEngine;
import ia.dependency.PositionDependencies;
import ia.dependency.RiskDependencies;

import ia.ref.BetaCalculator;

import jalvatra.portfolio.JalvaTraIaAdapter;
import jalvatra.portfolio.JalvaTraManager;

import ia.var.VarAnalysis;
import ia.var.VarManager;

import jclient.ClientApp;

import jutils.ArrayUtils;

import bravania.OdmTransporter;

import optionmodel.OptionModel;

import sollerex.PscanEnvironment;

import calvarel.Directory;

import zenlavan.RiskTransporter;

import var.VarState;

/**
 *<p>Title: IA Manager</p>
 *<p>Description: Main entry point to IA stuff</p>
 */
public class IaManager
{
	/**
	 * Built eagerly when the class initializes, so the Directory is configured and started on the
	 * first use of IaManager.
	 */
	private static final IaManager instance = new IaManager();
	/**
	 * Non-null only during a session: startSession sets it, and the finally block in stopSession
	 * clears it.
	 */
	private ClientApp client = null;
	private IaWorkerThread worker = null;
	private VarAnalysis analysis = null;
	private RequestScheduler monitor = null;

	private final RiskDependencies riskDependencies;
	private final PositionDependencies positionDependencies;
	private final CashDependencies cashDependencies;

	private final VarManager varManager;
	private final DependencyEngine dependencyEngine;
	private final UsageReporter taskRunner;

	public RiskDependencies getRiskDependencies() { return riskDependencies; }
	public PositionDependencies getPositionDependencies() { return positionDependencies; }
	public CashDependencies getCashDependencies() { return cashDependencies; }
	public ClientApp getClient() { return client; }
	public IaWorkerThread getWorker() { return worker; }
	public VarAnalysis getAnalysis() { return analysis; }
	public RequestScheduler getMonitor() { return monitor; }

	public VarManager getVarManager() { return varManager; }
	public DependencyEngine getDependencyEngine() { return dependencyEngine; }
	public UsageReporter getTaskRunner() { return taskRunner; }
	public BetaCalculator getReferenceData() { return BetaCalculator.getInstance(); }

	public static IaManager getInstance()
	{
		return instance;
	}

	private IaManager()
	{
		Directory.getInstance().setIaAdapter(new JalvaTraIaAdapter());
		Directory.getInstance().startDirectory();

		riskDependencies = new RiskDependencies();
		positionDependencies = new PositionDependencies();
		cashDependencies = new CashDependencies();

		varManager = new VarManager();
		dependencyEngine = new DependencyEngine();
		taskRunner = new UsageReporter();
	}

	public synchronized boolean isActive()
	{
		return (client != null);
	}

	public synchronized void startSession(ClientApp aClient)
	{
		ArrayUtils.log("Starting IA session");

		if (DebugFlags.DEBUG){

		}else {
			//----------------------
			// Start the directory
			//----------------------
			if (!isActive()) {
				Directory dir = Directory.getInstance();

				// Checked again because stopSession stops the directory, so a second session must
				// start it again.
				if (dir.getIaAdapter() == null)
					Directory.getInstance().setIaAdapter(new JalvaTraIaAdapter());

				if (!dir.isRunning())
					Directory.getInstance().startDirectory();

				client = aClient;
				// The order matters: the worker is built from the client, and the analysis is
				// built from the worker.
				worker = new IaWorkerThread(client);
				analysis = new VarAnalysis(worker);
				monitor = new RequestScheduler();
			} else
				ArrayUtils.log("Cannot start IA session: already running");
		}
	}

	public synchronized void stopSession(){
		if (DebugFlags.DEBUG){

		}else {
			// Returns at once when no session is active, so repeated calls are harmless.
			if (!isActive())
				return;
			try {
				if (DebugFlags.DEBUG){

				}else {
					if (worker != null) {
						worker.interrupt();
                    }
				}
				if (DebugFlags.DEBUG){

				}else {
					if (monitor != null) {
						monitor.stop();
                    }
				}
				// Shared services are shut down only after the worker has been interrupted and the
				// scheduler stopped.
				JalvaTraManager.getInstance().stop();
				VarState.getInstance().reset();

				PscanEnvironment.shutDownAndDestroy();
				ScannerTab.shutdown();

				OdmTransporter.shutDownAndDestroy();

				RiskTransporter.shutDownAndDestroy();

				releaseDependencies();
			} catch (Exception e) {
				ArrayUtils.logException(e);
			} finally {
				// These run even when a shutdown step throws, so isActive reports false afterwards
				// and a new session can start.
				worker = null;
				monitor = null;
				analysis = null;
				client = null;
				// go ahead with stopping the directory, also after an exception
				Directory.getInstance().stopDirectory();
			}
		}
	}

	public VarState getVarState()
	{
		return VarState.getInstance();
	}

	public PortfolioAnalysisController getPortfolioController()
	{
		return PortfolioAnalysisController.getInstance();
	}

	public PortfolioStore getRiskState()
	{
		return PortfolioStore.getInstance();
	}

	public OptionModel getOptionModel()
	{
		return OptionModel.getInstance();
	}

	public boolean hasTraderMap()
	{
		// With the debug flag off, this returns true when no session is active, whether or not a
		// map exists.
		if (DebugFlags.DEBUG){

		}else {
			if (!isActive())
				return true;
		}
		// getPortfolioController creates and initializes the controller on first use, and that
		// initialization starts an IA session.
		return (getPortfolioController().getTraderMapPath() != null);
	}

    private void releaseDependencies()
    {
        // Releases only the dependency objects; the session fields are cleared by the caller's
        // finally block.
        riskDependencies.release();
        positionDependencies.release();
        cashDependencies.release();

        varManager.release();
        dependencyEngine.release();
    }

}
