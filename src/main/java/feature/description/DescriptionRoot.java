/*
 * A root description bound to a contract supplier: getListener gives the DescriptionListener to
 * add to a selection, and handleSelection reads the supplier and dispatches that contract to all
 * rows. find returns, in child order, the direct children whose tag is set and that the matcher
 * accepts.
 */
package feature.description;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import jclient.Contract2;

import feature.selector.SelectionListener;

/**
 * The top of a description that follows a selection: each change of the selection dispatches the
 * selected contract to the rows again.
 */
public class DescriptionRoot extends Description {

	private final Supplier<Contract2> selection;
	private final SelectionListener listener = new DescriptionListener(this);

	public DescriptionRoot(DescriptionContext context, Supplier<Contract2> selection) {
		super(context);
		this.selection = selection;
	}

	/** The listener to add to the selection this root follows. */
	public SelectionListener getListener() {
		return listener;
	}

	static void handleSelection(DescriptionRoot root) {
		root.dispatch(root.selection.get());
	}

	/** The rows whose tag has this name. */
	public List<Description> find(String name) {
		return find(new TagNameMatcher(this, name));
	}

	List<Description> find(DescriptionMatcher matcher) {
		List<Description> found = new ArrayList<>();
		for (Description d : getChildren()) {
			// Only direct children are searched, and rows without a tag are skipped before the
			// matcher sees them.
			if (d.getTag() != null && matcher.matches(d)) {
				found.add(d);
			}
		}
		return found;
	}
}
