/*
 * Binds each node's data, through toString, into a name text view and adds one checkbox to each
 * row's prefix container, reusing the cached views on recycled rows.
 */
package com.belvaro.adapterlib.tree;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvaro.adapterlib.R;

import java.util.List;

public class SimpleTreeAdapter extends TreeListViewAdapter
{

	private final class ViewHolder{
		public TextView nameText;
		public CheckBox checkBox;
		}

	public SimpleTreeAdapter(Bundle bundle,Context context, List<Node> mDatas, int itemLayoutId, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException

	{
		super(bundle,context, mDatas, R.layout.list_content_item_content, defaultExpandLevel);
	}

	@Override
	public void convert(com.belvaro.adapterlib.tree.TreeListViewAdapter.ChildContentHolder viewHolder, int position,
                        Node node)
	{
		// The content view's tag caches this holder, so the checkbox is inflated and added only
		// once per row view; without it, every rebind would add another checkbox.
		ViewHolder vh = (ViewHolder)viewHolder.contentChild.getTag();
		if(vh==null){
		vh = new ViewHolder();
		vh.nameText = (TextView) viewHolder.contentChild.findViewById(R.id.tv_name);
		vh.checkBox = (CheckBox) mInflater.inflate(R.layout.check_box_layout, viewHolder.preffixContainer, false);
		viewHolder.preffixContainer.addView(vh.checkBox);
		
		viewHolder.contentChild.setTag(vh);
		}
		vh.nameText.setText(node.getData().toString());
	}

}
