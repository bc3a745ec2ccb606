package rallero;

import jutils.Task;

import teltelio.LogonFlags;

class ServiceLoginThread extends Task {

	private final LogonFlags credentials;
	private final int attempts;
	final ServiceManager manager;
		
	ServiceLoginThread(ServiceManager toLogin, LogonFlags login, int attempt) {
		super(ServiceManager.serviceOf(toLogin).getServiceType().getName() + "ServiceLogin");
		manager = toLogin;
		credentials = login;
		attempts = attempt;
	}

	/**
	 * The login starts only when delay(attempts) returns true. Otherwise the failure is logged and
	 * nothing starts.
	 */
	@Override
	public void run() {
		ServiceManager.serviceOf(manager).log("Loging with " + attempts);
		if (delay(attempts)) {
			ServiceManager.startLogin(manager, credentials);
		} else {
			ServiceManager.serviceOf(manager).log("Loging failed");
			return;
		}
		ServiceManager.serviceOf(manager).log("Login delay terminated");
	}

	/**
	 * Waits before the attempt: 5 s more for each attempt made, at most the longest reconnect
	 * delay; false when the wait is interrupted.
	 */
	// guess: no file gives the login delays; they grow like the reconnect delays
	private boolean delay(int attempt) {
		try {
			Thread.sleep(Math.min(5000L * attempt, obtator.jconnection.ConnectionDelayCalculator.MAX_DELAY_MILLIS));
			return true;
		} catch (InterruptedException e) {
			return false;
		}
	}

}
