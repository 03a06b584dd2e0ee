/*
 * Represents one tree node linked to its parent and children; equals and hashCode use only its id
 * and parent id. Expansion and selection state live on each node. Collapsing cascades down.
 * Selection cascades down through selected() and unSelected() and up through the private propagate
 * methods, which keep each parent's selectedChildren set in step. Each selection change goes
 * through setSelectStatus, which notifies the node's own listener.
 */
package com.belvaro.adapterlib.tree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A node of the tree.
 */
public class Node
{
	enum SelectStatus{
		ALL, NONE, PART
	}
	
	public Node()
	{
	}
	
	public Node(long id, long pId, Object data)
	{
		setId(id);
		setpId(pId);
		setData(data);
	}

	/**
	 * Id of the parent node
	 */
	public long pId = 0;
	/**
	 * Id of this node
	 */
	public long id;

	/**
	 * Display depth; 0 means it is derived from the parent
	 */
	public int level = 0;
	/**
	 * Whether the node is expanded
	 */
	public boolean expanded = false;
	/**
	 * Parent node
	 */
	public Node parent;
	
	public Object data;

	/**
	 * Child nodes
	 */
	public List<Node> children = new ArrayList<Node>();
	/**
	 * Child nodes that are currently selected
	 */
	public Set<Node> selectedChildren = new HashSet<Node>();
	public boolean selected;
	public INodeSelectListener selectListener;
	
	public List<Node> getChildren() {
	    return children;
	}
	
	public Object getData() {
    	return data;
    }

	public long getId() {
	    return id;
	}

    public int getLevel()
    {
    	// A stored level of 0 is computed from the parents: a root gives 0, its child 1, a
    	// grandchild 2. Any non-zero stored level is returned as is.
    	return level == 0 ? (parent == null ? 0 : parent.getLevel() + 1) : level;
    }

	public Node getParent() {
        return parent;
    }

   
	public long getpId() {
	    return pId;
	}

	@Override
	public int hashCode()
	{
		// Folds each 64-bit id to 32 bits the way Long.hashCode does and combines them with 31,
		// matching equals, which compares only id and pId.
		return (int)(id ^ (id >>> 32)) * 31 + (int)(pId ^ (pId >>> 32));
	}

	public boolean isExpand() {
	    return expanded;
	}

	public boolean isLeaf()
	{
		return children.size() == 0;
		}
	
	public boolean isParentExpand()
	{
		if(parent == null)
			return false;
		return parent.isExpand();
	}
	
	 public boolean isRoot()
	{
		return parent == null;
	}

    public boolean isSelected() {
    	return selected;
    }

	/**
	 * Order matters: this node and all descendants are marked first, then ancestors are updated
	 * through this node's parent.
	 */
	public void selected(){
		setSelectStatus(true);
		selectChildren();
		propagateSelect(this);
	}

	public void setChildren(List<Node> children) {
	    this.children = children;
	}

	public void setData(Object data) {
    	this.data = data;
    }

	/**
	 * Collapsing a node also collapses all of its descendants
	 */
	public void setExpand(boolean expanded)
	{
		this.expanded = expanded;
		// Expanding changes only this node; children keep their own state.
		if(!expanded){for (Node node : children)
		{
			node.setExpand(expanded);
		}}
	}
	
	public void setId(long id) {
        this.id = id;
    }

	public void setLevel(int level) {
	    this.level = level;
	}
	
	public void setNodeSelectListener(INodeSelectListener selectListener) {
    	this.selectListener = selectListener;
    }
	
	public void setParent(Node parent) {
        this.parent = parent;
    }

	public void setpId(long pId) {
	    this.pId = pId;
	}
	 /**
	  * Unlike selected(), children are left untouched; only this node and its ancestors change.
	  */
	 public void setSelected(boolean selected){
		setSelectStatus(selected);
		if(selected) {
			propagateSelect(this);
		} else {
			propagateDeselect(this);
		}
	}
	 
	 public void unSelected(){
			setSelectStatus(false);
			deselectChildren();
			propagateDeselect(this);
	 }

	private void propagateSelect(Node node){
		Node parent = node.getParent();
		if (parent == null) return;
		// A parent is marked selected as soon as any one child is. The grandparent is reached only
		// once every child of the parent is in selectedChildren, e.g. on the third of three
		// children.
		parent.setSelectStatus(true);
		// A child that is already counted ends the walk here.
		if(parent.selectedChildren.contains(node)) return;
		parent.selectedChildren.add(node);
		int totalCount = parent.getChildren().size();
		if (parent.selectedChildren.size() == totalCount) {
			Node grandParent = parent.getParent();
			if (grandParent != null) {
				grandParent.propagateSelect(parent);
			}
		}

	}

	private void propagateDeselect(Node node){
		Node parent = node.getParent();
		if (parent == null) return;
		parent.selectedChildren.remove(node);
		// The parent is cleared only when its last selected child leaves, and only then is the
		// deselection passed on to the grandparent.
		if (parent.selectedChildren.size() == 0) {
			parent.setSelectStatus(false);
			Node grandParent = parent.getParent();
			if (grandParent != null) {
				grandParent.propagateDeselect(parent);
			}
		}
	}

	private void selectChildren(){
		List<Node> children = this.getChildren();
		for (Node n : children) {
			// Filling selectedChildren during the cascade keeps the counts that propagateDeselect
			// relies on in step.
			selectedChildren.add(n);
			n.setSelectStatus(true);
			// select below descendants
			n.selectChildren();
		}
	}

	private void deselectChildren(){
		List<Node> children = this.getChildren();
		for (Node n : children) {
			n.setSelectStatus(false);
			selectedChildren.remove(n);
			// deselect below descendants
			n.deselectChildren();
		}
	}

	public void setSelectStatus(boolean selected) {
		this.selected = selected;
		// Fires on every call, even when the value is unchanged.
		if(selectListener!=null) 
			selectListener.onNodeSelectChanged(this, data, selected);
	}

	@Override
    public boolean equals(Object o) {
    	if(this==o)return true;
    	if(o!=null){
    		Class clazz = o.getClass();
    		// Requires an exact class match, so an instance of a Node subclass never equals a
    		// plain Node, even with the same ids.
    		if(Node.class==clazz){
    			Node other = (Node) o;
    			if(id!=other.id)return false;
    			if(pId!=other.pId)return false;
    			return true;
    		}
    	}
    	return false;
    }
}
