/*
 * Talks to a risk server through plain HTTP GET requests, using a single instance made with the
 * host and port of the first getInstance call. Every request runs on one worker thread, so
 * requests go out in the order they are queued, and results go to the registered observers.
 * Delayed requests are timer tasks kept in laterTasks. Each metrics answer strikes the received
 * contracts from them, and a task whose contracts have all arrived cancels itself before it fires.
 * shutDownAndDestroy stops the timer and worker and drops the instance.
 */
package zenlavan;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import calvarel.Directory;

import jalvatra.api.RiskMeasureITF;

/**
 * The connection to the risk server (http://host:port/risk): started once, it downloads the risk
 * metrics of contracts (now, or later unless they arrive before) and hands them to its observers.
 * One answer line per contract: conid|NAME=value;NAME=value...
 */
public class RiskTransporter implements RiskTransporterITF
{
	/** Switch read by the transporter's tasks; set, they take their alternate paths. */
	public static boolean debugMode;

	private static RiskTransporter instance;

	private final String host;
	private final int port;
	private final List<RiskTransporterObserverITF> observers = new CopyOnWriteArrayList<RiskTransporterObserverITF>();
	private final Collection<DownloadMetricsLater> laterTasks = new CopyOnWriteArrayList<DownloadMetricsLater>();
	/**
	 * Single thread: requests and observer calls happen one at a time, in submission order.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/**
	 * Daemon timer, so pending later downloads never keep the JVM alive.
	 */
	private final Timer timer = new Timer( "RiskTransporter", true);
	/**
	 * Volatile because the worker writes it and callers on other threads read it through getState.
	 */
	private volatile RiskTransporterState state = RiskTransporterState.IDLE;

	public static synchronized RiskTransporter getInstance( String host, int port) {
		// Host and port of later calls are ignored while an instance exists.
		if (instance == null) {
			instance = new RiskTransporter( host, port);
			// Starting inside the lock queues the ping before getInstance returns. Observers added
			// afterwards miss initDone or initFailed if the ping has already finished.
			instance.start();
		}
		return instance;
	}

	/** Stops the transporter of the session; the next getInstance starts a new one. */
	public static synchronized void shutDownAndDestroy() {
		if (instance != null) {
			// Afterwards the old instance's timer and worker refuse new work: Timer.schedule
			// throws IllegalStateException and execute throws RejectedExecutionException for
			// callers still holding the old reference.
			instance.state = RiskTransporterState.STOPPED;
			instance.timer.cancel();
			instance.worker.shutdownNow();
			instance.observers.clear();
			instance = null;
		}
	}

	private RiskTransporter( String host, int port) {
		this.host = host;
		this.port = port;
	}

	public RiskTransporterState getState() { return state; }

	private void start() {
		state = RiskTransporterState.STARTING;
		// The ping's answer is not read for content: any answer without an exception counts as
		// reachable.
		worker.execute( () -> {
			try {
				get( "ping=1");
				state = RiskTransporterState.RUNNING;
				for (RiskTransporterObserverITF o : observers)
					o.initDone();
			} catch (Exception e) {
				state = RiskTransporterState.FAILED;
				for (RiskTransporterObserverITF o : observers)
					o.initFailed( "risk server " + host + ":" + port + " not reachable: " + e.getMessage());
			}
		});
	}

	public void addRiskTransporterObserver( RiskTransporterObserverITF observer) { observers.add( observer); }
	public void removeRiskTransporterObserver( RiskTransporterObserverITF observer) { observers.remove( observer); }

	/** Downloads the metrics after the delay unless they all arrive before. */
	public void downloadRiskMetricsLater( ContractID[] ids, long delayMs) {
		// The task is registered before it is scheduled, so a metrics answer arriving right away
		// can already cancel it.
		DownloadMetricsLater task = new DownloadMetricsLater( this, ids);
		laterTasks.add( task);
		timer.schedule( task, delayMs);
	}

	/** Asks the metrics of the contracts; the observers get them (a null id is left out). */
	public void downloadRiskMetrics( ContractID[] ids) {
		worker.execute( () -> {
			// The query lists conids separated by commas, with a trailing comma, so ids 42 and 7
			// give conids=42,7,; a null id is skipped.
			StringBuilder q = new StringBuilder( "conids=");
			for (ContractID id : ids)
				if (id != null)
					q.append( id.getConid()).append( ',');
			try {
				Map<ContractID, RiskMeasureITF[]> metrics = new HashMap<ContractID, RiskMeasureITF[]>();
				for (String line : get( q.toString())) {
					String[] f = line.split( "\\|");
					List<RiskMeasureITF> list = new ArrayList<RiskMeasureITF>();
					for (int i = 1; i < f.length; i++)
						for (String pair : f[i].split( ";")) {
							int eq = pair.indexOf( '=');
							if (eq > 0)
								list.add( new RiskMetric( pair.substring( 0, eq), Double.parseDouble( pair.substring( eq + 1))));
						}
					metrics.put( new ContractID( Integer.parseInt( f[0])), list.toArray( new RiskMeasureITF[0]));
				}
				// Only contracts that came back are struck from the delayed tasks, so a delayed
				// request still fires for the ones that are missing.
				ContractID[] got = metrics.keySet().toArray( new ContractID[0]);
				for (DownloadMetricsLater later : laterTasks)
					later.notRequired( got);
				for (RiskTransporterObserverITF o : observers)
					o.onRiskMetricsDownloaded( metrics);
			} catch (Exception e) {
				LogWriter.Warn( this, "risk metrics request failed", e);
			}
		});
	}

	/** Asks the risk scenarios the server offers (count of them); the observers get them in id order. */
	public void downloadRiskScenarios( int count) {
		worker.execute( () -> {
			try {
				List<jalvatra.api.RiskScenarioITF> scenarios = new ScenarioReader().read( get( "scenarios=" + count));
				for (RiskTransporterObserverITF o : observers)
					o.onRiskScenarioDownloaded( scenarios);
			} catch (Exception e) {
				// Failures are only logged, so observers get no call for a failed request.
				LogWriter.Warn( this, "risk scenarios request failed", e);
			}
		});
	}

	private List<String> get( String query) throws Exception {
		// The query text is appended as given, not URL-encoded.
		HttpURLConnection c = (HttpURLConnection) URI.create( "http://" + host + ":" + port + "/risk?" + query).toURL().openConnection();
		// Waits at most 5 seconds to connect and 30 seconds between reads; a timeout or an HTTP
		// error status throws from getInputStream and fails the request.
		c.setConnectTimeout( 5000);
		c.setReadTimeout( 30000);
		List<String> lines = new ArrayList<String>();
		try (BufferedReader r = new BufferedReader( new InputStreamReader( c.getInputStream(), StandardCharsets.UTF_8))) {
			// Empty lines are dropped so they never reach the parsers.
			for (String line; (line = r.readLine()) != null; )
				if (!line.isEmpty()) lines.add( line);
		}
		return lines;
	}

	/**
	 * Static accessor the nested task uses to remove itself from the transporter's pending list.
	 */
	static Collection<DownloadMetricsLater> laterTasksOf( RiskTransporter t) { return t.laterTasks; }

	/**
	 * A task to downLoad metrics for a set of conids.
	 * The task can be cancelled if all the metrics for conids are downloaded, before this task is executed.
	 */
	static class DownloadMetricsLater extends TimerTask
	{
	    /**
	     * Conids still waiting for metrics, guarded by this object's lock.
	     */
	    private HashSet<ContractID> pendingIds=new HashSet<ContractID>();

	    final RiskTransporter transporter;



	    public DownloadMetricsLater( RiskTransporter transporter,ContractID[] undIds )
	    {
	        boolean D = RiskTransporter.debugMode;

	        this.transporter = transporter;
	        // Duplicate ids collapse into one entry. With the switch set, only the first id is kept.
	        for(int i=0,len=undIds.length;i<len;i++)
	        {
	            // A null id is stored too and later passed on as null, which downloadRiskMetrics
	            // skips.
	            pendingIds.add(undIds[i]);
	            if(D)
	            {
	                break;
	            }
	        }
	    }



	    /**
	     * Removes ids whose metrics have arrived. When none remain, the task unregisters from the
	     * transporter and cancels itself, so run does no download.
	     */
	    public void notRequired(ContractID[] undIds)
	    {
	        boolean D = RiskTransporter.debugMode;
	        synchronized (this)
	        {
	            if(D)
	            {
	                return;
	            }
	            // An empty array changes nothing and never cancels, even when the set is already
	            // empty.
	            if(undIds.length==0)
	            {
	                return;
	            }
	            for(int i=0,len=undIds.length;i<len;i++)
	            {
	                pendingIds.remove(undIds[i]);
	            }
	            if(pendingIds.size()==0)
	            {
	                RiskTransporter.laterTasksOf( transporter ).remove(this);
	                cancel();
	            }
	        }
	    }



	    @Override
	    public void run()
	    {
	        boolean D = RiskTransporter.debugMode;
	        // Uses the same lock as notRequired, so a removal and this download cannot interleave.
	        synchronized (this)
	        {
	            if(D)
	            {
	                return;
	            }
	            // Empty when the task was made with no ids; the task then just unregisters.
	            if(pendingIds.size()>0)
	            {
	                Object[] obj = pendingIds.toArray();
	                ContractID[] ids=new ContractID[obj.length];
	                // A null entry fails the instanceof test: it is logged, and its slot in ids is
	                // passed on as null.
	                for(int i=0,len=obj.length;i<len;i++)
	                {
	                    if(obj[i] instanceof ContractID)
	                    {
	                        ids[i]=(ContractID)obj[i];
	                    }
	                    else
	                    {
	                        Directory.getInstance().getIaAdapter().logMessage("WARN: "+obj[i]+" is not ContractId");
	                    }
	                }
	                // The task unregisters before downloading, so later notRequired calls no longer
	                // reach it through the transporter.
	                RiskTransporter.laterTasksOf( transporter ).remove(this);
	                // Only queues the request on the worker thread, so the lock is not held while
	                // the server answers.
	                transporter.downloadRiskMetrics(ids);
	            }
	            else
	            {
	                RiskTransporter.laterTasksOf( transporter ).remove(this);
	            }
	        }
	    }
	}

	public enum RiskTransporterState {
	    IDLE,STOPPED,STARTING,FAILED,RUNNING,SLEEPING;
    
	    /**
	     * RUNNING and SLEEPING count as initialized. With the switch set, only RUNNING does.
	     */
	    public boolean isInitialized()
	    {
	        boolean D = RiskTransporter.debugMode;
	        if(this==RUNNING)
	        {
	            return true;
	        }
	        if(D||this!=SLEEPING)
	        {
	            return false;
	        }
	        return true;
	    }

	}
}
