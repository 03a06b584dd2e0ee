/*
 * Fills a home-screen list with one row per ProjectTaskEntity, showing its title, its formatted
 * last-update time and its description. Rows are recycled through a ViewHolder cached in the
 * view's tag.
 */
package com.belvaro.shipper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectTaskEntity;

import java.util.List;

public class HomeFragmentAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * Read directly on every call. Changes to this list appear once the list view is refreshed.
     */
    public List<ProjectTaskEntity> projectTaskEntities;

    public HomeFragmentAdapter(Context context, List<ProjectTaskEntity> taskEntities)
    {
        mContext = context;
        projectTaskEntities = taskEntities;
    }

    @Override
    public int getCount()
    {
        return projectTaskEntities.size();
    }

    @Override
    public Object getItem(int position)
    {
        return projectTaskEntities.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;

        // Inflate and look up the three text views only for a new row. A recycled row gets its
        // holder back from the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_home, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.home_list_title);
            holder.timeTv = (TextView) convertView.findViewById(R.id.home_list_time);
            holder.contentTv = (TextView) convertView.findViewById(R.id.home_list_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProjectTaskEntity tasks = projectTaskEntities.get(position);
        // getTitle needs the context, and the time goes through DateTimeUtils.format before
        // display.
        holder.titleTv.setText(tasks.getTitle(mContext));
        holder.timeTv.setText(DateTimeUtils.format(tasks.getLastUpdateTime()));
        holder.contentTv.setText(tasks.getTaskDesc());
        return convertView;
    }

    class ViewHolder
    {
        public TextView titleTv;
        public TextView timeTv;
        public TextView contentTv;
    }
}
