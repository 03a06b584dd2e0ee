/*
 * Searches the staff of a department tree off the main thread. The static execute entry cancels
 * any still-running search and starts a fresh task for one search string. The task gathers every
 * staff member from the department and all nested sub-departments, then keeps those whose name,
 * mobile number or user DM name contains the key, ignoring case. The matching list goes to the
 * listener on the main thread.
 */
package com.belvaro.shipper.ui.employee;

import android.os.AsyncTask;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.entity.DepartmentEntity;
import com.belvaro.shipper.entity.ShipperInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class StaffFiltrationTask extends AsyncTask<String, Integer, List<ShipperInfoEntity>> {

    public interface OnFilterFinishListener {
        void onFilterFinish(List<ShipperInfoEntity> list);
    }

    public OnFilterFinishListener                          listener;

    /**
     * Holds the most recent search so a new one can cancel it; a cancelled AsyncTask reports
     * through onCancelled instead of onPostExecute, so stale results do not reach the listener.
     */
    public static StaffFiltrationTask                      sInstance;

    public DepartmentEntity department;
    
    public List<ShipperInfoEntity> staffResults;

    public StaffFiltrationTask(OnFilterFinishListener listener) {
    	this.listener = listener;
    }

    /**
     * Depth first: sub-departments are collected before the department's own staff, all appended
     * to staffResults, which doInBackground must have created first.
     */
    private void collectStaff(DepartmentEntity departmentItem) {
		if (departmentItem == null) {
			return;
		}
    	List<DepartmentEntity> subDepartmentList = departmentItem.getSubDepartment();
    	if (subDepartmentList != null && !subDepartmentList.isEmpty()) {
    		for (DepartmentEntity temp : subDepartmentList) {
    			collectStaff(temp);
    		}
    	}
    	
    	List<ShipperInfoEntity> staffList = departmentItem.getStaffList();
    	if (staffList != null) {
    		staffResults.addAll(staffList);
    	}
	}
    
    
    public static void execute(OnFilterFinishListener listener, DepartmentEntity department, String key) {
        if (department == null) {
        	return;
        }
        if (sInstance != null && !sInstance.isCancelled()) {
            sInstance.cancel(true);
        }
        sInstance = new StaffFiltrationTask(listener);
        sInstance.department = department;
        sInstance.execute(key);
    }

    @Override
    public List<ShipperInfoEntity> doInBackground(String... keys) {
        try {
            // Returns three shapes: an empty list for a blank key, null when there is no key, no
            // staff or an exception, and otherwise the matches, possibly empty.
            if (keys == null || keys.length == 0) {
                return null;
            }
            String key = keys[0];
            if (StringUtils.isEmpty(key) || StringUtils.isBlank(key)) {
                return new ArrayList<ShipperInfoEntity>();
            }
            if (staffResults == null) {
                staffResults = new ArrayList<ShipperInfoEntity>();
            } else {
            	staffResults.clear();
            }
            collectStaff(department);
            if (staffResults.isEmpty()) {
                return null;
            }
            List<ShipperInfoEntity> result = new ArrayList<ShipperInfoEntity>();
            for (ShipperInfoEntity shipperInfoEntity : staffResults) {
                if (shipperInfoEntity == null) {
                    continue;
                }
                // Case-insensitive substring match, e.g. key "Li" matches "li wei"; the continue
                // keeps a person from being added twice when several fields match.
                if (shipperInfoEntity.getShipperName() != null
                        && shipperInfoEntity.getShipperName().toLowerCase().contains(key.toLowerCase())) {
                    result.add(shipperInfoEntity);
                    continue;
                }

                if (shipperInfoEntity.getMobileNo() != null
                        && shipperInfoEntity.getMobileNo().toLowerCase().contains(key.toLowerCase())) {
                    result.add(shipperInfoEntity);
                    continue;
                }
                
                if (shipperInfoEntity.getUserDMName() != null
                		&& shipperInfoEntity.getUserDMName().toLowerCase().contains(key.toLowerCase())) {
                	result.add(shipperInfoEntity);
                }
            }
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onPostExecute(List<ShipperInfoEntity> result) {
        if (listener != null) {
            listener.onFilterFinish(result);
        }
    }
}
