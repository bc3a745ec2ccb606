/*
 * Requests pass through three executors. The single collector thread decides by the shared state
 * whether each query is sent, queued or dropped; the two downloader threads do the blocking HTTP
 * posts; the single notifier thread delivers every answer to the observers. The state starts at
 * Initializing, and the startup check moves it once to OK or Failed; queued queries are then sent
 * by a drainer or rejected. getInstance keeps one transporter at a time and makes a new one when
 * none is held or the held one is Stopped.
 */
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
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import jutils.ArrayUtils;
import obtator.jutils.DebugFlags;

/**
 * The on-demand client: posts each request's query to http://host:port/ondemand of the on-demand
 * server. The server answers "OK <url or text>" or "ERR <reason>", and the answer goes to the
 * observers on the notifier thread. Queries made while the connection is being checked wait in a
 * queue and go out once it is up; in Failed or Stopped they are dropped.
 */
public class OdmTransporter implements OdmTransporterITF
{
	/**
	 * url() appends this to host and port, and every post, including the startup check, goes to
	 * this one path.
	 */
	static final String PATH = "/ondemand";
	/** Retry delay while Initializing, in ms. */
	private static final long RETRY_MS = 500;

	/** Debug switch the runnables read; 0 in normal runs. */
	static int toggleCount;
	/**
	 * Shared by the collector and downloader factories of every transporter, so thread numbers
	 * keep rising across transporters made after a shutdown.
	 */
	private static int threadCount;
	/**
	 * Guarded by the class lock that both getInstance and shutDownAndDestroy hold.
	 */
	private static OdmTransporter instance;

	private final String host;
	private final int port;
	/**
	 * Guarded by the transporter's monitor: the add and remove methods are synchronized, and the
	 * notifiers copy the list inside synchronized(transporter).
	 */
	private final List<OdmTransporterObserverITF> observers = new ArrayList<>();
	/**
	 * Tasks read it without a lock. The startup check changes it only by compareAndSet from
	 * Initializing, so a Stopped stored by shutDownAndDestroy is never overwritten.
	 */
	private final AtomicReference<State> state = new AtomicReference<>( State.Initializing);
	/**
	 * Filled by QuerySender while Initializing, and emptied by PendingQueryDrainer or, after a
	 * failed check, by checkConnection.
	 */
	private final List<OnDemandQuery> pending = new ArrayList<>();
	/**
	 * Ids start at 1 and rise by one for each requestOnDemand call, whatever thread makes it.
	 */
	private final AtomicInteger nextId = new AtomicInteger( 1);
	/**
	 * One scheduled thread runs the QuerySender and PendingQueryDrainer tasks one at a time. It
	 * also carries the delayed drainer reruns.
	 */
	private final ScheduledExecutorService collector = Executors.newSingleThreadScheduledExecutor( new CollectorThreadFactory( this));
	/**
	 * Two threads do the blocking posts, so answers can come back in a different order than the
	 * queries went out. The startup check also takes one of them.
	 */
	private final ExecutorService downloader = Executors.newFixedThreadPool( 2, new DownloaderThreadFactory( this));
	/**
	 * One thread, so this transporter never calls its observers concurrently.
	 */
	private final ExecutorService notifier = Executors.newSingleThreadExecutor( new NotifierThreadFactory( this));

	/**
	 * The check starts at once on a downloader thread, so the first requests may still find
	 * Initializing. They are queued, not lost.
	 */
	private OdmTransporter( String host, int port)
	{
		this.host = host;
		this.port = port;
		downloader.execute( new StartupConnectionCheck( this));
	}

	/** The one transporter of the session, made for the server at host:port on first use. */
	public static synchronized OdmTransporter getInstance( String host, int port)
	{
		// Otherwise the host and port passed in are ignored, and the existing instance, bound to
		// the server it was first made for, is returned.
		if (instance == null || instance.state.get() == State.Stopped) {
			instance = new OdmTransporter( host, port);
		}
		return instance;
	}

	/**
	 * State is set to Stopped before the executors stop. shutdownNow interrupts running posts and
	 * discards waiting tasks, queued notifications included.
	 */
	public static synchronized void shutDownAndDestroy()
	{
		if (instance != null) {
			instance.state.set( State.Stopped);
			instance.collector.shutdownNow();
			instance.downloader.shutdownNow();
			instance.notifier.shutdownNow();
			instance = null;
		}
	}

	@Override
	public void requestOnDemand( OdmRequestRegisterITF request)
	{
		// The id is taken and the query built on the caller's thread. Only the send decision moves
		// to the collector, so the request knows its id before anything is sent.
		int id = nextId.getAndIncrement();
		OnDemandQuery q = new OnDemandQuery( id, request.getRegisteredRequestQuery( id), request.isOnlyResponseWithoutUrl());
		collector.execute( new QuerySender( this, q));
	}

	@Override
	public synchronized void addOdmTransporterObserver( OdmTransporterObserverITF observer)
	{
		// Checked under the lock, so a repeated add leaves one entry and the observer hears each
		// answer once.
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
	static synchronized int nextThreadNumber()
	{
		// Post-increment, so the first thread gets 0 and the next 1. It is synchronized because
		// several factories may call it at once.
		return threadCount++;
	}

	/** Checks that the server answers; then sends what waited, or drops it if it does not. */
	static void checkConnection( OdmTransporter t)
	{
		// Acts only while Initializing, so running it again once the state is settled does
		// nothing.
		if (t.state.get() != State.Initializing) return;
		try {
			// Any answer that starts with OK counts as up. Anything else, whether an ERR answer or
			// an empty body, marks the server Failed.
			String answer = t.post( "otype=0&query=cmd=PING;");
			// compareAndSet rather than set: if Stopped was stored meanwhile, the result of the
			// check is dropped.
			t.state.compareAndSet( State.Initializing, answer.startsWith( "OK") ? State.OK : State.Failed);
		}
		catch (Exception e) {
			// A refused connection, a timeout (5 s to connect, 60 s to read) or a malformed URL
			// all end here and mark the state Failed.
			ArrayUtils.log( "On-demand server " + t.url() + " not reachable: " + e);
			t.state.compareAndSet( State.Initializing, State.Failed);
		}
		// On failure every queued query gets its own rejection on the notifier thread, so
		// observers hear about each queued id. The queue is then emptied under its own lock.
		if (t.state.get() == State.Failed) {
			synchronized (t.pending) {
				for (OnDemandQuery q : t.pending) {
					t.notifier.execute( new RequestRejectedNotifier( t, q.id, "On-demand server not available"));
				}
				t.pending.clear();
			}
		}
		else t.collector.execute( new PendingQueryDrainer( t));
	}

	static List<OdmTransporterObserverITF> observersOf( OdmTransporter t)
	{
		return t.observers;
	}

	static AtomicReference<State> stateOf( OdmTransporter t)
	{
		return t.state;
	}

	/** Looks again at the queue a little later, once the connection check is done. */
	static void drainPendingLater( OdmTransporter t)
	{
		// Skipped once the collector is shut down. Otherwise the drainer runs again 500 ms later,
		// and it keeps rescheduling itself until the state leaves Initializing.
		if (!t.collector.isShutdown()) t.collector.schedule( new PendingQueryDrainer( t), RETRY_MS, TimeUnit.MILLISECONDS);
	}

	static List<OnDemandQuery> pendingOf( OdmTransporter t)
	{
		return t.pending;
	}

	/** A queued query goes out now that the connection is up. */
	static void sendQueued( OdmTransporter t, OnDemandQuery q)
	{
		// The drainer passes null when the queue was emptied between its size check and its
		// remove; then nothing is sent.
		if (q != null) sendQuery( t, q);
	}

	/** Posts the query on a downloader thread and hands the answer to the observers. */
	static void sendQuery( OdmTransporter t, OnDemandQuery q)
	{
		// The post runs off the collector thread, so a slow server, held up to the 60 s read
		// timeout, does not block the sorting of later queries.
		t.downloader.execute( () -> {
			try {
				String answer = t.post( q.query);
				if (answer.startsWith( "OK ")) t.notifier.execute( new UrlReadyNotifier( t, q.id, answer.substring( 3)));
				else t.notifier.execute( new RequestRejectedNotifier( t, q.id, answer.startsWith( "ERR ") ? answer.substring( 4) : answer));
			}
			catch (Exception e) {
				// String.valueOf turns a null exception message into the text "null", so this path
				// never passes a null reason.
				t.notifier.execute( new RequestRejectedNotifier( t, q.id, String.valueOf( e.getMessage())));
			}
		});
	}

	/**
	 * Opens a new connection per call. The response code picks the stream, so an HTTP error's body
	 * comes back as answer text rather than being thrown, and a missing body gives an empty
	 * string.
	 */
	private String post( String body) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) new URI( url()).toURL().openConnection();
		c.setConnectTimeout( 5000);
		c.setReadTimeout( 60000);
		c.setDoOutput( true);
		c.setRequestMethod( "POST");
		// The body must be written and its stream closed before getResponseCode, which completes
		// the request and waits for the reply.
		try (OutputStream out = c.getOutputStream()) {
			out.write( body.getBytes( StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			if (in != null) in.transferTo( buf);
		}
		// Trimmed, so a trailing newline from the server does not end up in the URL or the reason.
		return buf.toString( StandardCharsets.UTF_8).trim();
	}

	/**
	 * Thread factory for the task collector threads.
	 */
	static class CollectorThreadFactory
	  implements ThreadFactory
	{
	  final OdmTransporter transporter;

	  CollectorThreadFactory(OdmTransporter transporter)
	  {
	    this.transporter = transporter;
	  }

	  public Thread newThread(Runnable r)
	  {
	    // Daemon threads, so they never keep the JVM alive. The name suffix comes from
	    // OdmTransporter.nextThreadNumber.
	    Thread ret = new Thread(r, "IA-OndemandService-TaskCollector-" + OdmTransporter.nextThreadNumber());
	    ret.setDaemon(true);
	    return ret;
	  }
	}

	/**
	 * Thread factory for the downloader threads.
	 */
	static class DownloaderThreadFactory
	  implements ThreadFactory
	{
	  final OdmTransporter transporter;

	  DownloaderThreadFactory(OdmTransporter transporter)
	  {
	    this.transporter = transporter;
	  }

	  public Thread newThread(Runnable r)
	  {
	    // Daemon threads. The suffix comes from the same nextThreadNumber call as the collector names.
	    Thread ret = new Thread(r, "IA-OndemandService-Downloader-" + OdmTransporter.nextThreadNumber());
	    ret.setDaemon(true);
	    return ret;
	  }
	}

	/**
	 * Thread factory for the notifier thread.
	 */
	static class NotifierThreadFactory
	  implements ThreadFactory
	{
	  final OdmTransporter transporter;

	  NotifierThreadFactory(OdmTransporter transporter)
	  {
	    this.transporter = transporter;
	  }

	  public Thread newThread(Runnable r)
	  {
	    // Every thread from here gets this same name and is a daemon.
	    Thread ret = new Thread(r, "IA-OndemandService-Notifier");
	    ret.setDaemon(true);
	    return ret;
	  }
	}

	/**
	 * Submitted by the constructor to the downloader pool, so the first check blocks a downloader
	 * thread rather than the caller.
	 */
	static class StartupConnectionCheck
	  implements Runnable
	{
	  final OdmTransporter transporter;

	  StartupConnectionCheck(OdmTransporter transporter)
	  {
	    this.transporter = transporter;
	  }

	  /**
	   * Delegates to OdmTransporter.checkConnection on the transporter, on whatever executor runs it.
	   */
	  public void run()
	  {
	    OdmTransporter.checkConnection(this.transporter);
	  }
	}

	/**
	 * Runs on the notifier thread; one instance carries one successful answer to every observer.
	 */
	static class UrlReadyNotifier
	  implements Runnable
	{
	  final int id;
	  final String url;
	  final OdmTransporter transporter;

	  /**
	   * Tells the observers that request id has its URL ready.
	   */
	  public void run()
	  {
	    int count = OdmTransporter.toggleCount;
	    Object[] oo;
	    // The observers are copied under the transporter's lock, so the callbacks run without holding
	    // it. The list is walked from last to first.
	    synchronized (this.transporter)
	    {
	      oo = OdmTransporter.observersOf(this.transporter).toArray();
	    }
	    // An observer that throws ends this pass, so the observers before it in the list never
	    // hear of this id.
	    for (int i = oo.length - 1; i >= 0; ) {
	      ((OdmTransporterObserverITF)oo[i]).onURLReady(this.id, this.url);

	      i--; if (count != 0) {
	        break;
	      }
	    }
	  } 

	  UrlReadyNotifier(OdmTransporter transporter, int id, String url) {
	   this.transporter = transporter;
	   this.id = id;
	   this.url = url;
	  }
 
	}

	/**
	 * Delivers a rejection the way UrlReadyNotifier delivers a URL, newest observer first. It
	 * carries ERR answers, failed posts, and the queries dropped after a failed startup check.
	 */
	static class RequestRejectedNotifier
	  implements Runnable
	{
	  final int id;
	  final String reason;
	  final OdmTransporter transporter;

	  /**
	   * Tells the observers that request id was rejected, with the reason.
	   */
	  public void run()
	  {
	    int count = OdmTransporter.toggleCount;
	    Object[] oo;
	    // The observers are copied under the lock so the callbacks run outside it. Changes to the list
	    // during the pass do not affect it.
	    synchronized (this.transporter)
	    {
	      oo = OdmTransporter.observersOf(this.transporter).toArray();
	    }
	    for (int i = oo.length - 1; i >= 0; ) {
	      ((OdmTransporterObserverITF)oo[i]).onRequestRejected(this.id, this.reason);

	      i--; if (count != 0) {
	        break;
	      }
	    }
	    if (DebugFlags.toggled) {
	      count++;
	      OdmTransporter.toggleCount = count;
	    }
	  } 

	  RequestRejectedNotifier(OdmTransporter transporter, int id, String reason) {
	   this.transporter = transporter;
	   this.id = id;
	   this.reason = reason;
	  }
 
	}

	static class PendingQueryDrainer
	  implements Runnable
	{
	  final OdmTransporter transporter;

	  /**
	   * While the transporter is Initializing, this calls drainPendingLater and returns. Otherwise it drains
	   * the pending queries.
	   */
	  public void run()
	  {
	    int count = OdmTransporter.toggleCount;
	    if (count == 0 && OdmTransporter.stateOf(this.transporter).get() == State.Initializing)
	    {
	      OdmTransporter.drainPendingLater(this.transporter);
	      return;
	    }
	    // Hand over the pending queries one by one.
	    while (OdmTransporter.pendingOf(this.transporter).size() > 0) {
	      // The size check and remove(0) are separate steps. If the list empties in between,
	      // remove throws, which is caught and leaves q null for sendQueued to skip.
	      OnDemandQuery q = null;
	      try {
	        // Removing from the head keeps the queries in the order they were queued.
	        q = OdmTransporter.pendingOf(this.transporter).remove(0);
	      }
	      catch (Exception ignore)
	      {
	      }
	      OdmTransporter.sendQueued(this.transporter, q);

	      if (count != 0)
	        return;
	    }
	  }

	  PendingQueryDrainer(OdmTransporter transporter)
	  {
	   this.transporter = transporter;
	  }

	}

	static class QuerySender
	  implements Runnable
	{
	  final OnDemandQuery query;
	  final OdmTransporter transporter;

	  /**
	   * Sends the query only in state OK. While Initializing, the query is queued and drainPendingLater is
	   * called. In Failed or Stopped the query is dropped.
	   */
	  public void run()
	  {
	    // The state is read once. A query that reads Initializing is queued even if the check ends
	    // a moment later, and the drainer rescheduled below then picks it up.
	    State state = OdmTransporter.stateOf(this.transporter).get();
	    if (OdmTransporter.toggleCount != 0)
	      return;
	    if (state != State.OK)
	    {
	      if (state == State.Initializing)
	      {
	        OdmTransporter.pendingOf(this.transporter).add(this.query);
	        OdmTransporter.drainPendingLater(this.transporter);
	      }
	      // A query dropped here in Failed or Stopped reaches no observer, so its id never gets an
	      // answer.
	      return;
	    }
	    OdmTransporter.sendQuery(this.transporter, this.query);
	  }

	  QuerySender(OdmTransporter transporter, OnDemandQuery query) {
	   this.transporter = transporter;
	   this.query = query;
	  }
 
	}

	static class ConnectionCheck
	  implements Runnable
	{
	  final OdmTransporter transporter;

	  ConnectionCheck(OdmTransporter transporter)
	  {
	    this.transporter = transporter;
	  }

	  /**
	   * Delegates to OdmTransporter.checkConnection on the transporter, on whatever executor runs it.
	   */
	  public void run()
	  {
	    OdmTransporter.checkConnection(this.transporter);
	  }
	}

	/**
	 * Transporter lifecycle. Only OK lets a query be sent, and Initializing queues it.
	 */
	enum State
	{
	  /**
	   * Moves are one-way: Initializing becomes OK or Failed once through the startup check, and
	   * shutDownAndDestroy sets Stopped from any state.
	   */
	  OK, Failed, Initializing, Stopped;
	}
}
