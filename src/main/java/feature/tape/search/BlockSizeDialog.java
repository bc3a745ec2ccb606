/*
 * A modal dialog whose OK button stores the spinner's value in a static size shared by every
 * instance, which getBlockSize reads from anywhere. Each new dialog starts at the last confirmed
 * size. Closing without OK leaves the size unchanged.
 */
package feature.tape.search;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import feature.tape.navigation.FilterNavigationState;

/**
 * Asks the size from which a trade counts as a block (the block filters of the tape use it).
 */
public class BlockSizeDialog extends JDialog {

	/** The block size the block filters use. */
	private static volatile int blockSize = 10000;

	private final FilterNavigationState navigation;
	/**
	 * Accepts 1 up to Integer.MAX_VALUE in steps of 100, starting at the static size in force when
	 * this dialog is built.
	 */
	private final JSpinner size = new JSpinner(new SpinnerNumberModel(blockSize, 1, Integer.MAX_VALUE, 100));

	public BlockSizeDialog(JFrame owner, FilterNavigationState navigation) {
		super(owner, "Block size", true);
		this.navigation = navigation;
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			// The field is volatile, so a later read on any thread sees the new value; for
			// example, confirming 25000 makes getBlockSize return 25000.
			blockSize = ((Number) size.getValue()).intValue();
			dispose();
		});
		JPanel row = new JPanel(new FlowLayout());
		row.add(new JLabel("Block size"));
		row.add(size);
		getContentPane().add(row, BorderLayout.CENTER);
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(ok);
		getContentPane().add(south, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public FilterNavigationState getNavigation() {
		return navigation;
	}

	public static int getBlockSize() {
		return blockSize;
	}
}
