// Stand-in for MultiChoiceAdapter by Manuel Peinado (not served by Maven Central): keeps the checked item ids, ticks each row's android.R.id.checkbox and, when enabled,
// shows an action mode while items are checked.
package com.manuelpeinado.multichoiceadapter.compat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;

import com.manuelpeinado.multichoiceadapter.base.OnSelectedStateChangeListener;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class MultiChoiceBaseAdapter extends BaseAdapter implements ActionMode.Callback {
    private final Set<Long> checkedItems = new LinkedHashSet<>();
    private AdapterView<? super BaseAdapter> adapterView;
    private OnSelectedStateChangeListener listener;
    private boolean showActionMode = true;
    private ActionMode actionMode;

    /**
     * The Bundle is ignored here, so no checked ids come back after a restart, unlike the library,
     * which restores the selection from savedInstanceState.
     */
    public MultiChoiceBaseAdapter(Bundle savedInstanceState) {
    }

    public abstract View getViewImpl(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getViewImpl(position, convertView, parent);
        View checkBox = view.findViewById(android.R.id.checkbox);
        if (checkBox instanceof Checkable) {
            ((Checkable) checkBox).setChecked(isChecked(getItemId(position)));
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public void setAdapterView(AdapterView<?> adapterView) {
        this.adapterView = (AdapterView<? super BaseAdapter>) adapterView;
        this.adapterView.setAdapter(this);
    }

    public void setOnSelectedStateChangeListener(OnSelectedStateChangeListener listener) {
        this.listener = listener;
    }

    public void showActionMode(boolean show) {
        showActionMode = show;
    }

    public void setItemChecked(long id, boolean checked) {
        boolean changed = checked ? checkedItems.add(id) : checkedItems.remove(id);
        if (changed) {
            onCheckedChanged();
        }
    }

    public boolean isChecked(long id) {
        return checkedItems.contains(id);
    }

    public int getCheckedItemCount() {
        return checkedItems.size();
    }

    public Set<Long> getCheckedItems() {
        return new LinkedHashSet<>(checkedItems);
    }

    /** Unchecks every row and redraws the list, also when nothing was checked (the rows may be new). */
    public void selectNone() {
        checkedItems.clear();
        onCheckedChanged();
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        selectNone();
    }

    private void onCheckedChanged() {
        int count = checkedItems.size();
        if (count > 0 && actionMode == null && showActionMode && adapterView != null
                && adapterView.getContext() instanceof AppCompatActivity) {
            actionMode = ((AppCompatActivity) adapterView.getContext()).startSupportActionMode(this);
        } else if (count == 0) {
            finishActionMode();
        }
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(count));
        }
        if (listener != null) {
            listener.onSelectedStateChanged(count);
        }
        notifyDataSetChanged();
    }
}
