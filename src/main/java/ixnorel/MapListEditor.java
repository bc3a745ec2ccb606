/*
 * Base for editors of a MapListModel: it keeps the model given at construction and leaves to each
 * subclass what onOk does with the edited list.
 */
package ixnorel;

import jfa.MapListModel;

/**
 * An editor of the list held by a map-list model (e.g. the trusted API addresses of the
 * configuration): subclasses take the edited list back in onOk().
 */
public abstract class MapListEditor
{
	private final MapListModel model;

	protected MapListEditor( MapListModel model) {
		this.model = model;
	}

	/** The model being edited. */
	public MapListModel getModel() {
		return model;
	}

	/** Called when the user accepts the edit. */
	public abstract void onOk();
}
