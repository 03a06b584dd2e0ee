/*
 * Exposes a single list of ProjectTaskEntity items that Gson reads from the JSON key tasks,
 * alongside what BaseResp carries. The list is null when tasks is absent and is returned without
 * copying.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.ProjectTaskEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProjectTaskResp extends BaseResp
{
    /**
     * 项目任务列表
     */
    @SerializedName("tasks")
    public List<ProjectTaskEntity> tasks;

    public GetProjectTaskResp()
    {
    }

    public List<ProjectTaskEntity> getTasks()
    {
        return tasks;
    }

    public void setTasks(List<ProjectTaskEntity> tasks)
    {
        this.tasks = tasks;
    }
}
