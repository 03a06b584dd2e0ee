/*
 * Runs an HTTP resource request on a new background thread and reports its outcome to an Android
 * Handler. A subclass of the inner Runnable fills in the request in handleRequestInfo. Its run
 * then builds an HttpResourceRequestService from the context and that request, calls execute, and
 * passes the response to handleResponseInfo, which posts the result to the handler. Any exception
 * on that path is collected and reported to the handler with the values 0 and 0.
 */
package com.belvaro.common.logic;

import android.content.Context;
import android.os.Handler;

import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.net.HttpResourceRequestService;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.network.HttpHeadersInitor;
import com.belvaro.common.utils.actUtils.ActivityUtils;

public class NetResourceTemplate
{

    /**
     * Each call starts a new thread, so the task runs off the caller's thread and the handler is
     * the only route back for results.
     */
    public final void executeTemplateTask(Runnable runnable)
    {
        (new Thread(runnable)).start();
    }

    /**
     * Non-static inner class, so each task needs an enclosing NetResourceTemplate instance.
     */
    protected abstract class TemplateTaskRequestTask
        implements Runnable
    {

        @Override
        public void run()
        {
            try
            {
                RequestInfo requestinfo = HttpHeadersInitor.initRequestInfo();
                // The base header setup must happen before the subclass hook, so the subclass can
                // add to or override it before the service copies the request.
                handleRequestInfo(requestinfo);
                HttpResourceRequestService httpresourcerequestservice = new HttpResourceRequestService(mContext, requestinfo);
                // Overridable seam: the default just calls requestResource, but a subclass can
                // substitute another fetch.
                ResponseInfo responseinfo = execute(httpresourcerequestservice, requestinfo);
                handleResponseInfo(httpresourcerequestservice, responseinfo);
            }
            catch (Exception exception)
            {
                ExceptionCollecter.collect(exception);
                ActivityUtils.sendHandlerMessage(0x00000000, Integer.valueOf(0), mHandler);
            }
        }

        public abstract void handleRequestInfo(RequestInfo requestinfo)
            throws Exception;

        public Context mContext;
        public Handler mHandler;
        /**
         * Stays false when the two-argument constructor is used.
         */
        public boolean isRefresh;

        public TemplateTaskRequestTask(Context context, Handler handler)
        {
            mContext = context;
            mHandler = handler;
        }

        public TemplateTaskRequestTask(Context context, Handler handler, boolean flag)
        {
            mContext = context;
            mHandler = handler;
            isRefresh = flag;
        }

        public ResponseInfo execute(HttpResourceRequestService httpresourcerequestservice, RequestInfo requestinfo)
            throws Exception
        {
            return httpresourcerequestservice.requestResource();
        }

        public void handleResponseInfo(HttpResourceRequestService httpresourcerequestservice, ResponseInfo responseinfo)
            throws Exception
        {
            // A null response is reported as code 1009 instead of reaching the service's own
            // message dispatch.
            if (responseinfo == null)
            {
                ActivityUtils.sendHandlerMessage(0x00000000, Integer.valueOf(1009), mHandler);
                return;
            } else
            {
                // isRefresh is passed on as 1 or 0, so the receiving handler can tell a refresh
                // from a first load.
                httpresourcerequestservice.sendHandlerMessage(responseinfo, 0x00000000, isRefresh ? 0x00000001 : 0x00000000, mHandler);
                return;
            }
        }
    }

}
