/*
 * Wraps the project log entries under the logs key, each one a ProjectLogEntity. The list keeps
 * the order of the JSON array and is null if the key is missing.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectLogsResp extends BaseResp {

    @SerializedName("logs")
    public List<ProjectLogEntity> logs;

    public List<ProjectLogEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<ProjectLogEntity> logs) {
        this.logs = logs;
    }
}
