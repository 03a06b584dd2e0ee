/*
 * Adapts a list of string-keyed maps into RecyclerView rows, each showing a label, content text
 * and an optional image from one shared item layout. The static builders store values under the
 * three KEY_ constants, and onBindViewHolder reads them back by the same keys with casts, so what
 * the builders receive must match the types binding expects. The caller's list is kept as the same
 * object the adapter reads from.
 */
package com.belvaro.paylib.ui.record;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.paylib.R;

import java.util.HashMap;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public static final String	KEY_LABEL	= "label";
	public static final String	KEY_CONTENT	= "content";
	public static final String	KEY_IMAGE	= "image";
	
	/**
	 * Held by reference and read directly by getItemCount and binding, so it must be non-null
	 * before the RecyclerView asks for rows.
	 */
	public List<HashMap<String, Object>> items;
	public Context context;
	
	public ItemAdapter(Context context , List<HashMap<String, Object>> items)
	{
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Wraps content in a single span part whose color is looked up from the given color resource
	 * through ResourceUtil with the captured context.
	 */
	public static CharSequence buildColorText(final Context context , String content , final int colorResourceId)
	{
		return SpannableStringUtil.buildSpannableString(new SpannableStringUtil.PartAppender(content)
		{
			
			@Override
			public int getColor()
			{
				return ResourceUtil.getColor(context , colorResourceId);
			}
			
		});
	}
	
	/**
	 * Stores a null image, so at bind time the row's image view is left untouched.
	 */
	public static HashMap<String, Object> buildDataItem(CharSequence label , CharSequence content)
	{
		return buildDataItem(label, content, null);
	}
	
	/**
	 * The image slot must hold an Integer drawable resource id or null, because onBindViewHolder
	 * casts it to Integer; label and content are cast to CharSequence the same way.
	 */
	public static HashMap<String, Object> buildDataItem(CharSequence label , CharSequence content , Object image)
	{
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put(KEY_LABEL, label);
		item.put(KEY_CONTENT, content);
		item.put(KEY_IMAGE, image);
		return item;
	}
	
	@Override
	public int getItemCount()
	{
		return items.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder , int position)
	{
		HashMap<String, Object> dataItem = items.get(position);
		// A null map binds nothing, so the row keeps whatever its views already show.
		if (dataItem != null)
		{
			ItemHolder itemHolder = (ItemHolder) holder;
			ViewUtil.setText(itemHolder.labelView, (CharSequence) dataItem.get(KEY_LABEL));
			ViewUtil.setText(itemHolder.contentView, (CharSequence) dataItem.get(KEY_CONTENT));
			Integer imageId = (Integer) dataItem.get(KEY_IMAGE);
			//图片
			if (imageId != null)
			{
				ViewUtil.setImageResource(itemHolder.imageView, imageId);
			}
		}
	}
	
	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup , int position)
	{
		View itemLayout = ViewUtil.inflate(context, R.layout.frame_template_item_layout, viewGroup, false);
		RecyclerView.ViewHolder itemHolder = new ItemHolder(itemLayout);
		return itemHolder;
	}
	
	class ItemHolder extends
			RecyclerView.ViewHolder
	{
		public TextView	labelView , contentView;
		public ImageView imageView;
		
		public ItemHolder(View itemLayout)
		{
			super(itemLayout);
			labelView = (TextView) itemLayout.findViewById(R.id.tv_label);
			contentView = (TextView) itemLayout.findViewById(R.id.tv_content);
			imageView = (ImageView) itemLayout.findViewById(R.id.img_info);
		}
		
	}
	
}
