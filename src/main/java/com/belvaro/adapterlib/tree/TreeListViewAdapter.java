/*
 * Adapts a flat list of tree nodes to an AdapterView. mAllNodes holds every node, and mNodes,
 * rebuilt by notifyDataSetChanged, keeps only roots and nodes whose parent is expanded, in
 * mAllNodes order. Each row is a shared wrapper layout: its header gets one indent image per
 * level, and its content container holds the item layout, filled by the subclass in convert.
 * Checked state is a separate set of long handles, by default row positions. Item clicks, long
 * clicks and row checkboxes toggle it, and getView(int, View) writes it back into the views.
 */
package com.belvaro.adapterlib.tree;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvaro.adapterlib.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TreeListViewAdapter extends BaseAdapter implements AdapterView.OnItemLongClickListener,
		android.widget.AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener
{
	public Context mContext;
	/**
	 * Nodes currently shown
	 */
	public List<Node> mNodes = new ArrayList<Node>();
	public LayoutInflater mInflater;
	/**
	 * All nodes of the tree
	 */
	public List<Node> mAllNodes;
	public int mItemLayoutId;
	/**
	 * Stays null until the first row reaches itemIncludesCheckBox(View); that row's answer is then
	 * reused for every row.
	 */
	public Boolean itemIncludesCheckBox;
	public AdapterView mAdapterView;
	public OnTreeNodeClickListener onTreeNodeClickListener;
	
	/**
	 * Handles come from positionToSelectionHandle, by default the row index in mNodes, so a mark
	 * belongs to a row position rather than to a node.
	 */
	public Set<Long> checkedItems = new HashSet<Long>();
	public android.widget.AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Raised only while getView sets a Checkable row's state, so any onCheckedChanged call that
	 * this triggers is ignored instead of being written back.
	 */
	public boolean ignoreCheckedListener;
	public static class ChildContentHolder{
		public View rootViewGroup = null;
		public ViewGroup preffixContainer = null;
		
		public ViewGroup headerContainer = null;
		
		public ViewGroup contentContainer = null;
		
		public View contentChild = null;
	}


	/**
	 * mDatas is kept by reference as mAllNodes and filtered once here; later changes to it show
	 * only after notifyDataSetChanged refilters.
	 */
	public TreeListViewAdapter(Bundle bundle,Context context, List<Node> mDatas,
			int itemLayoutId, int defaultExpandLevel)
	{
		mContext = context;
		mItemLayoutId = itemLayoutId;
		mAllNodes = mDatas;
		TreeHelper.filterVisibleNode(mAllNodes, mNodes);
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * A ListView puts its header rows first, so they are subtracted: with 2 headers, list position
	 * 5 becomes data position 3, and header positions become negative. Other AdapterView types are
	 * returned unchanged.
	 */
	private int correctPositionAccountingForHeader(AdapterView<?> parent, int position) {
		ListView listView = parent instanceof ListView ? (ListView)parent : null;
		int headerCount = (listView == null) ? 0 : listView.getHeaderViewsCount();
		return headerCount > 0 ? position - headerCount : position;
	}

	public abstract void convert(ChildContentHolder childViewHodler, int position, Node node);
	
	/**
	 * The wrapper and the item layout are inflated only for a new row; a recycled row reuses the
	 * holder stored in its tag.
	 */
	private ChildContentHolder getViewHolder(int position, View convertView, ViewGroup parent) { 
		ChildContentHolder childViewHodler;
		Node node = mNodes.get(position);
		
		if (convertView == null)
		{
			childViewHodler = new ChildContentHolder();
			convertView = mInflater.inflate(R.layout.list_content_item, parent, false);
			childViewHodler.rootViewGroup = convertView;
			childViewHodler.preffixContainer = (ViewGroup) convertView.findViewById(R.id.ll_profix_container);
			childViewHodler.headerContainer = (ViewGroup) convertView.findViewById(R.id.ll_header_container);
			childViewHodler.contentContainer = (ViewGroup) convertView.findViewById(R.id.ll_content_container);
			// With attachToRoot true, inflate returns the root, so contentChild is
			// contentContainer itself, now holding the item layout; findViewById on it still
			// reaches the item's views.
			childViewHodler.contentChild =  mInflater.inflate(mItemLayoutId, childViewHodler.contentContainer, true); 
			convertView.setTag(childViewHodler);
		} else
		{
			childViewHodler = (ChildContentHolder) convertView.getTag();
		}
		// A recycled row may have shown a node at another depth, so its indent images are cleared
		// before they are rebuilt.
		childViewHodler.headerContainer.removeAllViews();
		// one indent image per level below the first; the last one marks the branch
		for(int i =1; i< node.getLevel();i++){
			ImageView imageView = new ImageView(mContext);
			// For level 3, i runs over 1 and 2, giving bg_tree_out and then bg_tree_in; levels 0
			// and 1 get no image.
			if(i==node.getLevel() -1 ){
				imageView.setImageResource(R.drawable.bg_tree_in);
			}
			else{
				imageView.setImageResource(R.drawable.bg_tree_out);
			}
			childViewHodler.headerContainer.addView(imageView);
		}
		return childViewHodler;
	}

	@Override
	public int getCount()
	{
		return mNodes.size();
	}

	/**
	 * Convert the position of offset of ListView.getCheckedItemPositions() to the data position of 
	 * ListAdapter.getItem(). Normally it return the same position unless there is header/footer in ListView
	 * @param position
	 * @return
	 */
	public long positionToSelectionHandle(int position) {
		return position;
	}

	/**
	 * Determine if item at position on position of ListAdapter could be selected or not
	 * @param position
	 * @return true if item if selectable
	 */
	public boolean isItemCheckable(int position) {
		return true;
	}

	@Override
	public Node getItem(int position)
	{
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		return getView(position, getViewImpl(position, convertView,parent));
	}
	public View getViewImpl(int position, View convertView,
			ViewGroup parent) {
		ChildContentHolder childViewHolder = getViewHolder(position, convertView,parent);
		convert(childViewHolder, position, mNodes.get(position));
		return childViewHolder.rootViewGroup;
	}
	/** 
	* Expands or collapses the node at the given position
	* @param position position of the clicked node
	*/
	public void expandOrCollapse(int position) {
		Node n = mNodes.get(position);
		if (n != null)
		{
			if(n.isLeaf())
				return;
			n.setExpand(!n.isExpand());
			notifyDataSetChanged();
		}
	}
	

	@Override
	public void notifyDataSetChanged() {
		// mNodes is refilled from mAllNodes before observers are told, so every structural or
		// checked change rebinds rows against the current visible list.
		mNodes.clear();
		TreeHelper.filterVisibleNode(mAllNodes,mNodes);
		super.notifyDataSetChanged();
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(ignoreCheckedListener) return;
		setItemChecked((Integer)buttonView.getTag(), isChecked);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int dataPosition = correctPositionAccountingForHeader(parent, position);
		// The tree listener is called only for a position inside mNodes, so header rows skip it.
		if (onTreeNodeClickListener != null && dataPosition >= 0 && dataPosition < mNodes.size()) {
			onTreeNodeClickListener.onClick(this, mNodes.get(dataPosition), dataPosition);
		}
		if (!isItemCheckable(position)) {
			return;
		}

		long item = positionToSelectionHandle(correctPositionAccountingForHeader(parent, position));
		// Toggling goes through checkItem or uncheckItem, which refresh the list, before the outer
		// itemClickListener receives the raw position and id.
		setItemChecked(item,!isChecked(item));

		if (itemClickListener != null ) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
		
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!isItemCheckable(position)) {
			return false;
		}
		position = correctPositionAccountingForHeader(parent, position);
		long item = positionToSelectionHandle(position);
		setItemChecked(item,!isChecked(item));
		// Returning true consumes the long press.
		return true;
	}
	
	public Set<Long> getCheckedItems(){
		return new HashSet<Long>(checkedItems);
	}
	
	public int getCheckedItemCount(){
		return checkedItems.size();
	}
	
	public boolean isChecked(long item)
	{
		return checkedItems.contains(item);
	}
	
	/**
	 * Check the item
	 * @param item
	 */
	public void checkItem(long item){
		// Already-checked handles return early, so no refresh happens when nothing changes.
		if(isChecked(item))
			return;
		checkedItems.add(item);
		notifyDataSetChanged();
	}
	
	/**
	 * Uncheck the item
	 * @param item
	 */
	public void uncheckItem(long item){
		if(!isChecked(item))
			return;
		checkedItems.remove(item);
		notifyDataSetChanged();
	}
	
	public View getView(int position, View v) {
		if(v instanceof Checkable){
			boolean isChecked =  isChecked(positionToSelectionHandle(position));
			ignoreCheckedListener = true;
			((Checkable)v).setChecked(isChecked);
			ignoreCheckedListener = false;
		}
		if(itemIncludesCheckBox(v)) {
			initItemCheckbox(position, (ViewGroup) v);
		}
		return v;
	}
	
	/**
	 * Set the item checked state
	 * 
	 * @param item
	 *            selection handle of the item
	 * @param checked
	 *            indicate whether the item should be checked or unchecked
	 */
	public void setItemChecked(long item, boolean checked) {
		if (checked) {
			checkItem(item);
		} else {
			uncheckItem(item);
		}
	}

	/**
	 * <p>select all the position</p>
	 */
	public void selectAll() {
		// Adds handles 0 to count-1 directly rather than through positionToSelectionHandle, then
		// refreshes once. With 3 visible rows, checkedItems gains 0, 1 and 2.
		long size = getCount();
		for(long index =0; index<size;index++){
			checkedItems.add(index);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * De-select all the position 
	 */
	public void selectNone() {
		// Removes only handles below the current visible count; handles at or above it stay
		// checked.
		long size = getCount();
		for(long index =0; index<size;index++){
			checkedItems.remove(index);
		}
		notifyDataSetChanged();
	}
	
	public void setAdapterView(AdapterView<? super BaseAdapter> adapterView){
		// Registers this adapter as both the click and the long-click listener, so taps toggle
		// checked state, then attaches it as the adapter.
		mAdapterView = adapterView;
		adapterView.setOnItemClickListener(this);
		adapterView.setOnItemLongClickListener(this);
		mAdapterView.setAdapter(this);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		this.itemClickListener = onItemClickListener;
	}

	public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
		this.onTreeNodeClickListener = onTreeNodeClickListener;
	}

	private boolean itemIncludesCheckBox(View v) {
		if (itemIncludesCheckBox == null) {
			if (!(v instanceof ViewGroup)) {
				itemIncludesCheckBox = false;
			} else {
				View checkBox = ((ViewGroup) v).findViewById(android.R.id.checkbox);
				itemIncludesCheckBox = checkBox != null;
			}
		}
		return itemIncludesCheckBox;
	}
	
	/**
	 * Bind the CheckBox component in list item
	 * @param position
	 * @param parent
	 */
	private void initItemCheckbox(final int position, final ViewGroup parent) {
		final CheckBox cb = (CheckBox) parent.findViewById(android.R.id.checkbox);
		boolean isChecked = isChecked(position);
		// The tag is set before setChecked, so if the recycled box still carries this listener,
		// the callback sees this row's position. Because the state being set equals the stored
		// one, checkItem or uncheckItem returns without a refresh.
		cb.setTag(position);
		cb.setChecked(isChecked);
		cb.setOnCheckedChangeListener(this);
	}

	public interface OnTreeNodeClickListener{
		public void onClick(TreeListViewAdapter adapter,Node node,int position);
	}
}
