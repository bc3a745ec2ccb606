/*
 * Lists the historical data request kinds, each with fixed flags and a route method. The router
 * reads these flags to decide cancellation, streaming, scanner handling, XML bodies and batching.
 * Every kind carries an XML body, and only CHART_REQUEST may be grouped.
 */
package rallero;

/**
 * The kinds of message sent to the historical data service, with how each is routed and sent.
 */
public enum HmdsRequestType {
	// guess: the flags of each kind follow the router's comments (charts batch). The router records
	// a route by id only for TABLE_LOOKUP requests, so the follow-ups of TABLE_LOOKUP_OR_ANY
	// requests (which may go to any farm) go to any farm too: by id they would find no route.
	CHART_REQUEST(false, true, false, true, true, RouteMethod.TABLE_LOOKUP_OR_ANY),
	/**
	 * The flags follow the constructor's order: cancel, subscription, scanner, xmlBody, group,
	 * then route method. CHART_CANCEL is a non-scanner cancel with an XML body, is never grouped,
	 * and may go to any service.
	 */
	CHART_CANCEL(true, false, false, true, false, RouteMethod.ANY),
	SCANNER_REQUEST(false, true, true, true, false, RouteMethod.TABLE_LOOKUP_OR_ANY),
	SCANNER_CANCEL(true, false, true, true, false, RouteMethod.ANY),
	/**
	 * Suspend and resume are scanner messages that are neither cancels nor subscriptions, so they
	 * neither start nor end a stream.
	 */
	SCANNER_SUSPEND(false, false, true, true, false, RouteMethod.ANY),
	SCANNER_RESUME(false, false, true, true, false, RouteMethod.ANY);

	private final boolean cancel;
	private final boolean subscription;
	private final boolean scanner;
	private final boolean xmlBody;
	private final boolean group;
	private final RouteMethod routeMethod;

	/**
	 * Each flag is fixed per constant and can't change at run time.
	 */
	HmdsRequestType(boolean cancel, boolean subscription, boolean scanner, boolean xmlBody, boolean group, RouteMethod routeMethod) {
		this.cancel = cancel;
		this.subscription = subscription;
		this.scanner = scanner;
		this.xmlBody = xmlBody;
		this.group = group;
		this.routeMethod = routeMethod;
	}

	public boolean isCancelRequest() {
		return cancel;
	}

	/** A request that starts a stream of data (cancelled by a cancel with the same key). */
	public boolean isSubscriptionRequest() {
		return subscription;
	}

	public boolean isScannerMsg() {
		return scanner;
	}

	public boolean hasXmlBody() {
		return xmlBody;
	}

	/** Requests of this kind go out together in one batch. */
	public boolean canGroup() {
		return group;
	}

	public RouteMethod routeMethod() {
		return routeMethod;
	}
}
