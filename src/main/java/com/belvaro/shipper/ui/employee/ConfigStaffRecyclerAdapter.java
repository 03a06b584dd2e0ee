/*
 * Backs a selectable staff list in a RecyclerView whose rows are all departments followed by all
 * staff, both held in lists the adapter owns and that the setm setters replace wholesale. The row
 * type comes from the position, and getStaffItem and getDepartmentItem map a position back to the
 * entity in the matching list. Tapping a staff row toggles it in chosenStaff, redraws every row
 * and forwards the tap; tapping a department row only forwards it. setCompanyShipperInfoEntity
 * must run before setChosenStaff for the company entry to join the selection, and the main-account
 * entry stays selected once chosen.
 */
package com.belvaro.shipper.ui.employee;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.DepartmentEntity;
import com.belvaro.shipper.entity.ShipperInfoEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ConfigStaffRecyclerAdapter extends RecyclerView.Adapter<ConfigStaffViewHolder> {

    public static final int VIEW_TYPE_STAFF = 1;
    public static final int VIEW_TYPE_DEPARTMENT = 2;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Both lists are created here and are only cleared and refilled, so callers' lists are copied
     * in rather than kept.
     */
    private List<ShipperInfoEntity> staffList = new ArrayList<>();
    private List<DepartmentEntity> departmentEntityList = new ArrayList<>();
    private ImageDownLoader imageDownLoader;
    /**
     * Holds the selection in the order items were added, and membership checks use
     * ShipperInfoEntity.equals. getChosenStaff hands out this same list, so changes a caller makes
     * to it show up here.
     */
    private LinkedList<ShipperInfoEntity> chosenStaff;
    private ConfigStaffActivity.OnRecyclerItemClickListener itemClickListener;
    /**
     * setChosenStaff forces this entry into the selection when it is set.
     */
    private ShipperInfoEntity companyShipperInfo;
    private CommonBaseApplication application;

    public ConfigStaffRecyclerAdapter(Context context, CommonBaseApplication application) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageDownLoader = new ImageDownLoader(context);
        chosenStaff = new LinkedList<>();
        this.application = application;
    }

    /**
     * A null argument changes nothing. Otherwise the first equal entry is removed and every row is
     * rebound so its checkbox clears.
     */
    public void deleteChosenStaff(ShipperInfoEntity  shipperInfoEntity){
           if (shipperInfoEntity !=null){
               chosenStaff.remove(shipperInfoEntity);
               ConfigStaffRecyclerAdapter.this.notifyDataSetChanged();
           }
    }
    /**
     * Collects getId() of each chosen entity in selection order; an empty selection gives an empty
     * list.
     */
    public List<Long> getChosenId(){
        List<ShipperInfoEntity> shipperInfoEntities=getChosenStaff();
        List<Long> list=new ArrayList<>();
        for(int i=0;i<shipperInfoEntities.size();i++){
            list.add(shipperInfoEntities.get(i).getId());
        }
        return list;
    }
    public LinkedList<ShipperInfoEntity> getChosenStaff() {
        return chosenStaff;
    }

    @Override
    public int getItemCount() {
        // Departments and staff share one position space, so 2 departments and 3 staff make 5
        // rows.
        return staffList.size() + departmentEntityList.size();
    }

    @Override
    public ConfigStaffViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = inflater.inflate(R.layout.config_staff_item, parent, false);
        final ConfigStaffViewHolder holder = new ConfigStaffViewHolder(itemView);
        // viewType is captured when the holder is created, and RecyclerView reuses a holder only
        // for rows of the same view type, so it still matches the row at click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row may have been removed or the holder detached since binding; NO_POSITION
                // then means there is no row to act on.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                switch (viewType) {
                    case VIEW_TYPE_STAFF:
                        ShipperInfoEntity staffItem = getStaffItem(holder.getAdapterPosition());
                        if (staffItem == null)
                            return;
                        toggleChosenStaff(staffItem);
                        ConfigStaffRecyclerAdapter.this.notifyDataSetChanged();
                        if (itemClickListener != null) {
                            itemClickListener.onStaffClick(v, staffItem);
                        }
                        break;
                    default:
                        if (itemClickListener != null) {
                            // getDepartmentItem yields null when the position falls outside the
                            // department range.
                            itemClickListener.onDepartmentClick(v, getDepartmentItem(holder.getAdapterPosition()));
                        }
                        break;
                }
            }
        });
        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatClickUtils.check())
                    return;
                if (itemClickListener != null) {
                    // Department rows show this icon too; for them getStaffItem returns null, and
                    // that null is what the listener receives.
                    itemClickListener.onStaffDetailClick(v, getStaffItem(holder.getAdapterPosition()));
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 departments, positions 0 and 1 are departments and positions from 2 onward are
        // staff.
        if (position < departmentEntityList.size())
            return VIEW_TYPE_DEPARTMENT;
        else
            return VIEW_TYPE_STAFF;
    }

    @Override
    public void onBindViewHolder(ConfigStaffViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_STAFF:
                bindStaffHolder(holder, getStaffItem(position));
                break;
            case VIEW_TYPE_DEPARTMENT:
                bindDepartmentHolder(holder, getDepartmentItem(position));
                break;
        }
    }

    private void bindStaffHolder(ConfigStaffViewHolder holder, ShipperInfoEntity shipperInfo) {
        holder.checkBox.setVisibility(View.VISIBLE);
        // The checked state is recomputed on every bind because holders are recycled between rows.
        holder.checkBox.setChecked(chosenStaff.contains(shipperInfo));
        holder.nameText.setText(shipperInfo.getShipperName());
        holder.detailIcon.setImageResource(R.drawable.icon_personal_info);
    }

    private void bindDepartmentHolder(ConfigStaffViewHolder holder, DepartmentEntity department) {
        // Departments use the same layout as staff, so the checkbox is hidden rather than absent.
        holder.checkBox.setVisibility(View.GONE);
        holder.nameText.setText(department.getDmName());
        holder.detailIcon.setImageResource(R.drawable.search_icon_more);

    }

    private ShipperInfoEntity getStaffItem(int position) {
        // Skips past the department rows: with 2 departments, position 3 maps to staff index 1.
        // Any result outside the staff list gives null.
        position = position - departmentEntityList.size();
        if (position >= 0 && position < staffList.size()) {
            return staffList.get(position);
        }
        return null;
    }

    private DepartmentEntity getDepartmentItem(int position) {
        if (position >= 0 && position < departmentEntityList.size()) {
            return departmentEntityList.get(position);
        }
        return null;
    }

    public void setOnRecyclerItemClickListener(ConfigStaffActivity.OnRecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void toggleChosenStaff(ShipperInfoEntity item) {
        if (item == null)
            return;
        int idx = chosenStaff.indexOf(item);
        //选中时，判断是否是主账号，主账号选后无法取消
        if (item.getUserId().longValue() == application.getMainAccountId()) {
            if (idx == -1)
                chosenStaff.add(item);
        } else {
            // For anyone other than the main account, an entry already present at idx is removed
            // by index, and an absent one is appended at the end.
            if (idx >= 0) {
                chosenStaff.remove(idx);
            } else {
                chosenStaff.add(item);
            }
        }
    }

    public void setChosenStaff(List<ShipperInfoEntity> chosenStaff) {
        this.chosenStaff.clear();
        if (chosenStaff != null) {
            this.chosenStaff.addAll(chosenStaff);
        }

        // The company entry is appended after the given selection unless an equal entry is already
        // there, and only if setCompanyShipperInfoEntity ran earlier.
        if (companyShipperInfo != null && !this.chosenStaff.contains(companyShipperInfo)) {
            this.chosenStaff.add(companyShipperInfo);
        }

        notifyDataSetChanged();
    }

    /**
     * Neither refreshes nor changes the selection on its own; it takes effect on the next
     * setChosenStaff.
     */
    public void setCompanyShipperInfoEntity(ShipperInfoEntity shipperInfoEntity) {
        companyShipperInfo = shipperInfoEntity;
    }
    public List<DepartmentEntity> getmDepartmentEntityList() {
        if (departmentEntityList == null) {
            return null;
        } else {
            // Returns a copy, so the caller's edits do not reach the adapter.
            return new ArrayList<>(departmentEntityList);
        }
    }

    public List<ShipperInfoEntity> getmStaffList() {
        if (staffList == null) {
            return null;
        } else {
            return new ArrayList<>(staffList);
        }
    }

    /**
     * Copies the items in, with null leaving the staff list empty, then rebinds every row.
     */
    public void setmStaffList(List<ShipperInfoEntity> staffList) {
        this.staffList.clear();
        if (staffList != null) {
            this.staffList.addAll(staffList);
        }
        notifyDataSetChanged();
    }

    /**
     * Replacing the departments also moves every staff row, because staff positions start after
     * the department count.
     */
    public void setmDepartmentEntityList(List<DepartmentEntity> departmentEntityList) {
        this.departmentEntityList.clear();
        if (departmentEntityList != null) {
            this.departmentEntityList.addAll(departmentEntityList);
        }
        notifyDataSetChanged();
    }


}
