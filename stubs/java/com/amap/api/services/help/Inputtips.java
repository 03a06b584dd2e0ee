// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): suggests the known places the keyword names or that hold it (see core.Places).
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.SearchAnswer;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        SearchAnswer.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                // query.city is not used here, whereas AMap uses it to narrow the suggestions.
                for (Places.Place p : Places.named(context, query.keyword)) {
                    tips.add(new Tip(p.address, p.point));
                }
                if (l != null) {
                    l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
