/*
 * Builds the single set of model objects the session shares when the class loads, and hands them
 * out through getters. Field order matters: the store is made from the control context's calendar,
 * the organizer over that store, and the price service over that organizer. The constructor then
 * gives the organizer the scheduler. Hierarchy subscribers receive every change flag the scheduler
 * reports to its listeners.
 */
package com.ib.nia.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntConsumer;

import com.ib.nia.control.ControlContext;
import com.ib.nia.model.organizer.ModelOrganizer;
import com.ib.nia.model.task.TaskScheduler;
import com.ib.nia.refstore.RefStore;

/**
 * The option model of the session: the reference store, the model tree over it (ModelOrganizer),
 * the scheduler of its changes, its price service, and the subscribers to the model hierarchy.
 */
public final class NiaService {

    private static final NiaService INSTANCE = new NiaService();

    private final RefStore refStore = new RefStore(ControlContext.getInstance().getCalendar());
    private final ModelOrganizer organizer = new ModelOrganizer(refStore);
    private final TaskScheduler scheduler = new TaskScheduler();
    private final PriceService priceService = new PriceService(organizer);
    private final Map<TimeFlags, IntConsumer> hierarchySubscriptions = new ConcurrentHashMap<>();

    private NiaService() {
        organizer.setTaskScheduler(scheduler);
    }

    public static NiaService getInstance() {
        return INSTANCE;
    }

    public RefStore getRefStore() {
        return refStore;
    }

    public ModelOrganizer getOrganizer() {
        return organizer;
    }

    public TaskScheduler getTaskScheduler() {
        return scheduler;
    }

    public PriceService getPriceService() {
        return priceService;
    }

    /** The subscription takes note of every change of the model from now on. */
    public void subscribeHierarchy(TimeFlags subscription) {
        // The method reference is made once and kept, because removeListener needs this same
        // object. A fresh subscription::onChange made later would be a different object.
        IntConsumer listener = subscription::onChange;
        hierarchySubscriptions.put(subscription, listener);
        scheduler.addListener(listener);
    }

    public void unsubscribeHierarchy(TimeFlags subscription) {
        // Checked for null because a ConcurrentHashMap rejects null keys; an unknown or already
        // removed subscription does nothing.
        IntConsumer listener = subscription == null ? null : hierarchySubscriptions.remove(subscription);
        if (listener != null) {
            scheduler.removeListener(listener);
        }
    }
}
