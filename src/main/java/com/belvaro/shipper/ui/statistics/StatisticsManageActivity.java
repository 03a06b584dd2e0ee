/*
 * Hosts three statistics pages in a three-tab pager (driving, business volume, payment) and first
 * makes sure a project is stored. If none is stored, it opens the project list in select mode
 * under request code 100, and the result either re-runs setup or closes the screen. A unit chooser
 * in the title writes unitType and asks the business page to reload. That page reads the unit back
 * through getUnitType, because this activity registers itself as its UnitContainer.
 */
package com.belvaro.shipper.ui.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.ThreePagerSelectActivity;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.ui.project.ProjectManageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计管理 activity
 */
public class StatisticsManageActivity   extends ThreePagerSelectActivity<DrivingFragment,BusinessFragment,PayFragment>
		implements BusinessFragment.UnitContainer {

    public Button functionButton;
    public CustomItemChosenButton topRightButton;
    /**
     * Raw unit picked in the title menu; it starts at 1 and is passed through
     * UnitConstant.getUnitType before the business page sees it.
     */
    public int unitType = 1;

	@Override
	public DrivingFragment initLeftPagerFragment() {
		return new DrivingFragment();
	}

	@Override
	public BusinessFragment initMiddlePagerFragment() {
		return new BusinessFragment();
	}

	@Override
	public void prepareForMiddleFragment(BusinessFragment middleFragment, Bundle arguments) {
	    // Lets BusinessFragment call getUnitType on this activity whenever it loads data.
	    middleFragment.setUnitContainer(this);
    }

	@Override
	public int getUnitType() {
		// Normalises the stored unit through UnitConstant.getUnitType, with 1 as the second
		// argument, instead of returning the field directly.
		return UnitConstant.getUnitType(unitType, 1);
	}

	@Override
	public PayFragment initRightPagerFragment() {
	    return new PayFragment();
	}

    @Override
    public void onActivityCreatedFinished() {
        // The tabs are built by super only once a project is stored; otherwise the project picker
        // opens under request code 100, which onActivityResult handles.
        if(ProjectStore.isStoredProject(this)){
            super.onActivityCreatedFinished();
        }else{
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_PROJECT_SELECT_MODE", true);
            UIHelper.startActivityForResult(this,100, ProjectManageActivity.class,bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the picker re-enters onActivityCreatedFinished, which checks
        // the store again before building the tabs.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 100:
                    onActivityCreatedFinished();
                    break;
            }
        }else if(RESULT_CANCELED == resultCode && 100 == requestCode){
            // Cancelling the picker closes the screen only when still no project is stored, since
            // the tabs are never built without one.
            if(!ProjectStore.isStoredProject(this)){
                finish();
            }
        }
    }

    @Override
	public void onTabMenuInitialization(ViewGroup headerContainer) {
		super.onTabMenuInitialization(headerContainer);
		setLeftTabText("运力统计");
		setMiddleTabText("业务量");
		setRightTabText("支付统计");
	}

    @Override
    public void onTitleInflated(ViewGroup titleContainer) {
        //由于只有业务量中有运力单位的切换，所以将运力单位放在了title 右上角进行切换.
       View view = View.inflate(getActivity(), R.layout.frame_title_with_unit_button, titleContainer);
         functionButton = (Button) view.findViewById(R.id.btn_function_button);
		topRightButton = (CustomItemChosenButton) view.findViewById(R.id.btn_top_right);
		// Two menu entries, unit codes 1 and 2, whose labels come from UnitEntity.getText.
		List<CustomItemChoosenEntity> unitList = new ArrayList<>();
		UnitEntity unitEntity;
		unitEntity = new UnitEntity(1);
		unitList.add(unitEntity);
		unitEntity = new UnitEntity(2);
		unitList.add(unitEntity);
		topRightButton.setCustomItemList(unitList);
		topRightButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton customButton, int position, CustomItemChoosenEntity entity) {
				// A choice is applied only while the middle tab (index 1) is current; after
				// storing it, the business page reloads and reads the new unit through
				// getUnitType.
				if(entity instanceof UnitEntity && mCurrentIndex == 1){
					UnitEntity unitEntity = (UnitEntity)entity;
					unitType = unitEntity.unitType;
					((BusinessFragment) middleFragment).refreshData();
				}
			}
		});

		functionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forwards taps to the chooser button, so its menu opens from the visible function
				// button.
				topRightButton.performClick();
			}
		});

		TemplateTitleUtil.setTitle(view, "统计管理");//标题
		TemplateTitleUtil.registerBackEnvent(this);
	}

	@Override
	public void setCurrentHandleSelected(int tabValue) {
		super.setCurrentHandleSelected(tabValue);
        
		// The function button is shown only for tab value 1, which matches the index check in the
		// chooser listener.
		if (tabValue == 1) {
			functionButton.setVisibility(View.VISIBLE);
		} else {
			functionButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Menu entry that wraps one unit code.
	 */
	class UnitEntity implements CustomItemChoosenEntity{
		public int unitType = 1;

		public UnitEntity(int unitType){
			this.unitType = unitType;
		}

		@Override
		public String getText() {
			// Normalises the field in place before looking up the label, so after the text is read
			// the listener copies the normalised code.
			unitType = UnitConstant.getUnitType(this.unitType, 1);
			return UnitConstant.getUnitString(this.unitType);
		}
	}
}
