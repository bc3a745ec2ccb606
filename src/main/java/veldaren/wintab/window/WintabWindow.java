/*
 * Opens and tracks the frames of one wintab tab class for the window delegate. createFrame makes a
 * tab from a subclass presentation by reflection, puts it in a new or given window slot and
 * records the frame in frames under its chart source. openWindow reuses a recorded frame unless a
 * saved tab is being restored. Closable and resizable are kept for new frames and pushed to open
 * ones, while state changes reach only open frames. Frames that are no longer displayable are
 * dropped from the map whenever it is searched.
 */
package veldaren.wintab.window;

import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.util.Set;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;

import belvalio.AbstractContent;
import belvalio.chart.ChartSource;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.WindowDelegate;

import pelbetec.selection.SelectionGroup;

import solleza.ChartContext;

import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabTab;

import trader.common.WindowSlot;
import trader.common.factory.ClassRegistry;
import trader.constrained.ConstrainedFrameOption;
import trader.constrained.FrameConstraints;
import trader.tab.TabModel;

/**
 * Opens the windows of one kind of wintab tab (e.g. the time and sales tape) for the charts that
 * ask for them: each window holds one tab of the tab class, made from a presentation the subclass
 * creates, in a window slot of the slot type; a chart source already shown keeps its window.
 */
public abstract class WintabWindow<T extends WintabTab> implements WindowDelegate {

	/**
	 * Shared by every subclass, so slot ids are unique across all these delegates in the process
	 * and start at 1.
	 */
	private static final AtomicInteger SLOT_IDS = new AtomicInteger();

	/** The slot the next window is opened in, when one is given (e.g. a restored layout's). */
	public static class SlotProvider {
		/**
		 * Holds at most one slot; a slot set twice before being taken replaces the first.
		 */
		private WindowSlot slot;

		public boolean hasSlot() {
			return slot != null;
		}

		/** Takes the slot given. */
		public WindowSlot getSlot() {
			// Hands the slot over once: it is cleared, so the next window gets a fresh slot unless
			// another is set.
			WindowSlot s = slot;
			slot = null;
			return s;
		}

		public void setSlot(WindowSlot slot) {
			this.slot = slot;
		}
	}

	/** The tab classes whose windows this delegate opens. */
	private static final class TabRegistry implements ClassRegistry {
		private final Set<Class> classes = ConcurrentHashMap.newKeySet();

		@Override
		public boolean contains(Class clazz) {
			return classes.contains(clazz);
		}

		@Override
		public void register(Class clazz) {
			classes.add(clazz);
		}
	}

	private final String title;
	private final TabRegistry registry = new TabRegistry();
	private boolean closable = true;
	private boolean resizable = true;
	private final Class<T> tabClass;
	private final int slotType;
	private final SlotProvider slotProvider = new SlotProvider();
	/**
	 * Keyed by chart source, with ChartSource.NONE standing for no source.
	 */
	private final Map<ChartSource, TabModel> frames = new ConcurrentHashMap<>();

	protected WintabWindow(String title, Class<T> tabClass, int slotType) {
		this.title = title;
		this.tabClass = tabClass;
		this.slotType = slotType;
		registry.register(tabClass);
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public ClassRegistry getFactory() {
		return registry;
	}

	/** A new window for the page's tape. */
	@Override
	public TabModel createTapeView(PageTableModel model) {
		TabModel frame = createFrame(createSlot(), null);
		configureFrame(frame, null);
		return frame;
	}

	@Override
	public boolean isOpen() {
		// Drops frames that are no longer displayable, such as disposed ones, before answering.
		frames.values().removeIf(f -> !f.isDisplayable());
		return !frames.isEmpty();
	}

	@Override
	public void applySettings(ChartSource settings, SelectionGroup group) {
		linkChart(settings, group);
	}

	@Override
	public void close() {
		// Disposes every tracked frame and then empties the map, so isOpen answers false
		// afterwards.
		for (TabModel f : frames.values()) {
			f.dispose();
		}
		frames.clear();
	}

	@Override
	public void setClosable(boolean closable) {
		// Kept so that createFrame applies it to frames opened later.
		this.closable = closable;
		for (TabModel f : frames.values()) {
			f.setDefaultCloseOperation(closable ? javax.swing.WindowConstants.DISPOSE_ON_CLOSE : javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		}
	}

	@Override
	public void setMaximized(boolean maximized) {
		for (TabModel f : frames.values()) {
			f.setExtendedState(maximized ? Frame.MAXIMIZED_BOTH : Frame.NORMAL);
		}
	}

	@Override
	public void restore() {
		for (TabModel f : frames.values()) {
			f.setExtendedState(Frame.NORMAL);
		}
	}

	@Override
	public void minimize() {
		for (TabModel f : frames.values()) {
			f.setExtendedState(Frame.ICONIFIED);
		}
	}

	@Override
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
		for (TabModel f : frames.values()) {
			f.setResizable(resizable);
		}
	}

	/** Whether an open window must be refreshed when its chart changes. */
	public boolean isRefreshRequired() {
		return false;
	}

	/** How the windows may be sized; null for no constraint. */
	protected abstract FrameConstraints createConstraints();

	/** The option the user's choice for these windows is kept under. */
	protected abstract ConstrainedFrameOption getFrameOption();

	/** Whether all charts share one window. */
	protected boolean isSingleInstance() {
		// Default true: findFrame then returns any open frame whatever the chart source, so all
		// charts share one window.
		return true;
	}

	/** The presentation of a new window's tab. */
	protected abstract WintabContext createPresentation();

	/** The presentation of a tab restored from saved content. */
	protected abstract WintabContext createContentPresentation(AbstractContent content);

	/** Sets a new window up: its title and the constraints' minimum size. */
	protected void configureFrame(TabModel frame, SelectionGroup group) {
		frame.setTitle(title);
		FrameConstraints constraints = createConstraints();
		// Only a minimum size is applied; the title comes from the delegate, not from the tab.
		if (constraints != null && constraints.getMinimumSize() != null) {
			frame.setMinimumSize(constraints.getMinimumSize());
		}
	}

	/** Opens (or brings up) the window of the chart source. */
	@Override
	public JFrame openWindow(ChartContext context, String invokingAction, Object presentation, SelectionGroup requestor,
		ChartSource ca, TimeZone timeZone, long startTime, long endTime, long tzDelta) {
		// While a saved tab is being restored no frame is reused, so the restored tab always gets
		// a window of its own. Otherwise the source's frame, or any frame in single-instance mode,
		// is brought to the front.
		TabModel frame = restored == null ? findFrame(ca) : null;
		if (frame == null) {
			// A slot handed in through the slot provider is used once; otherwise a fresh slot of
			// this delegate's type is made.
			frame = createFrame(getSlotProvider().hasSlot() ? getSlotProvider().getSlot() : createSlot(), ca);
			configureFrame(frame, requestor);
		}
		frame.setVisible(true);
		frame.toFront();
		return frame;
	}

	/** The saved content the next window's tab is built from (restore); null for a new tab. */
	private AbstractContent restored;

	/** Reopens a saved tab, built from its content (createContentPresentation), in a window of its own on the chart source, where it was and in its group. */
	public void restore(AbstractContent content, ChartSource ca) {
		// restored steers openWindow and createFrame for this one call. The finally clears it even
		// when opening throws, so later windows get new tabs.
		restored = content;
		TabModel frame;
		try {
			frame = (TabModel) openWindow(null, null, null, null, ca, TimeZone.getDefault(), 0, 0, 0); // linkChart's, for the window it opens
		} finally {
			restored = null;
		}
		if (frame != null) {
			frame.setVisible(false); // placed while hidden: shown (packed) at 0,0 first, a window moved soon after can come back there (FeatureSupport.openChart)
			frame.setBounds(frame.getSettings().getBounds());
			frame.setWindowGroup(frame.getSettings().getWindowGroup());
			frame.setVisible(true);
		}
	}

	/** Opens the window of the chart source for the selection that asked for it. */
	protected void linkChart(ChartSource ca, SelectionGroup group) {
		// The returned frame is discarded; the only effect is opening or raising it.
		openWindow(null, null, null, group, ca, TimeZone.getDefault(), 0, 0, 0);
	}

	protected ClientApp getMainApp() {
		return ClientApp.getInstance();
	}

	/** The open window of the chart source (of any source when the windows are single); null if none. */
	protected TabModel findFrame(ChartSource ca) {
		frames.values().removeIf(f -> !f.isDisplayable());
		if (isSingleInstance()) {
			return frames.isEmpty() ? null : frames.values().iterator().next();
		}
		return ca == null ? null : frames.get(ca);
	}

	protected SlotProvider getSlotProvider() {
		return slotProvider;
	}

	protected WindowSlot createSlot() {
		WindowSlot slot = new WindowSlot(SLOT_IDS.incrementAndGet());
		slot.setSlotType(slotType);
		return slot;
	}

	/** A new window in the slot, holding a new tab of the tab class, for the chart source. */
	protected TabModel createFrame(WindowSlot slot, ChartSource ca) {
		// The choice of presentation decides how the tab is built: from restored content during
		// restore, fresh otherwise.
		T tab = createTab(restored != null ? createContentPresentation(restored) : createPresentation());
		// A tab that is also a WindowTab supplies its own frame; any other tab gets a plain
		// TabModel titled with the delegate's title.
		TabModel frame = tab instanceof WindowTab ? ((WindowTab) tab).createFrame() : new TabModel(title);
		frame.takeSlot(restored); // a slot of its own, so it keeps its own settings (a restored tab: the slot it was saved in)
		frame.addTab(tab);
		frame.setResizable(resizable);
		frame.setDefaultCloseOperation(closable ? javax.swing.WindowConstants.DISPOSE_ON_CLOSE : javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		slot.setWindow(frame);
		frames.put(ca == null ? ChartSource.NONE : ca, frame);
		return frame;
	}

	/** A tab of the tab class for the presentation (its one-argument constructor that takes it). */
	private T createTab(WintabContext presentation) {
		// Takes the first public constructor with a single parameter that accepts the
		// presentation. getConstructors returns them in no fixed order, so a class with two such
		// constructors may get either.
		for (Constructor<?> c : tabClass.getConstructors()) {
			Class<?>[] types = c.getParameterTypes();
			if (types.length == 1 && types[0].isInstance(presentation)) {
				try {
					return tabClass.cast(c.newInstance(presentation));
				} catch (ReflectiveOperationException e) {
					// Construction failures, including an exception thrown by the constructor
					// itself, surface as IllegalStateException with the cause attached.
					throw new IllegalStateException("Cannot make a " + tabClass.getName(), e);
				}
			}
		}
		// Reached when no constructor fits, for example a tab class whose only constructor takes a
		// different context type.
		throw new IllegalStateException(tabClass.getName() + " takes no " + presentation.getClass().getName());
	}
}
