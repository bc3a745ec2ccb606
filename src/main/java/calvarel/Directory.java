package calvarel;

import com.ib.jolt.ref.time.Expiry;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Directory {
	// Debug
	public static String regressionTestPath=System.getProperty("risknav.debug.regressiontest.path", null);
	/**
	 * Recording is on only when the property is exactly "true".
	 */
	public static boolean  regressionTestRecord="true".equals(System.getProperty("risknav.debug.regressiontest.record", null));

	// Access vs session id
	private static final int INVALID_SESSION_ID=-1;
	private volatile static int sessionCounter=0;
	
	private static Directory instance=null;
	
	/**
	 * Synchronized, so concurrent first calls still build a single instance.
	 */
	public synchronized static Directory getInstance() {
		if(instance==null) {
			instance=new Directory();
		}
		return instance;
	}

	public void startDirectory() {
		try {
			lock.writeLock().lock();
			// Repeated starts keep the current session id.
			if(running) return; // nothing to do, already started

			// Each start yields a new id, so ids handed out before a stop never match after a
			// restart.
			sessionCounter++;
			
			running=true;
		} finally {
			lock.writeLock().unlock();
		}
	}
	
	public void stopDirectory() {
		try {
			lock.writeLock().lock();

			// Stopping drops both adapters, and starting does not restore them, so they must be
			// set again after a restart.
			setIaAdapter(null);
			setRiskNavAdapter(null);
			
			running=false; // this makes killing session ids, so I do not need to reset them
		} finally {
			lock.writeLock().unlock();
		}
	}
	
	/**
	 * @return positive session id for the app, -1 if no session, i.e. app is stopped.
	 */
	public int getSessionId() {
		try {
			lock.readLock().lock();
			boolean runningLV=running;
			int inst=runningLV?1:0;
			// Arithmetic select: running gives 1*counter + 0*(-1) = counter, and stopped gives
			// 0*counter + 1*(-1) = -1.
			inst=inst*sessionCounter+(1-inst)*INVALID_SESSION_ID; // when running=true, return sessioncounter ; when running=no, return -1	
			return inst;
		} finally {
			lock.readLock().unlock();
		}
	}

	/* 
	 * Same as getSessionId(), but reads without taking the lock.
	 */
	public int getSessionIdWeakLocking() {
		// Without the lock, running and sessionCounter are read separately and may come from
		// either side of a concurrent start or stop.
		boolean runningLV=running;
		int inst=runningLV?1:0;
		inst=inst*sessionCounter+(1-inst)*INVALID_SESSION_ID; // when running=true, return sessioncounter ; when running=no, return -1	
		return inst;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	// IA
	private volatile IaAdapterIf iaAdapter=null;
	private volatile RiskNavAdapterIf riskNavAdapter=null;
	
	
	private volatile boolean running=false;
	private final ReentrantReadWriteLock lock=new ReentrantReadWriteLock();

	private Expiry baseDate=null;
	
	public IaAdapterIf getIaAdapter() {
		return iaAdapter;
	}

	public void setIaAdapter(IaAdapterIf iaAdapter) {
		this.iaAdapter=iaAdapter;
	}
	
	
	public RiskNavAdapterIf getRiskNavAdapter() {
		return riskNavAdapter;
	}

	public void setRiskNavAdapter(RiskNavAdapterIf riskNavAdapter) {
		this.riskNavAdapter=riskNavAdapter;
	}

	private Directory() {
		// The base date starts as the moment the singleton is built.
		this.baseDate=new Expiry((GregorianCalendar)Calendar.getInstance());
		
		running=false;
	}

	public Expiry getBaseDate() {
		return baseDate;
	}

	public void setBaseDate(Expiry baseDate) {
		this.baseDate=baseDate;
	}

	/**
	 * True for any id but -1, including 0, which getSessionId never returns.
	 */
	public static boolean isValidSessionId(int sessionId) {
		int sessionCondition=INVALID_SESSION_ID!=sessionId?1:0;
		int s=sessionCondition*1+(1-sessionCondition)*0;  
		return s==1;
	}
}
