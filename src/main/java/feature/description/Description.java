/*
 * A tree node: rows given to add are kept in order in a copy-on-write list, and each add runs
 * every registered listener with no argument, so a listener must read getChildren again to see the
 * change. dispatch pushes a contract down to every row recursively, where subclasses such as
 * RowFilter react to it. The copy-on-write lists let rows and listeners change while another
 * thread iterates them, since each loop walks a snapshot.
 */
package feature.description;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Contract2;

import trader.common.tag.ActionGroup;

/**
 * A node of a contract's description as the description window shows it: a tag and the rows
 * under it, in the order they were added. Rows may arrive after the description is shown (answers
 * to requests); the listeners hear of each one.
 */
public class Description implements DescriptionNode {

	/**
	 * Shared zero-length array; passing it to toArray makes the list allocate a result of the
	 * right size and type.
	 */
	public static final Description[] EMPTY = new Description[0];

	private final DescriptionContext context;
	private final ActionGroup tag;
	private final List<Description> children = new CopyOnWriteArrayList<>();
	private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
	private int conid;

	protected Description() {
		this(null, null);
	}

	public Description(DescriptionContext context) {
		this(context, null);
	}

	protected Description(DescriptionContext context, ActionGroup tag) {
		this.context = context;
		this.tag = tag;
	}

	public DescriptionContext context() {
		return context;
	}

	public ActionGroup getTag() {
		return tag;
	}

	public int getConid() {
		return conid;
	}

	public void setConid(int conid) {
		this.conid = conid;
	}

	public void add(Description row) {
		children.add(row);
		for (Runnable l : listeners) {
			l.run();
		}
	}

	public Description[] getChildren() {
		return children.toArray(EMPTY);
	}

	/** Passes the contract on to every row, which takes what it shows from it. */
	public void dispatch(Contract2 contract) {
		for (Description d : children) {
			d.dispatch(contract);
		}
	}

	public void addListener(Runnable l) {
		listeners.add(l);
	}

	public void removeListener(Runnable l) {
		listeners.remove(l);
	}
}
