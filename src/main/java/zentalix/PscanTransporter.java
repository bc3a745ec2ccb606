/*
 * Keeps one transporter per host and port, with one pending queue per server type. A single sender
 * thread drains these queues in weighted batches and sends each subscription as an HTTP GET to
 * /pscan. It parses every answer line into a price set, a volatility or a rejection. Results go
 * through a second single-thread executor to the observers, so callbacks never run on the sender
 * thread and arrive in the order they were queued. The sender's first job pings the server and
 * sets the state. Because jobs run one at a time, every drainer queued later sees OK or Failed.
 */
package zentalix;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The connection to a price-scan server (http://host:port/pscan): queues the subscriptions of
 * each server type, sends them in batches once the server answered, and hands the theoretical
 * price sets, rejections and closing volatilities of the answers to its observers.
 * One answer line per contract: conid|underlying conid|PS x:y;x:y...|DELTA x:y;...,
 * conid|REJECT|reason, or conid|VOL|volatility.
 */
public class PscanTransporter implements PscanTransporterITF
{
	/**
	 * Keyed by "host:port" and guarded by the class lock of getInstance. Entries are only ever
	 * added.
	 */
	private static final Map<String, PscanTransporter> INSTANCES = new HashMap<String, PscanTransporter>();

	private final String host;
	private final int port;
	/**
	 * Copy-on-write, so the notifiers' toArray snapshot is always whole. The LoggingObserver added
	 * in the constructor sits first in the list, so the reverse-order notifiers call it last.
	 */
	private final Collection<PscanTransporterObserverITF> observers = new CopyOnWriteArrayList<PscanTransporterObserverITF>();
	/**
	 * The constructor fills one queue for every server type, so pending.get never returns null.
	 * Each list is also synchronized on its own, because drainers remove from it without the
	 * transporter lock.
	 */
	private final Map<PscanTransporterITF.PscanServerType, List<DynPsSubscriptionITF>> pending =
		new EnumMap<PscanTransporterITF.PscanServerType, List<DynPsSubscriptionITF>>(PscanTransporterITF.PscanServerType.class);
	/** The extra query of a dynamic request (model date, spot, volatility and price per contract), by its own subscription. */
	private final Map<DynPsSubscriptionITF, String> dynQueryOf = new IdentityHashMap<DynPsSubscriptionITF, String>();
	/**
	 * Runs the ping, every drain and every HTTP call one at a time. This keeps the ping first and
	 * stops batches from overlapping.
	 */
	private final ExecutorService sender = Executors.newSingleThreadExecutor();
	/**
	 * Runs callbacks in the order they were submitted. For one answer, rejections are queued while
	 * it is parsed, so they reach observers before that answer's price sets and volatilities.
	 */
	private final ExecutorService notifier = Executors.newSingleThreadExecutor();
	/**
	 * Volatile, because the ping task writes it on the sender thread and drainers read it later.
	 */
	private volatile State state = State.NotInitialized;

	/** Pause (ms) after each batch, and after each subscription unless batches are sent back to back. */
	private final long batchInterval = 100;
	private final long itemInterval = 20;
	/**
	 * True here, so the drainer skips the pause after each item.
	 */
	private final boolean backToBack = true;

	/**
	 * Builds the transporter on first use, and that starts its ping at once. The lock stops two
	 * callers from creating two transporters for the same endpoint.
	 */
	public static synchronized PscanTransporter getInstance( String host, int port) {
		String key = host + ":" + port;
		PscanTransporter t = INSTANCES.get( key);
		if (t == null) {
			t = new PscanTransporter( host, port);
			INSTANCES.put( key, t);
		}
		return t;
	}

	/** The transporter of the session's price-scan endpoint ("host:port"). */
	// guess: the db id only names the session; the endpoint alone picks the server
	public static PscanTransporter getInstance( String dbId, String endpoint) {
		// Splits at the last colon: "pshost:7000" gives host "pshost" and port 7000, and only the
		// port part is trimmed. With no colon, substring(0, -1) throws.
		int colon = endpoint.lastIndexOf( ':');
		return getInstance( endpoint.substring( 0, colon), Integer.parseInt( endpoint.substring( colon + 1).trim()));
	}

	private PscanTransporter( String host, int port) {
		this.host = host;
		this.port = port;
		// Every type gets its queue before the sender task is submitted, because queue() and the
		// drainers look it up with no null check.
		for (PscanTransporterITF.PscanServerType t : PscanTransporterITF.PscanServerType.values())
			pending.put( t, java.util.Collections.synchronizedList( new ArrayList<DynPsSubscriptionITF>()));
		observers.add( new LoggingObserver( this));
		// Any exception from the ping, including a timeout or an error status, marks the state
		// Failed. Each type's queue is then drained inline, which handles whatever was queued
		// before the state was known.
		sender.execute( () -> {
			try {
				get( "srvtype=cls&ping=1");
				state = State.OK;
			} catch (Exception e) {
				LogWriter.Warn( this, "PScan server not reachable", usedURL(), e);
				state = State.Failed;
			}
			for (PscanTransporterITF.PscanServerType t : PscanTransporterITF.PscanServerType.values())
				new PendingSubscriptionDrainer( this, t).run();
		});
	}

	/**
	 * The lock pairs with the synchronized snapshot taken in the notifiers.
	 */
	public synchronized void addPscanTransporterObserver( PscanTransporterObserverITF observer) { observers.add( observer); }
	public synchronized void removePscanTransporterObserver( PscanTransporterObserverITF observer) { observers.remove( observer); }

	public void requestClosingVols( PscanTransporterITF.PscanServerType serverType, Set<ContractID> contractIds) {
		// Queued under sid "_V", which the drainer merges across subscriptions and counts at 0.1
		// per conid.
		queue( new CLVolSubscription( serverType, contractIds));
	}

	public void requestTps( PscanTransporterITF.PscanServerType serverType, String account, Expiry expiry, Double spotPrice, Map<ContractID, DynPscanParams> paramsMap) {
		// Builds the text appended after the conids. Spot 101.5 with contract 5 at volatility 0.25
		// and no price gives "&spot=101.5&params=5:0.25:NaN,". A null expiry or spot leaves that
		// parameter out, and an empty map leaves only "&params=".
		StringBuilder q = new StringBuilder();
		if (expiry != null) q.append( "&expiry=").append( expiry.toYYYYMMDD());
		if (spotPrice != null) q.append( "&spot=").append( spotPrice);
		q.append( "&params=");
		for (Map.Entry<ContractID, DynPscanParams> e : paramsMap.entrySet())
			q.append( e.getKey().getConid()).append( ':').append( e.getValue().getVolatility()).append( ':').append( e.getValue().getOptionPrice()).append( ',');
		// The account becomes the sid, so answers and rejections come back under that label. The
		// contracts are the map's key set.
		DynPsSubscription sub = new DynPsSubscription( serverType, account, paramsMap.keySet());
		synchronized (this) {
			// Stored before queueing, so the drainer on the sender thread always finds it when it
			// sends.
			dynQueryOf.put( sub, q.toString());
		}
		queue( sub);
	}

	public void requestTps( PscanTransporterITF.PscanServerType serverType, String ibPscanArn, Expiry expiry, Double ibPscanConviction, Set<ContractID> contractIds) {
		requestTps( serverType, ibPscanArn, contractIds);
	}

	public void requestTps( PscanTransporterITF.PscanServerType serverType, String ibPscanArn, Set<ContractID> contractIds) {
		// The label becomes the sid. There is no extra query, so the request carries only the
		// server type, sid and conids.
		queue( new DynPsSubscription( serverType, ibPscanArn, contractIds));
	}

	public int usedPort() { return port; }

	public Properties usedURL() {
		Properties p = new Properties();
		p.setProperty( "host", host);
		p.setProperty( "port", String.valueOf( port));
		p.setProperty( "url", "http://" + host + ":" + port + "/pscan");
		return p;
	}

	private void queue( DynPsSubscription s) {
		synchronized (this) {
			// Every call schedules its own drainer. The first one takes the whole queue, and later
			// ones find it empty and return.
			pending.get( s.getServerType()).add( s);
		}
		sender.execute( new PendingSubscriptionDrainer( this, s.getServerType()));
	}

	private List<String> get( String query) throws Exception {
		// A connect timeout of 5 s and a read timeout of 30 s bound each call. An HTTP status of
		// 400 or more makes getInputStream throw, and the caller treats that as a failed request.
		// Blank lines are dropped, so the parser never sees an empty line.
		HttpURLConnection c = (HttpURLConnection) URI.create( "http://" + host + ":" + port + "/pscan?" + query).toURL().openConnection();
		c.setConnectTimeout( 5000);
		c.setReadTimeout( 30000);
		List<String> lines = new ArrayList<String>();
		try (BufferedReader r = new BufferedReader( new InputStreamReader( c.getInputStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null; )
				if (!line.isEmpty()) lines.add( line);
		}
		return lines;
	}

	/** Sends the subscriptions and hands the answers on; a failed send rejects their contracts. */
	private void send( PscanTransporterITF.PscanServerType serverType, List<DynPsSubscriptionITF> subs, int attempt) {
		for (DynPsSubscriptionITF s : subs) {
			// For DYNAMIC, sid "acct1" and conids 5 and 9, this gives
			// "srvtype=dyn&sid=acct1&conids=5,9," with a trailing comma.
			StringBuilder q = new StringBuilder( serverType.command()).append( "sid=").append( s.getSid()).append( "&conids=");
			for (ContractID id : s.getConids())
				q.append( id.getConid()).append( ',');
			String extra;
			synchronized (this) {
				// Removed rather than read, so the entry does not outlive this send whether it
				// succeeds or fails.
				extra = dynQueryOf.remove( s);
			}
			if (extra != null) q.append( extra);
			try {
				// LinkedHashMap keeps the price sets in answer order. A repeated conid replaces
				// its set but keeps its first position.
				Map<ContractID, TheoreticalPriceSet> sets = new LinkedHashMap<ContractID, TheoreticalPriceSet>();
				Map<ContractID, Double> vols = new HashMap<ContractID, Double>();
				for (String line : get( q.toString())) {
					String[] f = line.split( "\\|");
					// f[0] is the conid on every line. A line without '|' fails on f[1], and that
					// rejects the whole subscription.
					ContractID id = new ContractID( Integer.parseInt( f[0]));
					if ("REJECT".equals( f[1])) {
						// A REJECT line without a reason field passes an empty reason.
						notifier.execute( new TpsRejectedNotifier( this, serverType, s.getSid(), id, f.length > 2 ? f[2] : ""));
					} else if ("VOL".equals( f[1])) {
						vols.put( id, Double.valueOf( f[2]));
					} else {
						// Any other second field is the underlying conid, and each later field is
						// one scan. "PS 1:2.5;2:3.1" becomes type PS_TYPE_PS with the points (1,
						// 2.5) and (2, 3.1).
						TheoreticalPriceSet tps = new TheoreticalPriceSet( TheoreticalPriceSet.UnderDomainType.AbsolutePrice, serverType.getBasePriceType());
						tps.conid( id);
						tps.underlyingConid( new ContractID( Integer.parseInt( f[1])));
						for (int i = 2; i < f.length; i++) {
							// A field with no space gives sp = -1, so the substring throws and the
							// subscription is rejected.
							int sp = f[i].indexOf( ' ');
							PriceScan scan = new PriceScan( PriceScanIf.PriceScanType.valueOf( "PS_TYPE_" + f[i].substring( 0, sp)));
							for (String pt : f[i].substring( sp + 1).split( ";")) {
								int c = pt.indexOf( ':');
								scan.addPricePoint( Double.parseDouble( pt.substring( 0, c)), Double.parseDouble( pt.substring( c + 1)));
							}
							tps.addScan( scan);
						}
						sets.put( id, tps);
					}
				}
				// Sets and volatilities are handed on only after the whole answer has parsed, and
				// only when there are any.
				if (!sets.isEmpty())
					notifier.execute( new TpsReadyNotifier( this, serverType, s.getSid(), new ArrayList<TheoreticalPriceSet>( sets.values())));
				if (!vols.isEmpty())
					notifier.execute( new ClosingVolNotifier( this, serverType, vols));
			} catch (Exception e) {
				// Network and parse errors both land here. Every conid of this subscription is
				// rejected with the exception message, which is "null" when there is none.
				// Rejections already queued while parsing stay queued, and the remaining
				// subscriptions in the list are still sent.
				LogWriter.Warn( this, "PScan request failed", serverType, s.getSid(), attempt, e);
				List<DynPsSubscriptionITF> one = new ArrayList<DynPsSubscriptionITF>();
				one.add( s);
				fail( serverType, one, String.valueOf( e.getMessage()));
			}
		}
	}

	private void fail( PscanTransporterITF.PscanServerType serverType, List<DynPsSubscriptionITF> subs, String reason) {
		// Queues one rejection per conid per subscription, all with the same reason.
		for (DynPsSubscriptionITF s : subs)
			for (ContractID id : s.getConids())
				notifier.execute( new TpsRejectedNotifier( this, serverType, s.getSid(), id, reason));
	}

	private static void pause( long ms) {
		// A zero or negative delay means sending outran the interval, so no sleep happens.
		if (ms <= 0) return;
		try {
			Thread.sleep( ms);
		} catch (InterruptedException e) {
			// The interrupt flag is restored, not swallowed. While it is set, every later sleep on
			// this thread throws at once, so later pauses end immediately.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * These static accessors let the nested task classes read the transporter's private fields and
	 * call its private methods.
	 */
	static Collection<PscanTransporterObserverITF> observersOf( PscanTransporter t) { return t.observers; }
	static List<DynPsSubscriptionITF> pendingOf( PscanTransporter t, PscanTransporterITF.PscanServerType type) { return t.pending.get( type); }
	static State stateOf( PscanTransporter t) { return t.state; }
	static void failSubscriptions( PscanTransporter t, PscanTransporterITF.PscanServerType type, List<DynPsSubscriptionITF> subs, String reason) { t.fail( type, subs, reason); }
	static void sendSubscriptions( PscanTransporter t, PscanTransporterITF.PscanServerType type, List<DynPsSubscriptionITF> subs, int attempt) { t.send( type, subs, attempt); }
	static long batchIntervalOf( PscanTransporter t) { return t.batchInterval; }
	static void pauseFor( PscanTransporter t, long ms) { pause( ms); }
	static boolean isBackToBack( PscanTransporter t) { return t.backToBack; }
	static long itemIntervalOf( PscanTransporter t) { return t.itemInterval; }

	/**
	 * Observer that only writes each transporter callback to the log.
	 */
	static class LoggingObserver implements PscanTransporterObserverITF
	{
	    final PscanTransporter transporter;



	    LoggingObserver( PscanTransporter transporter )
	    {
	        this.transporter = transporter;
	    }



	    public void onTPSRejected(PscanTransporterITF.PscanServerType serverType, String label,
	            ContractID conid, String msg)
	    {
	        // Logs the server type, label, conid and message of each rejection.
	        LogWriter.Info(transporter, serverType, "PScan rejected", label,conid,msg);
	    }



	    public void onTPSReady(PscanTransporterITF.PscanServerType serverType,String label,List<TheoreticalPriceSet> tps)
	    {
	        int D = PscanTransporterITF.PscanServerType.debugLevel;
	        // Builds "[ id1,id2]". The last character is then cut, which removes the trailing comma,
	        // or on an empty list the space, giving "[]".
	        StringBuilder largePrint=new StringBuilder();
	        largePrint.append('[').append(' ');
	        for(TheoreticalPriceSet t:tps)
	        {
	            largePrint.append(t.getConid()).append(",");
	            // With the switch set, it returns after the first conid and nothing is logged.
	            if(D!=0)
	            {
	                return;
	            }
	        }
	        largePrint.setLength(largePrint.length()-1);
	        largePrint.append("]");
	        LogWriter.Info(transporter, serverType, "PScan ready", label,largePrint.toString());
	    }



	    public void onClosingVolReady(PscanTransporterITF.PscanServerType serverType, Map<ContractID, Double> vol)
	    {
	        // Only the contract ids are logged, not the volatility values.
	        LogWriter.Info(this,"ClosingVolReady", Arrays.toString(vol.keySet().toArray()));

	    }
	}

	/**
	 * Delivers a list of ready price sets to the transporter's observers.
	 */
	static class TpsReadyNotifier implements Runnable
	{
	    final PscanTransporter transporter;

	    final PscanTransporterITF.PscanServerType serverType;

	    final String label;

	    final List priceSets;



	    TpsReadyNotifier( PscanTransporter transporter,final PscanTransporterITF.PscanServerType serverType, String label, final List priceSets )
	    {
	        this.transporter = transporter;
	        this.serverType = serverType;
	        this.label = label;
	        this.priceSets = priceSets;
	    }



	    /**
	     * Runs on the notifier thread. An observer that throws ends this task, so the observers
	     * after it in the loop miss this event.
	     */
	    public void run()
	    {
	        int debug = PscanTransporterITF.PscanServerType.debugLevel;
	        Object[] os;
	        // The observer collection is copied under the transporter lock, so callbacks run without
	        // holding the lock.
	        synchronized (transporter)
	        {
	            os=PscanTransporter.observersOf( transporter ).toArray();
	        }
	        int i = os.length - 1;
	        // Observers are called from last to first. With the switch set, only the last one is
	        // called.
	        while (i >= 0)
	        {
	            ((PscanTransporterObserverITF) os[i]).onTPSReady(serverType,label,priceSets);
	            i--;
	            if(debug!=0)
	            {
	                break;
	            }
	        }
	    }
	}

	/**
	 * Tells the transporter's observers that a contract was rejected, passing the label and reason.
	 */
	static class TpsRejectedNotifier implements Runnable
	{
	    final PscanTransporter transporter;

	    final PscanTransporterITF.PscanServerType serverType;

	    final String label;

	    final ContractID contractId;

	    final String reason;



	    TpsRejectedNotifier( PscanTransporter transporter,final PscanTransporterITF.PscanServerType serverType, String label, ContractID contractId, String reason )
	    {
	        this.transporter = transporter;
	        this.serverType = serverType;
	        this.label = label;
	        this.contractId = contractId;
	        this.reason = reason;
	    }



	    public void run()
	    {
	        int debug = PscanTransporterITF.PscanServerType.debugLevel;
	        Object[] os;
	        // The observer collection is copied under the transporter lock, so callbacks run without
	        // holding it.
	        synchronized (transporter)
	        {
	            os=PscanTransporter.observersOf( transporter ).toArray();
	        }
	        int i = os.length - 1;
	        // Observers are called in reverse order. With the switch set, only the last one hears the
	        // rejection.
	        while (i >= 0)
	        {
	            ((PscanTransporterObserverITF) os[i]).onTPSRejected(serverType,label,contractId,reason);
	            i--;
	            if(debug!=0)
	            {
	                break;
	            }
	        }
	    }
	}

	/**
	 * Passes closing volatilities to the transporter's observers.
	 */
	static class ClosingVolNotifier implements Runnable
	{
	    final PscanTransporter transporter;

	    final PscanTransporterITF.PscanServerType serverType;

	    /**
	     * Maps each conid to its closing volatility as parsed from the VOL lines.
	     */
	    final Map volumes;



	    ClosingVolNotifier( PscanTransporter transporter,final PscanTransporterITF.PscanServerType serverType, Map volumes )
	    {
	        this.transporter = transporter;
	        this.serverType = serverType;
	        this.volumes = volumes;
	    }



	    public void run()
	    {
	        int debug = PscanTransporterITF.PscanServerType.debugLevel;
	        Object[] os;
	        // The observers are copied under the transporter lock before any callback runs.
	        synchronized (transporter)
	        {
	            os=PscanTransporter.observersOf( transporter ).toArray();
	        }
	        int i = os.length - 1;
	        // The call order is last to first. With the switch set, only one observer is called.
	        while (i >= 0)
	        {
	            ((PscanTransporterObserverITF) os[i]).onClosingVolReady(serverType,volumes);
	            i--;
	            if(debug!=0)
	            {
	                break;
	            }
	        }
	    }
	}

	/**
	 * Drains the pending subscriptions for one server type and acts on the transporter state: it does
	 * nothing on an empty queue, fails everything when the state is Failed, sends in batches when the
	 * state is OK, and otherwise warns.
	 */
	static class PendingSubscriptionDrainer implements Runnable
	{
	    final PscanTransporter transporter;

	    final PscanTransporterITF.PscanServerType serverType;



	    PendingSubscriptionDrainer( PscanTransporter transporter,final PscanTransporterITF.PscanServerType serverType )
	    {
	        this.transporter = transporter;
	        this.serverType = serverType;
	    }



	    public void run()
	    {
	        int debug = PscanTransporterITF.PscanServerType.debugLevel;
	        List<DynPsSubscriptionITF> pending=null,toSend=null;
	        // This is the transporter's own queue, so every remove below empties it for later runs
	        // too.
	        pending=PscanTransporter.pendingOf( transporter, serverType);

	        if(pending.size()==0)
	        {
	            return;
	        }
	        // The state is read once here for the Failed path and read again before the OK path.
	        State state=PscanTransporter.stateOf(transporter);
	        if(debug!=0)
	        {
	            // with the switch set a failed transporter only drops the first pending subscription, any other state just warns
	            if(state==State.Failed)
	            {
	                pending.remove(0);
	                return;
	            }
	            LogWriter.Warn(this, "Pscan is not initialized!", serverType,"Pending subscriptions",pending.size());
	            return;
	        }
	        // When the state is Failed, every queued subscription is handed over in a single call with
	        // the failure text, and the queue ends up empty.
	        if(state==State.Failed)
	        {
	            toSend=new ArrayList<DynPsSubscriptionITF>();
	            while(pending.size()>0)
	            {
	                toSend.add(pending.remove(0));
	            }
	            if(toSend.size()>0)
	            {
	                PscanTransporter.failSubscriptions(transporter, serverType, toSend, "Failed PSCAN init!");
	            }
	            return;
	        }
	        // Any state other than Failed or OK falls through to the warning at the end and leaves the
	        // queue untouched.
	        if(PscanTransporter.stateOf(transporter)==State.OK)
	        {
	            toSend=new ArrayList<DynPsSubscriptionITF>();
	            HashSet<ContractID> vol=null;
	            HashSet<ContractID> watched=null;
	            DynPsSubscriptionITF current=null;
	            // Load is a weight, not a count. Each "_V" conid adds 0.1 and every other conid adds
	            // 1, so 1000 "_V" conids (100) plus 150 plain ones (150) reach 250 and send the batch.
	            double estimatedLoad=0;
	            // The queue size is checked on every turn, so subscriptions queued while this
	            // drainer runs are taken in the same pass.
	            while(pending.size()>0)
	            {
	                long start=System.currentTimeMillis();
	                // Items are taken from the front, so subscriptions go out in queue order. The
	                // exceptions are the merged "_V" and "_C" sets, which go at the end of their
	                // batch.
	                current=pending.remove(0);
	                // A null entry is still removed and still waits for the pause below, but it adds
	                // nothing to the batch.
	                if(current!=null)
	                {
	                    // "_V" and "_C" subscriptions are merged into one set each, so a conid
	                    // repeated across them goes out once per batch.
	                    if("_V".equals(current.getSid()))
	                    {
	                        estimatedLoad+=0.1*current.getConids().size();
	                        if(vol==null)
	                        {
	                            vol=new HashSet<ContractID>(current.getConids());
	                        }
	                        else
	                        {
	                            vol.addAll(current.getConids());
	                        }

	                    }
	                    else if("_C".equals(current.getSid()))
	                    {
	                        estimatedLoad+=current.getConids().size();
	                        if(watched==null)
	                        {
	                            watched=new HashSet<ContractID>(current.getConids());
	                        }
	                        else
	                        {
	                            watched.addAll(current.getConids());
	                        }

	                    }
	                    else
	                    {
	                        estimatedLoad+=current.getConids().size();
	                        toSend.add(current);

	                    }
	                    // send the batch once its load passes 200 or nothing is left
	                    if(estimatedLoad>200.0||pending.size()==0)
	                    {
	                        // The merged sets go after the individual subscriptions, and are reset so
	                        // the next batch starts without them.
	                        if(vol!=null)
	                        {
	                            // The merged set is a new object, so it has no dynQueryOf entry
	                            // and goes out with conids only.
	                            toSend.add(new CLVolSubscription(serverType,vol));
	                            vol=null;
	                        }
	                        if(watched!=null)
	                        {
	                            toSend.add(new DynPsSubscription(serverType,"_C",watched));
	                            watched=null;
	                        }
	                        if(toSend.size()>0)
	                        {
	                            PscanTransporter.sendSubscriptions(transporter, serverType, toSend,0);
	                            // The wait is the transporter's interval minus the milliseconds spent
	                            // since this item was taken. For example, 500 with 120 elapsed gives
	                            // 380, and the result is negative when sending took longer.
	                            long delay=PscanTransporter.batchIntervalOf(transporter)+start-System.currentTimeMillis();
	                            PscanTransporter.pauseFor(transporter, delay);
	                        }
	                        // The batch and load are reset even when nothing was sent, so the next
	                        // batch counts from zero.
	                        toSend.clear();
	                        estimatedLoad=0;
	                    }
	                }
	                // When this flag is false, each item taken is followed by the second interval,
	                // also measured from start.
	                if(!PscanTransporter.isBackToBack(transporter))
	                {
	                    long delay=PscanTransporter.itemIntervalOf(transporter)+start-System.currentTimeMillis();
	                    PscanTransporter.pauseFor(transporter, delay);
	                }

	            }
	            return;
	        }


	        LogWriter.Warn(this, "Pscan is not initialized!", serverType,"Pending subscriptions",pending.size());
	        return;
	    }
	}

	/**
	 * Where the price scan transporter's start stands: pending subscriptions are sent only when OK
	 * and all failed when Failed; in any other state they wait.
	 */
	public enum State
	{
		/**
		 * NotInitialized lasts until the ping task finishes, and only that task changes the state.
		 */
		NotInitialized, OK, Failed
	}
}
