/*
 * Pairs a control with a notifier, both final and set at construction. Whoever holds the
 * subscription can therefore reach both again when unsubscribing.
 */
package nia.pdf;

import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.service.TimeFlags;

/**
 * The subscription PdfControlImpl makes with the NiaService for one model hierarchy notifier
 * (requestModelHierarchy), and hands back to unsubscribeHierarchy when that notifier is removed.
 */
class HierarchySubscription extends TimeFlags
{
	private final PdfControlImpl control;
	private final PdfControlIf.HierarchyNotifierIf notifier;

	HierarchySubscription( PdfControlImpl control, PdfControlIf.HierarchyNotifierIf notifier) {
		this.control = control;
		this.notifier = notifier;
	}

	/** The control the subscription was made through. */
	PdfControlImpl getControl() {
		return control;
	}

	/** The notifier told of the hierarchy. */
	PdfControlIf.HierarchyNotifierIf getNotifier() {
		return notifier;
	}
}
