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
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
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
	private static final Map<String, PscanTransporter> INSTANCES = new HashMap<String, PscanTransporter>();

	private final String host;
	private final int port;
	private final Collection<PscanTransporterObserverITF> observers = new CopyOnWriteArrayList<PscanTransporterObserverITF>();
	private final Map<PscanTransporterITF$PscanServerType, List<DynPsSubscriptionITF>> pending =
		new EnumMap<PscanTransporterITF$PscanServerType, List<DynPsSubscriptionITF>>(PscanTransporterITF$PscanServerType.class);
	/** The extra query of a dynamic request (model date, spot, volatility and price per contract), by its own subscription. */
	private final Map<DynPsSubscriptionITF, String> dynQueryOf = new IdentityHashMap<DynPsSubscriptionITF, String>();
	private final ExecutorService sender = Executors.newSingleThreadExecutor();
	private final ExecutorService notifier = Executors.newSingleThreadExecutor();
	private volatile PscanTransporter$State state = PscanTransporter$State.NotInitialized;

	/** Pause (ms) after each batch, and after each subscription unless batches are sent back to back. */
	private final long batchInterval = 100;
	private final long itemInterval = 20;
	private final boolean backToBack = true;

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
		int colon = endpoint.lastIndexOf( ':');
		return getInstance( endpoint.substring( 0, colon), Integer.parseInt( endpoint.substring( colon + 1).trim()));
	}

	private PscanTransporter( String host, int port) {
		this.host = host;
		this.port = port;
		for (PscanTransporterITF$PscanServerType t : PscanTransporterITF$PscanServerType.values())
			pending.put( t, java.util.Collections.synchronizedList( new ArrayList<DynPsSubscriptionITF>()));
		observers.add( new PscanTransporter$5( this));
		sender.execute( () -> {
			try {
				get( "srvtype=cls&ping=1");
				state = PscanTransporter$State.OK;
			} catch (Exception e) {
				LogWriter.Warn( this, "PScan server not reachable", usedURL(), e);
				state = PscanTransporter$State.Failed;
			}
			for (PscanTransporterITF$PscanServerType t : PscanTransporterITF$PscanServerType.values())
				new PscanTransporter$10( this, t).run();
		});
	}

	public synchronized void addPscanTransporterObserver( PscanTransporterObserverITF observer) { observers.add( observer); }
	public synchronized void removePscanTransporterObserver( PscanTransporterObserverITF observer) { observers.remove( observer); }

	public void requestClosingVols( PscanTransporterITF$PscanServerType serverType, Set<ContractID> contractIds) {
		queue( new CLVolSubscription( serverType, contractIds));
	}

	public void requestTps( PscanTransporterITF$PscanServerType serverType, String account, Expiry expiry, Double spotPrice, Map<ContractID, DynPscanParams> paramsMap) {
		StringBuilder q = new StringBuilder();
		if (expiry != null) q.append( "&expiry=").append( expiry.toYYYYMMDD());
		if (spotPrice != null) q.append( "&spot=").append( spotPrice);
		q.append( "&params=");
		for (Map.Entry<ContractID, DynPscanParams> e : paramsMap.entrySet())
			q.append( e.getKey().getConid()).append( ':').append( e.getValue().getVolatility()).append( ':').append( e.getValue().getOptionPrice()).append( ',');
		DynPsSubscription sub = new DynPsSubscription( serverType, account, paramsMap.keySet());
		synchronized (this) {
			dynQueryOf.put( sub, q.toString());
		}
		queue( sub);
	}

	public void requestTps( PscanTransporterITF$PscanServerType serverType, String ibPscanArn, Expiry expiry, Double ibPscanConviction, Set<ContractID> contractIds) {
		requestTps( serverType, ibPscanArn, contractIds);
	}

	public void requestTps( PscanTransporterITF$PscanServerType serverType, String ibPscanArn, Set<ContractID> contractIds) {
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
			pending.get( s.getServerType()).add( s);
		}
		sender.execute( new PscanTransporter$10( this, s.getServerType()));
	}

	private List<String> get( String query) throws Exception {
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
	private void send( PscanTransporterITF$PscanServerType serverType, List<DynPsSubscriptionITF> subs, int attempt) {
		for (DynPsSubscriptionITF s : subs) {
			StringBuilder q = new StringBuilder( serverType.command()).append( "sid=").append( s.getSid()).append( "&conids=");
			for (ContractID id : s.getConids())
				q.append( id.getConid()).append( ',');
			String extra;
			synchronized (this) {
				extra = dynQueryOf.remove( s);
			}
			if (extra != null) q.append( extra);
			try {
				Map<ContractID, TheoreticalPriceSet> sets = new LinkedHashMap<ContractID, TheoreticalPriceSet>();
				Map<ContractID, Double> vols = new HashMap<ContractID, Double>();
				for (String line : get( q.toString())) {
					String[] f = line.split( "\\|");
					ContractID id = new ContractID( Integer.parseInt( f[0]));
					if ("REJECT".equals( f[1])) {
						notifier.execute( new PscanTransporter$8( this, serverType, s.getSid(), id, f.length > 2 ? f[2] : ""));
					} else if ("VOL".equals( f[1])) {
						vols.put( id, Double.valueOf( f[2]));
					} else {
						TheoreticalPriceSet tps = new TheoreticalPriceSet( TheoreticalPriceSet.UnderDomainType.AbsolutePrice, serverType.getBasePriceType());
						tps.conid( id);
						tps.underlyingConid( new ContractID( Integer.parseInt( f[1])));
						for (int i = 2; i < f.length; i++) {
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
				if (!sets.isEmpty())
					notifier.execute( new PscanTransporter$7( this, serverType, s.getSid(), new ArrayList<TheoreticalPriceSet>( sets.values())));
				if (!vols.isEmpty())
					notifier.execute( new PscanTransporter$9( this, serverType, vols));
			} catch (Exception e) {
				LogWriter.Warn( this, "PScan request failed", serverType, s.getSid(), attempt, e);
				List<DynPsSubscriptionITF> one = new ArrayList<DynPsSubscriptionITF>();
				one.add( s);
				fail( serverType, one, String.valueOf( e.getMessage()));
			}
		}
	}

	private void fail( PscanTransporterITF$PscanServerType serverType, List<DynPsSubscriptionITF> subs, String reason) {
		for (DynPsSubscriptionITF s : subs)
			for (ContractID id : s.getConids())
				notifier.execute( new PscanTransporter$8( this, serverType, s.getSid(), id, reason));
	}

	private static void pause( long ms) {
		if (ms <= 0) return;
		try {
			Thread.sleep( ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	static Collection<PscanTransporterObserverITF> _access$100( PscanTransporter t) { return t.observers; }
	static List<DynPsSubscriptionITF> _access$200( PscanTransporter t, PscanTransporterITF$PscanServerType type) { return t.pending.get( type); }
	static PscanTransporter$State _access$300( PscanTransporter t) { return t.state; }
	static void _access$400( PscanTransporter t, PscanTransporterITF$PscanServerType type, List<DynPsSubscriptionITF> subs, String reason) { t.fail( type, subs, reason); }
	static void _access$500( PscanTransporter t, PscanTransporterITF$PscanServerType type, List<DynPsSubscriptionITF> subs, int attempt) { t.send( type, subs, attempt); }
	static long _access$600( PscanTransporter t) { return t.batchInterval; }
	static void _access$700( PscanTransporter t, long ms) { pause( ms); }
	static boolean _access$800( PscanTransporter t) { return t.backToBack; }
	static long _access$900( PscanTransporter t) { return t.itemInterval; }
}
