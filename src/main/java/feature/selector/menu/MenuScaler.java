/*
 * Animates the sizes of a menu's children between the start and end values, and grows the menu's
 * container to match. prepare wraps each child accepted by the subclass's shouldScale and by
 * ScaleSupport in a ScaledComponentInfo, and takes the widest preferred width as maxWidth. render
 * then sets each child's preferred size through the current SizeScaler, and resizes or moves the
 * container so it stays inside the root window and the monitor. finish clears the forced sizes.
 * componentInfos and originalSizes carry state from prepare to render and from one frame to the
 * next.
 */
package feature.selector.menu;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferStrategy;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ClientPopup;

import veldaren.plaf.ScaleSupport;

import jutils.ArrayUtils;
import jutils.thread.Animation;
import trader.workspace.predefined.MonitorConfiguration;
import trader.workspace.predefined.MonitorInfo;

/**
 * Performs the animation of the menu size.
 */
public abstract class MenuScaler<T extends JComponent> extends Animation<T>
{

	/** none scaler */
	public final static SizeScaler NONE_SCALER=new NoneSizeScaler();

	/** proportional scaler */
	public final static SizeScaler PROPORTIONAL_SCALER=new ProportionalSizeScaler();

	/** fixed scaler */
	public final static SizeScaler FIXED_SCALER=new FixedSizeScaler();

	/** key flags when component has switched to heavyweight */
	public static final String HEAVYWEIGHT_KEY="switch_to_heavyweight";

	protected int getMaxWidth()
	{
		return maxWidth;
	}

	protected int getBaseWidth()
	{
		return baseWidth;
	}

	protected Hashtable<JComponent,ScaledComponentInfo> getComponentInfos()
	{
		return componentInfos;
	}

	protected Hashtable<JComponent,Dimension> getOriginalSizes()
	{
		return originalSizes;
	}

	protected SizeScaler getScaler()
	{
		return scaler;
	}

	protected JComponent getTarget()
	{
		return ((JComponent)(getComponent()));
	}

	/**
	 * Simple construction
	 * @param comp_ The animated component
	 * @param start_ The start value
	 * @param end_ The end value
	 */
	public MenuScaler(final T comp_,final int start_,
		final int end_)
	{
		super(comp_,start_,end_);
	}

	/**
	 * Render the custom ui with the current value
	 * @param value_ The current animated value
	 * @see          Animation#render
	 */
	@Override
	protected void render(final double value_)
	{
		// Both tables are created only in prepare, so a render before the first prepare does
		// nothing.
		if (componentInfos==null)
			return;
		final Object[] widgets=componentInfos.keySet().toArray();
		JWindow jw=null;
		Window root_wnd=null;
		final Component target_comp=getComponent();
		Dimension menu_size;
		// A popup in a JWindow grows that window's root pane, and any other popup grows its parent
		// panel, skipping the frame if it has none. A non-popup component is measured directly.
		if (target_comp instanceof JPopupMenu)
		{
			final JPopupMenu target_menu=(JPopupMenu)(getComponent());
			jw=(JWindow)(SwingUtilities.getAncestorOfClass(JWindow.class,target_menu));
			root_wnd=SwingUtilities.getWindowAncestor(target_menu);
			final JRootPane rp=target_menu.getRootPane();
			if (jw!=null)
				menu_size=rp.getSize();
			else
			{
				if ((target_menu.getParent()==null))
					return;
				menu_size=target_menu.getParent().getSize();
			}
		}
		else
			menu_size=((JComponent)(getComponent())).getSize();
		for(int i=0;(i<widgets.length);i++)
		{
			final JComponent comp=(JComponent)(widgets[i]);
			final ScaledComponentInfo data=componentInfos.get(comp);
			Dimension orig_dimension=originalSizes.get(comp);
			// originalSizes holds the size the previous frame gave each child. On the first frame
			// it falls back to the preferred size, or to zero when running forward at value 0, so
			// the height delta below starts from what is currently shown.
			if ((orig_dimension==null))
			{
				if (isReversed())
					orig_dimension=data.getPreferredSize();
				else if (value_==0.0)
					orig_dimension=new Dimension(0,0);
				else
					orig_dimension=data.getPreferredSize();
			}
			final Dimension new_dimension=scaler.scale(data.getPreferredSize(),((JComponent)(getComponent())),value_);
			comp.setPreferredSize(new_dimension);
			if (((data.getMinimumSize())!=null))
				comp.setMinimumSize(scaler.scale(data.getMinimumSize(),(JComponent)(getComponent()),value_));
			// Width is interpolated linearly: baseWidth 100, maxWidth 160 and value 0.5 give
			// 100+60*0.5=130. Height grows by each child's change since the last frame, e.g. 12 to
			// 20 adds 8.
			menu_size.width=((int)(baseWidth+((maxWidth-baseWidth)*value_)));
			menu_size.height+=(new_dimension.height-orig_dimension.height);
			originalSizes.put(comp,new_dimension);
		}
		if ((getComponent() instanceof JPopupMenu))
		{
			// The monitor is chosen from the main frame's bounds. Its full height limits the
			// bottom edge and its getSize height is checked last.
			final MonitorInfo monitor=(MonitorConfiguration.getInstance().findMonitor(ClientApp.getInstance().getMainFrame().getBounds()));
			final int height=(monitor.getFullSize().height);
			final int userHeight=(monitor.getSize().height);
			if (jw!=null)
			{
				final JRootPane rp=((JComponent)(getComponent())).getRootPane();
				final Point location=(jw).getLocation();
				// With full height 1080, y 900 and menu height 300, the window moves to y 780. It
				// stays put if the new y would be negative, but the root pane is resized either
				// way.
				if ((location.y+menu_size.height)>height)
				{
					location.y=(height-menu_size.height);
					if ((location.y>=0))
					{
						(jw).setLocation(location);
					}
					rp.getParent().setSize(menu_size);
					rp.setSize(menu_size);
					rp.revalidate();
				}
				else
				{
					rp.getParent().setSize(menu_size);
					rp.setSize(menu_size);
					rp.revalidate();
				}
				return;
			}
			final JPanel menuParent=(JPanel)(((JComponent)(getComponent())).getParent());
			// A ClientPopup is first lifted by its overrun of the root window: window height 600,
			// y 450 and menu height 200 lift it by 50.
			if (((getComponent()) instanceof ClientPopup))
				if ((root_wnd!=null))
					if ((menuParent.getParent()!=null))
					{
						final Point location=SwingUtilities.convertPoint(menuParent.getParent(),menuParent.getLocation(),root_wnd);
						if (((location.y+menu_size.height)>root_wnd.getSize().height))
							menuParent.setLocation(menuParent.getLocation().x,(menuParent.getLocation().y-((location.y+menu_size.height)-root_wnd.getSize().height)));
					}
			if ((root_wnd!=null)&&(menuParent.getParent()!=null))
			{
				final Point location=SwingUtilities.convertPoint(menuParent.getParent(),menuParent.getLocation(),root_wnd);
				// If the menu still overruns the window, it is resized and re-shown through
				// placeOnScreen instead of being moved.
				if (((location.y+menu_size.height)>root_wnd.getSize().height))
				{
					final Rectangle bounds=(menuParent.getBounds());
					bounds.height=menu_size.height;
					bounds.width=menu_size.width;
					this.placeOnScreen(bounds);
					return;
				}
				// In screen coordinates the panel is lifted by its overflow past the monitor's
				// full height. If that would push its top above 0, it goes through placeOnScreen
				// instead.
				SwingUtilities.convertPointToScreen(location,root_wnd);
				final int bottom=(location.y+(menu_size.height));
				if (bottom>height)
				{
					final Rectangle bounds=(menuParent.getBounds());
					bounds.y-=(bottom-(height));
					if (bounds.y<0)
					{
						bounds.setSize(menu_size);
						this.placeOnScreen(bounds);
						return;
					}
					menuParent.setLocation(bounds.getLocation());
				}
				// This compares the screen location computed before any lift at the previous step.
				if (((location.y+(menu_size.height))>userHeight))
				{
					this.placeOnScreen(new Rectangle(menu_size));
					return;
				}
			}
			// No other case applied, so the container takes the new size and a MenuProvider is
			// told.
			menuParent.setSize(menu_size);
			menuParent.revalidate();
			if (((getComponent()) instanceof MenuProvider))
				((MenuProvider)(getComponent())).sizeChanged();
			return;
		}
		((JComponent)(getComponent())).updateUI();
	}

	/**
	 * Hides the component, resizes it and shows it again; meanwhile it is flagged with {@link #HEAVYWEIGHT_KEY}.
	 * @param bounds The new size
	 */
	protected void placeOnScreen(final Rectangle bounds)
	{
		final JComponent comp=(JComponent)(getComponent());
		comp.setSize(bounds.width,bounds.height);
		// The flag is set before hiding, so PopupVisibilityListener and PopupRefreshTask ignore
		// this hide.
		comp.putClientProperty(HEAVYWEIGHT_KEY,Boolean.TRUE);
		comp.setVisible(false);
		// When deferral is enabled and supported, ShowComponentTask does the re-show and the flag
		// is left set here. Otherwise the component is shown and the flag cleared at once.
		if (((ArrayUtils.isDeferEnabled()))&&(ArrayUtils.isDeferSupported()))
		{
			ArrayUtils.runLater(new ShowComponentTask(this,comp));
			return;
		}
		comp.setVisible(true);
		comp.putClientProperty(HEAVYWEIGHT_KEY,null);
	}

	/** The maximum width we can animate towards */
	private int maxWidth;

	/** The base width we start animate from */
	private int baseWidth;

	/** May the component animate itself? */
	protected abstract boolean shouldScale(JComponent comp_);

	/** The cached component wrappers against the menu */
	private Hashtable<JComponent,ScaledComponentInfo> componentInfos;

	/** The cached size of children components */
	private Hashtable<JComponent,Dimension> originalSizes;

	public void setScaler(final SizeScaler scaler_)
	{
		scaler=scaler_;
		start();
	}

	/**
	 * Create a custom ui for every contained component that should animate
	 * @see Animation#prepare
	 */
	@Override
	protected void prepare()
	{
		componentInfos=(new Hashtable<JComponent,ScaledComponentInfo>());
		originalSizes=(new Hashtable<JComponent,Dimension>());
		// Both widths start at the current width, and maxWidth can only grow below.
		maxWidth=(baseWidth=(((JComponent)(getComponent())).getWidth()));
		final JComponent menu=getTarget();
		final Window root_wnd=(SwingUtilities.getWindowAncestor(menu));
		if (root_wnd!=null)
		{
			final BufferStrategy bufferStrategy=root_wnd.getBufferStrategy();
			// A two-buffer strategy is requested only when none exists or it lacks
			// multi-buffering. A failure leaves the animation running without it.
			if ((bufferStrategy==null)||(!root_wnd.getBufferStrategy().getCapabilities().isMultiBufferAvailable()))
			{
				try
				{
					root_wnd.createBufferStrategy(2);
				}
				catch (final Exception e)
				{
					// failures to create the buffer strategy are ignored
				}
			}
		}
		for(int i=0;(i<menu.getComponentCount());i++)
		{
			final JComponent comp=(JComponent)(menu.getComponent(i));
			// Of the accepted children, only menus, menu items, labels, panels and separators get
			// an entry. A panel is wrapped with its layout instead of a UI.
			if ((shouldScale(comp))&&(ScaleSupport.isSupported(comp)))
			{
				ScaledComponentInfo data=null;
				if ((comp instanceof JMenu))
					data=(new ScaledComponentInfo(((JMenu)(comp)).getUI(),comp));
				else
					if ((comp instanceof JMenuItem))
						data=(new ScaledComponentInfo(((JMenuItem)(comp)).getUI(),comp));
					else
						if ((comp instanceof JLabel))
							data=(new ScaledComponentInfo(((JLabel)(comp)).getUI(),comp));
						else
							if ((comp instanceof JPanel))
								data=(new ScaledComponentInfo(comp.getLayout(),comp));
							else
								if ((comp instanceof JSeparator))
									data=(new ScaledComponentInfo(comp));
				if ((data!=null))
				{
					componentInfos.put(comp,data);
					// Preferred widths 80 and 140 with current width 100 give maxWidth 140.
					maxWidth=Math.max(maxWidth,data.getPreferredSize().width);
				}
			}
		}
	}

	public void changeScaler(final SizeScaler scaler_)
	{
		scaler=scaler_;
		restart();
	}

	/**
	 * Until a scaler is set, NONE_SCALER is used.
	 */
	private SizeScaler scaler=NONE_SCALER;

	public void reset()
	{
		// Reversed is cleared first, or finish would return early and keep the forced sizes.
		setReversed(false);
		finish();
	}

	/**
	 * Clears the sizes forced on the scaled children unless the animation runs reversed
	 */
	@Override
	protected void finish()
	{
		// A reversed run keeps the forced sizes. Otherwise, passing null lets Swing compute each
		// scaled child's sizes again.
		if (isReversed())
			return;
		for(int i=(0);(i<getTarget().getComponentCount());i++)
		{
			final JComponent comp=(JComponent)(getTarget().getComponent(i));
			if ((shouldScale(comp)))
			{
				comp.setPreferredSize(null);
				comp.setMaximumSize(null);
				comp.setMinimumSize(null);
			}
		}
	}
}
