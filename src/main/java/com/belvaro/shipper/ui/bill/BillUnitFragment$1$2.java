package com.belvaro.shipper.ui.bill;

import com.belvaro.common.network.HttpClient;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.service.api.IConfigService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps a project id to its config, reusing the fragment's config while the id stays the same.
 */
public class BillUnitFragment$1$2 implements Function<Long, Observable<ProjectConfig>> {
    public Long lastProjectId = null;

    public final BillUnitFragment$1 this$1;

    public BillUnitFragment$1$2(BillUnitFragment$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public Observable<ProjectConfig> apply(Long projectId) {
        // Reuse the cached config while the project has not changed
        if (this.lastProjectId == null || BillUnitFragment.getProjectConfig(this.this$1.this$0) == null || !this.lastProjectId.equals(projectId)) {
            // A fetch happens when no id is remembered, the fragment has no config, or the id
            // changed. The id is recorded before the fetch result arrives.
            this.lastProjectId = projectId;
            return HttpClient.getRetrofitInstanse().create(IConfigService.class).getProjectConfig(this.lastProjectId);
        }
        return Observable.just(BillUnitFragment.getProjectConfig(this.this$1.this$0));
    }
}
