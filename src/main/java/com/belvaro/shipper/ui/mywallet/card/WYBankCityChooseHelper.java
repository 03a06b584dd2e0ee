/*
 * Shows a two-level area picker for bank cities and reports the chosen pair. The static entry
 * builds a helper, stores the listener and loads the top-level list with the "ROOt" parent code.
 * Only when that list arrives is the dialog wired and shown, so a failed first load shows nothing.
 * Tapping a province loads its children by districtCode into the same dialog, and picking a city
 * passes both entities to the listener.
 */
package com.belvaro.shipper.ui.mywallet.card;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.views.cityview.CityChooseDialog;
import com.belvaro.paylib.entity.response.WYAreaEntity;
import com.belvaro.paylib.service.api.IWYBankService;

import java.util.List;

public class WYBankCityChooseHelper {
    public CityChooseDialog cityDialog;
    /**
     * Must be set before a city is picked, since onCitySelected calls it without a null check.
     */
    public OnClickListener listener;
    /**
     * Each helper creates its own service, and both the top-level and province requests go through
     * it.
     */
    public IWYBankService bankService = HttpClient.createService(IWYBankService.class);

    public static void showCityChooseDialog(CommonAbstractBaseActivity context, OnClickListener listener) {
        WYBankCityChooseHelper helper = new WYBankCityChooseHelper();
        helper.setOnClickListener(listener);
        helper.showWYBankCityChooseDialogInner(context);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void showWYBankCityChooseDialogInner(final CommonAbstractBaseActivity context) {
        // The dialog is created before the request so the success callback can configure and show
        // it.
        cityDialog = new CityChooseDialog(context);
        HttpClient.sendRequest(context, bankService.getMYbankArea("ROOt"), new BaseHttpObserver<EntityListResp<WYAreaEntity>>() {
            @Override
            public void handleResultOkResp(EntityListResp<WYAreaEntity> response) {
                super.handleResultOkResp(response);
                List<WYAreaEntity> list = response.getData();
                cityDialog.setCityChooseDialogListener(new CityChooseDialog.CityChooseDialogListener<WYAreaEntity, WYAreaEntity>() {
                    @Override
                    public void initializeProvinceViews(int position, WYAreaEntity item, CityChooseDialog.ProvinceViewholder viewholder) {
                        viewholder.textView.setText(item.getDistrictName());
                    }

                    @Override
                    public void initializeCityViews(int position, WYAreaEntity item, CityChooseDialog.CityViewholder viewholder) {
                        viewholder.textView.setText(item.getDistrictName());
                    }
                });
                cityDialog.setOnClickListener(new CityChooseDialog.OnClickListener<WYAreaEntity, WYAreaEntity>() {
                    @Override
                    public void onProvinceClicked(final WYAreaEntity provinceEntity) {
                        // Loading stays up until the child request ends with success or error; the
                        // title switches to the tapped province at once.
                        cityDialog.showLoading();
                        cityDialog.setProvinceTitle(provinceEntity.getDistrictName());
                        // This request passes null instead of the activity to sendRequest, unlike
                        // the top-level load.
                        HttpClient.sendRequest(null, bankService.getMYbankArea(provinceEntity.getDistrictCode()), new BaseHttpObserver<EntityListResp<WYAreaEntity>>() {
                            @Override
                            public void handleResultOkResp(EntityListResp<WYAreaEntity> response) {
                                super.handleResultOkResp(response);
                                cityDialog.hideLoading();
                                cityDialog.showCities(provinceEntity, response.getData());
                            }

                            @Override
                            public void onError(String errmsg) {
                                super.onError(errmsg);
                                cityDialog.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onCitySelected(WYAreaEntity provinceEntity, WYAreaEntity cityEntity) {
                        listener.onCitySelected(provinceEntity, cityEntity);
                    }
                });
                // Province rows are filled and the dialog is shown only after both listeners are
                // registered.
                cityDialog.setProvince(list);
                cityDialog.show();
            }

            @Override
            public void onError(String errmsg) {
                // On failure the dialog is never shown; only the base error handling runs.
                super.onError(errmsg);
            }
        });
    }

    public interface OnClickListener {
        void onCitySelected(WYAreaEntity provinceEntity, WYAreaEntity cityEntity);
    }
}
