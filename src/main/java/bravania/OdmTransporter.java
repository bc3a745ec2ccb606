package bravania;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import jutils.ArrayUtils;

/**
 * The on-demand client: posts each request's query to http://host:port/ondemand of the on-demand
 * server. The server answers "OK <url or text>" or "ERR <reason>", and the answer goes to the
 * observers on the notifier thread. Queries made while the connection is being checked wait in a
 * queue and go out once it is up; in Failed or Stopped they are dropped.
 */
public class OdmTransporter implements OdmTransporterITF
{
	static final String PATH = "/ondemand";
	/** Retry delay while Initializing, in ms. */
	private static final long RETRY_MS = 500;

	/** Debug switch the runnables read; 0 in normal runs. */
	static int toggleCount;
	private static int threadCount;
	private static OdmTransporter instance;

	private final String host;
	private final int port;
	private final List<OdmTransporterObserverITF> observers = new ArrayList<>();
	private final AtomicReference<OdmTransporter$State> state = new AtomicReference<>( OdmTransporter$State.Initializing);
	private final List<OnDemandQuery> pending = new ArrayList<>();
	private final AtomicInteger nextId = new AtomicInteger( 1);
	private final ScheduledExecutorService collector = Executors.newSingleThreadScheduledExecutor( new OdmTransporter$1( this));
	private final ExecutorService downloader = Executors.newFixedThreadPool( 2, new OdmTransporter$2( this));
	private final ExecutorService notifier = Executors.newSingleThreadExecutor( new OdmTransporter$3( this));

	private OdmTransporter( String host, int port)
	{
		this.host = host;
		this.port = port;
		downloader.execute( new OdmTransporter$4( this));
	}

	/** The one transporter of the session, made for the server at host:port on first use. */
	public static synchronized OdmTransporter getInstance( String host, int port)
	{
		if (instance == null || instance.state.get() == OdmTransporter$State.Stopped) {
			instance = new OdmTransporter( host, port);
		}
		return instance;
	}

	public static synchronized void shutDownAndDestroy()
	{
		if (instance != null) {
			instance.state.set( OdmTransporter$State.Stopped);
			instance.collector.shutdownNow();
			instance.downloader.shutdownNow();
			instance.notifier.shutdownNow();
			instance = null;
		}
	}

	@Override
	public void requestOnDemand( OdmRequestRegisterITF request)
	{
		int id = nextId.getAndIncrement();
		OnDemandQuery q = new OnDemandQuery( id, request.getRegisteredRequestQuery( id), request.isOnlyResponseWithoutUrl());
		collector.execute( new OdmTransporter$8( this, q));
	}

	@Override
	public synchronized void addOdmTransporterObserver( OdmTransporterObserverITF observer)
	{
		if (!observers.contains( observer)) observers.add( observer);
	}

	@Override
	public synchronized void removeOdmTransporterObserver( OdmTransporterObserverITF observer)
	{
		observers.remove( observer);
	}

	@Override
	public int usedPort()
	{
		return port;
	}

	@Override
	public Properties usedURL()
	{
		Properties p = new Properties();
		p.setProperty( "host", host);
		p.setProperty( "port", String.valueOf( port));
		p.setProperty( "url", url());
		return p;
	}

	private String url()
	{
		return "http://" + host + ":" + port + PATH;
	}

	/** Next thread number for the thread names. */
	static synchronized int _access$008()
	{
		return threadCount++;
	}

	/** Checks that the server answers; then sends what waited, or drops it if it does not. */
	static void _access$100( OdmTransporter t)
	{
		if (t.state.get() != OdmTransporter$State.Initializing) return;
		try {
			String answer = t.post( "otype=0&query=cmd=PING;");
			t.state.compareAndSet( OdmTransporter$State.Initializing, answer.startsWith( "OK") ? OdmTransporter$State.OK : OdmTransporter$State.Failed);
		}
		catch (Exception e) {
			ArrayUtils.log( "On-demand server " + t.url() + " not reachable: " + e);
			t.state.compareAndSet( OdmTransporter$State.Initializing, OdmTransporter$State.Failed);
		}
		if (t.state.get() == OdmTransporter$State.Failed) {
			synchronized (t.pending) {
				for (OnDemandQuery q : t.pending) {
					t.notifier.execute( new OdmTransporter$6( t, q.id, "On-demand server not available"));
				}
				t.pending.clear();
			}
		}
		else t.collector.execute( new OdmTransporter$7( t));
	}

	static List<OdmTransporterObserverITF> _access$200( OdmTransporter t)
	{
		return t.observers;
	}

	static AtomicReference<OdmTransporter$State> _access$300( OdmTransporter t)
	{
		return t.state;
	}

	/** Looks again at the queue a little later, once the connection check is done. */
	static void _access$400( OdmTransporter t)
	{
		if (!t.collector.isShutdown()) t.collector.schedule( new OdmTransporter$7( t), RETRY_MS, TimeUnit.MILLISECONDS);
	}

	static List<OnDemandQuery> _access$500( OdmTransporter t)
	{
		return t.pending;
	}

	/** A queued query goes out now that the connection is up. */
	static void _access$600( OdmTransporter t, OnDemandQuery q)
	{
		if (q != null) _access$700( t, q);
	}

	/** Posts the query on a downloader thread and hands the answer to the observers. */
	static void _access$700( OdmTransporter t, OnDemandQuery q)
	{
		t.downloader.execute( () -> {
			try {
				String answer = t.post( q.query);
				if (answer.startsWith( "OK ")) t.notifier.execute( new OdmTransporter$5( t, q.id, answer.substring( 3)));
				else t.notifier.execute( new OdmTransporter$6( t, q.id, answer.startsWith( "ERR ") ? answer.substring( 4) : answer));
			}
			catch (Exception e) {
				t.notifier.execute( new OdmTransporter$6( t, q.id, String.valueOf( e.getMessage())));
			}
		});
	}

	private String post( String body) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) new URI( url()).toURL().openConnection();
		c.setConnectTimeout( 5000);
		c.setReadTimeout( 60000);
		c.setDoOutput( true);
		c.setRequestMethod( "POST");
		try (OutputStream out = c.getOutputStream()) {
			out.write( body.getBytes( StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			if (in != null) in.transferTo( buf);
		}
		return buf.toString( StandardCharsets.UTF_8).trim();
	}
}
