/*
 * Runs a task from a parameter and a result value, and returns a result.
 */
package com.belvaro.common.interfaces;

public interface ITaskCaller<Param, Result> {


    public Result callTask(Param param, Result result);
}
