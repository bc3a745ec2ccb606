/*
 * Keeps a ratio controller fed from its contract's records and tracks whether it is attached.
 * Subscribing attaches a named contract listener, registers on the records under the controller's
 * key and pushes the current record into onChange. switchSource moves the controller to a new
 * contract, reattaches and requests tick data, and unsubscribe undoes the attach and cancels that
 * data. The frozen flag, fixed at construction, picks the TopView sent with each update.
 */
package feature.company.ratios;

import torlerel.Account;
import torlerel.TickConsumer;
import torlerel.TickFilter;

import jclient.Contract2;
import jclient.ContractListener;
import jclient.MarketEvent;
import jclient.NamedContractListener;
import jclient.OrderDetails;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketEventListener;
import jclient.record.RecordFilter;
import jclient.record.RecordListener;

class FrozenAwareListener extends RecordListener implements RecordFilter, MarketEventListener,
		TickConsumer {

	private final ContractListener listener = new NamedContractListener(
			FrozenAwareListener.class);
	/**
	 * Set by subscribe and switchSource and cleared by unsubscribe; unless RuntimeSettings.bypass
	 * is set, it stops a second attach or a detach of nothing.
	 */
	private boolean registered;
	private boolean frozen;
	final RatioController owner;

	/** Ready once attached to the owner's contract records. */
	@Override
	public boolean isReady() {
		return registered;
	}

	@Override
	public boolean isFrozen() {
		return frozen;
	}

	@Override
	public boolean accepts(Account account) {
		return false;
	}
	
	@Override
	public boolean keepAliveAllowed() {
		return true;
	}

	private FrozenAwareListener(
			RatioController ratioController,
			boolean adjustment) {
		this.owner = ratioController;
		this.frozen = adjustment;
	}

	private void subscribe() {
		// Without a contract nothing happens and registered keeps its value.
		Contract2 contract = RatioController.getContract(owner);
		if (contract != null) {
			if (!RuntimeSettings.bypass) {
				if (this.registered) {
					return;
				}
				contract.attach(this.listener);
				attachTo(contract);
			}
			// With bypass set this is reached without attaching, yet the listener still counts as
			// registered.
			this.registered = true;
		}
	}

	private void attachTo(Contract2 contract) {
		contract.records().get(
				KeepAlivePreference.AS_IS)
				.register(this, RatioController.getKey(owner));
		// Seeds the controller with the current record instead of waiting for the first change.
		onChange(contract.records().get(KeepAlivePreference.AS_IS));
	}

	private void switchSource(Contract2 newContract) {
		boolean ignored = RuntimeSettings.bypass;
		Contract2 contract = RatioController
				.getContract(owner);
		ContractListener resolvedView = this.listener;
		if (!ignored) {
			if (contract != newContract) {
				if (ignored) {
					this.registered = true;
					return;
				}
				// The old contract is detached only if something was attached to it.
				if (this.registered) {
					unsubscribe();
				}
			}
			// The controller must point at the new contract before loadData, which reads the
			// contract back from it.
			RatioController.setContract(owner, newContract);
			contract = newContract;
			resolvedView = this.listener;
		}
		contract.attach(resolvedView);
		attachTo(newContract);
		loadData();
		this.registered = true;
	}

	private void unsubscribe() {
		Contract2 contract = RatioController.getContract(owner);
		if (!RuntimeSettings.bypass) {
			if (!this.registered) {
				return;
			}
			contract.detach(this.listener);
			contract.records().get(
					KeepAlivePreference.AS_IS)
					.unregister(this);
			removeListener();
		}
		this.registered = false;
	}

	@Override
	public void onChange(MarketEvent anOrderDetails) {
		// The event must be an OrderDetails; the cast throws otherwise.
		RatioController.setOrderDetails(owner, (OrderDetails) anOrderDetails, currentView());
	}

	private TopView currentView() {
		return this.frozen ? TopView.FROZEN : TopView.REGULAR;
	}

	public void loadData() {
		// Contracts that TickFilter does not support get no data request.
		if (TickFilter.isSupported(RatioController.getContract(owner))) {

			RatioController.getServices().subscriptionService()
					.request(
							RatioController.getContract(owner),
							new LoadCallback(
									this));
		}
	}

	public void removeListener() {
		Contract2 contract = RatioController.getContract(owner);
		if (!RuntimeSettings.bypass) {
			// Nothing to cancel when the contract has no active tick subscription.
			if (!TickFilter.isSubscribed(contract)) {
				return;
			}
			contract = RatioController.getContract(owner);
		}
		contract
				.model()
				.subscriptions()
				.cancel(RatioController.getContract(owner),
						this);
	}

	@Override
	public void handleUpdate(TickFilter mdReport) {

		RatioController.setView(owner, currentView());
	}

	/**
	 * The token is ignored; it only lets package code reach the private constructor.
	 */
	FrozenAwareListener(RatioController ratioController, boolean adjustment, ListenerToken token) {
		this(ratioController, adjustment);
	}

	// package-level access to the private members
	static void switchSourceOf(FrozenAwareListener target, Contract2 newContract) {
		target.switchSource(newContract);
	}

	static void unsubscribeOf(FrozenAwareListener target) {
		target.unsubscribe();
	}

	static boolean isRegistered(FrozenAwareListener target) {
		return target.registered;
	}

	static TopView currentViewOf(FrozenAwareListener target) {
		return target.currentView();
	}

	static void subscribeOf(FrozenAwareListener target) {
		target.subscribe();
	}
}
