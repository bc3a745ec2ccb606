package com.ib.nia.model.organizer;

import com.ib.nia.refstore.RefStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

/**
 * Tree node whose children are kept in a map sorted by key(). Siblings therefore need mutually
 * comparable keys, and two children with equal keys cannot coexist.
 */
public abstract class CurveNode
{
	private CurveNode parent;
	private final TreeMap<Object, CurveNode> childrenByKey = new TreeMap<>();
	private final ModelOrganizer owner;
	private ArrayList<CurveNode> childList = new ArrayList<>();

	public static boolean strictMode = false;

	public CurveNode(ModelOrganizer owner)
	{
		this.owner = owner;
	}

	/**
	 * detach self from parent's children.
	 */
	public void detach()
	{
		// Only unlinks this node from its parent. Its own children and its parent reference are
		// left as they are.
		if(parent != null)
			parent.removeChild(this);
	}

	/**
	 * insert a child into this node's children collection
	 */
	protected void addChild(CurveNode node)
	{
		// A child whose key equals an existing one replaces it, and the replaced node keeps its
		// parent link.
		childrenByKey.put(node.key(), node);
		node.setParent(this);
	}

	/**
	 * remove a child from this node's children collection, but don't actually release any underlying objects...
	 */
	public void removeChild(CurveNode node)
	{
		// Removal goes by key, so any child with an equal key is removed. The removed node's
		// parent link is not cleared.
		childrenByKey.remove(node.key());
	}

	public Collection<CurveNode> children()
	{
		return childrenByKey.values();
	}

	public Collection<CurveNode> getChildren()
	{
		return children();
	}

	/** @return whether the node has nothing under it any more */
	public boolean isEmpty()
	{
		return isLeaf();
	}

	/** Drops what the node and the nodes under it keep for the model (scheduled updates, channels). */
	public void invalidate()
	{
		for (CurveNode node : new ArrayList<>(children()))
			node.invalidate();
	}

	/** Takes the node out of the tree, invalidated. */
	public void dispose()
	{
		invalidate();
		detach();
	}

	public boolean isLeaf()
	{
		// childList is separate from the keyed children, so a node is a leaf only when both are
		// empty.
		return	childrenByKey.isEmpty() && childList.isEmpty();
	}

	public boolean hasChild(CurveNode child)
	{
		return childrenByKey.containsKey(child.key());
	}

	public CurveNode getChild(Object key)
	{
		return childrenByKey.get(key);
	}

	/**
	 * returns the unique key which this item can be sorted by, within its parent node.
	 */
	public abstract Object key();

	/**
	 * diagnosis function - serialize a node in xml format.
	 */
	protected void writeTo(XmlValidation.XmlType xmlType, XmlWriter writer)
	{
		appendXml(xmlType, writer);
	}

	/**
	 * The node's own element around its children; a node without an element of its own writes its
	 * children only.
	 */
	protected void appendXml(XmlValidation.XmlType xmlType, XmlWriter writer)
	{
		writeChildren(xmlType, writer);
	}

	/**
	 * loop over this nodes children, appending their xml to this indent level
	 */
	protected void writeChildren(XmlValidation.XmlType xmlType, XmlWriter writer)
	{
		writer.increaseIndent();
		for (CurveNode node : children())
		{
			node.writeTo(xmlType, writer);
		}
		writer.decreaseIndent();
	}

	protected RefStore getStore()
	{
		return owner.getRefStore();
	}

	public CurveNode getParent()
	{
		return parent;
	}

	public void setParent(CurveNode parent)
	{
		this.parent = parent;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality and hash follow key() alone, so nodes in different subtrees with equal keys
		// compare equal.
		return
				obj == this ||
						obj instanceof CurveNode &&
								key().equals(((CurveNode) obj).key());
	}

	@Override
	public int hashCode()
	{
		return key().hashCode();
	}

	@Override
	public String toString()
	{
		return key().toString();
	}

	public ModelOrganizer getOwner() {
		return owner;
	}

	public void addToList(CurveNode node) {
		childList.add(node);
	}

	public void removeFromList(CurveNode node) {
		childList.remove(node);
	}

	public ArrayList<CurveNode> getList() {
		return childList;
	}


}
