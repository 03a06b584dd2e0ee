/*
 * Extends the bank card list fragment so that rows can be marked as selected, and so that an
 * outside listener can supply the adapter's next-step check and intent extras. The selected
 * entries live in one set that the adapter shares by reference, so adding an entry and notifying
 * the adapter redraws the marks. When the adapter fills an intent, the current list is cached
 * under "PayBankListResp" before the listener adds its own extras.
 */
package com.belvaro.paylib.ui.withdraw;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.paylib.adapter.PayBankListEntitySelectAdapter;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.ui.card.CreditCardFragment;

import java.util.HashSet;

/**
 * 需要 Intent 参数的银行卡列表选择页
 */

public class CreditCardSelectFragment extends CreditCardFragment {

    /**
     * The adapter receives this same instance. Adding an entity that is already present leaves one
     * mark, as decided by PayBankListEntity's equals and hashCode.
     */
    public final HashSet<PayBankListEntity> selectedEntities = new HashSet<>();
    public CardSelectListener cardSelectListener;

    /**
     * A null argument is ignored, so callers can pass an intent extra that may be absent. The
     * adapter must already exist in mBaseAdapter for the notify call to work.
     */
    public void addSelectedEntity(PayBankListEntity selectedEntity) {
        if (selectedEntity != null) {
            selectedEntities.add(selectedEntity);
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new PayBankListEntitySelectAdapter(getActivity(), selectedEntities, getPublicType(), mDatas) {
            @Override
            public void attachParam(Intent mIntent) {
                PayBankListResp data = new PayBankListResp();
                data.setUserbankcards(mDatas);
                // The full list is cached before the listener runs, so the listener can already
                // read it from RunTimeCache.
                RunTimeCache.instance.put("PayBankListResp", data);
                if (cardSelectListener != null) {
                    cardSelectListener.attachParam(mIntent);
                }
            }

            @Override
            public String errorCheck() {
                // When a listener is set, its result fully replaces the adapter's default check.
                if (cardSelectListener != null) {
                    return cardSelectListener.errorCheck();
                }
                return super.errorCheck();
            }
        };
    }

    public void setCardSelectListener(CardSelectListener cardSelectListener) {
        this.cardSelectListener = cardSelectListener;
    }

    public interface CardSelectListener {
        void attachParam(Intent mIntent);

        /**
         * Check whether it should be used for next step
         */
        String errorCheck();
    }
}
