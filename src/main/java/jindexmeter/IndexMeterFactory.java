/*
 * Manages one lazily created index meter frame that holds at most one IndexMeterPanel. open
 * replaces the panel unless the same contract is already shown. Closing the frame destroys the
 * panel and forgets the frame. The registry reports whether that window is open and brings it
 * forward. Every change to m_frame and m_panel goes through ArrayUtils.runOnEdt.
 */
package jindexmeter;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.factory.ClassRegistry;
import trader.common.tag.Tags;

/**
 * Makes the index meter feature; ApplicationFactory registers it with its feature tabs.
 * The feature has one index meter window: open(contract) shows the contract's meter in it (opened
 * when none is), and its registry lets the page locator find the open window (by IndexMeterPanel,
 * or by no class: the feature's window) and bring it forward.
 */
public class IndexMeterFactory implements IndexMeter
{
	private JFrame m_frame;
	private IndexMeterPanel m_panel;

	private final ClassRegistry m_windows = new ClassRegistry() {
		@Override
		public boolean contains(Class clazz) {
			// The field is read once into a local so the null check and the class test see the
			// same panel; a null class matches any open meter.
			IndexMeterPanel panel = m_panel;
			return panel != null && (clazz == null || clazz.isInstance(panel));
		}

		@Override
		public void register(Class clazz) {
			if (contains(clazz)) {
				ArrayUtils.runOnEdt(IndexMeterFactory.this::showWindow);
			}
		}
	};

	@Override
	public void open(Contract2 contract) {
		ArrayUtils.runOnEdt(() -> show(contract));
	}

	private void show(Contract2 contract) {
		// The same Contract2 instance (compared by identity) is already shown, so the window is
		// only brought forward and its subscriptions are kept.
		if (m_panel != null && m_panel.getContract() == contract) {
			showWindow();
			return;
		}
		if (m_frame == null) {
			m_frame = new JFrame();
			// Closing disposes the frame, which fires windowClosed. close then drops both panel
			// and frame, so the next open builds a new frame.
			m_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			m_frame.getContentPane().setLayout(new BorderLayout());
			m_frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					close();
				}
			});
		}
		if (m_panel != null) {
			// The old panel is destroyed before it is removed, so its market data subscriptions
			// end.
			m_panel.destroy();
			m_frame.getContentPane().remove(m_panel);
		}
		m_panel = new IndexMeterPanel(contract);
		m_frame.setTitle(Tags.INDEX_METER.getTranslated() + " - " + contract.getDescription());
		m_frame.getContentPane().add(m_panel, BorderLayout.CENTER);
		m_frame.pack();
		// The window is centred on the main frame only when it is not yet showing, so a visible
		// window keeps its place.
		if (!m_frame.isVisible()) {
			m_frame.setLocationRelativeTo(ClientApp.getMainFrame());
		}
		showWindow();
	}

	/** Shows the index meter window and brings it forward. */
	@Override
	public void showWindow() {
		if (m_frame != null && m_panel != null) {
			m_frame.setVisible(true);
			m_frame.toFront();
		}
	}

	/** The window was closed: its contract's market data stops. */
	private void close() {
		if (m_panel != null) {
			m_panel.destroy();
			m_frame.getContentPane().remove(m_panel);
			m_panel = null;
		}
		m_frame = null;
	}

	@Override
	public ClassRegistry getWindowCallbacks() {
		return m_windows;
	}

	@Override
	public void onFinish() {
		ArrayUtils.runOnEdt(() -> {
			if (m_frame != null) {
				// Disposing a shown frame fires windowClosed, which runs close and destroys the
				// panel.
				m_frame.dispose();
			}
		});
	}
}
