/*
 * Bundles what a fundamentals window shows: its view context, the contract description model and
 * the window content. It passes content changes on to registered callbacks. The static helpers
 * build the scrolling layout, with the description above the table panel on the theme's row
 * background. They also build a task that lays that layout out and paints it again.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.AbstractContent;

import feature.company.fundamentals.logic.ViewContext;
import feature.description.Description;
import feature.description.DescriptionPanel;

import veldaren.plaf.UiTheme;

/**
 * The window side of a fundamentals panel: the contract description it shows, the view's context
 * and content; listeners hear when the panel's content changed.
 */
public class FundamentalsView {

	private final ViewContext context;
	private final Description descriptionModel;
	private final AbstractContent content;
	/**
	 * Copy-on-write, so a callback can add a listener while contentChanged runs without a
	 * ConcurrentModificationException. The loop then works on the list as it was when the loop
	 * began.
	 */
	private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

	public FundamentalsView(ViewContext context, Description descriptionModel, AbstractContent content) {
		this.context = context;
		this.descriptionModel = descriptionModel;
		this.content = content;
	}

	public ViewContext getContext() {
		return context;
	}

	public Description getDescriptionModel() {
		return descriptionModel;
	}

	public AbstractContent getContent() {
		return content;
	}

	/**
	 * Listeners are never removed, and a runnable added twice runs twice.
	 */
	public void addListener(Runnable l) {
		listeners.add(l);
	}

	/** The panel laid out its content again. */
	public void contentChanged() {
		// Runs each callback on the calling thread in the order they were added; one that throws
		// stops the rest.
		for (Runnable l : listeners) {
			l.run();
		}
	}

	/** A scroll pane of the description above the table panel. */
	static JScrollPane createScrollPane(JPanel tablePanel, DescriptionPanel description) {
		// The background is set on the inner panel so that gaps around the description and the
		// table take the theme's row colour.
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(backgroundColor());
		panel.add(description, BorderLayout.NORTH);
		panel.add(tablePanel, BorderLayout.CENTER);
		return new JScrollPane(panel);
	}

	/** Lays out and paints the table panel and its scroll pane again. */
	static Runnable createRefreshTask(JScrollPane scrollPane, JPanel tablePanel) {
		// The table panel is revalidated first, then the scroll pane it sits in, and repaint then
		// draws the result.
		return () -> {
			tablePanel.revalidate();
			scrollPane.revalidate();
			scrollPane.repaint();
		};
	}

	/**
	 * Read from the theme on every call, so a theme change shows in panels built afterwards.
	 */
	static Color backgroundColor() {
		return UiTheme.instance().getRowBackground();
	}
}
