/*
 * Keeps one pricing service and one scheduler listener per client, made together on the first
 * getService and dropped together on unregister. Clients are map keys, so their equals decides
 * what counts as the same client.
 */
package com.ib.nia.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntConsumer;

/**
 * Gives each client its pricing service (a ScenarioPricingService for an isolated client, a
 * PricingService otherwise), which publishes whenever the option model's prices or curves change,
 * until the client is unregistered.
 */
public final class ServiceRegistry {

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final Map<ServiceClient, PricingService> services = new ConcurrentHashMap<>();
    private final Map<ServiceClient, IntConsumer> listeners = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** @return the client's service, made on the first call */
    public PricingService getService(ServiceClient client) {
        // computeIfAbsent makes the service and registers its listener at most once per client,
        // even when several threads ask at once.
        return services.computeIfAbsent(client, c -> {
            PricingService service = c.isIsolated() ? new ScenarioPricingService(c) : new PricingService(c);
            IntConsumer listener = flags -> {
                // PRICE_CHANGES is 24: flags 20 (prices and rates) publish, flags 4 (rates alone)
                // do not.
                if ((flags & PricingService.PRICE_CHANGES) != 0) {
                    service.publish();
                }
            };
            listeners.put(c, listener);
            NiaService.getInstance().getTaskScheduler().addListener(listener);
            return service;
        });
    }

    public void unregister(ServiceClient client) {
        // After this, a later getService for the same client makes a new service and listener.
        services.remove(client);
        IntConsumer listener = listeners.remove(client);
        if (listener != null) {
            NiaService.getInstance().getTaskScheduler().removeListener(listener);
        }
    }
}
