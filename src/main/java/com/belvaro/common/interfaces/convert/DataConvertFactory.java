/*
 * Runs a data conversion service over a map of values and records the outcome in a
 * DataConvertResult. The service is either found through ARouter by path or passed in directly.
 * Both entry points hand it to applyConvert, which marks the service as loaded, then stores the
 * converted map and flags success, or keeps the thrown error instead.
 */
package com.belvaro.common.interfaces.convert;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.interfaces.IDataConvert;

import java.util.Map;

/**
 * @desc 自定义数据转化工厂
 */
public class DataConvertFactory {
    /**
     * 调用具体服务进行转换
     * @param dataConvert
     * @param volumeInfos
     * @param result
     */
    public static void applyConvert(IDataConvert dataConvert, Map<String, Object> volumeInfos, DataConvertResult result) {
        try {
            //由外层传入进行调用
            result.setServiceLoad(true);
            Map<String, Object> convert = dataConvert.convert(volumeInfos);
            result.setData(convert);
            result.setConvertSuccess(true);
        } catch (Throwable throwable) {
            result.setThrowable(throwable);
        }
    }

    public static DataConvertResult executeDataConvert(String convertPath, Map<String, Object> volumeInfos) {
        DataConvertResult result = new DataConvertResult();
        Object navigation = ARouter.getInstance().build(convertPath).navigation();
        // Anything that is not an IDataConvert, null included, leaves the result at its defaults:
        // serviceLoad and convertSuccess both false, no throwable.
        if (navigation instanceof IDataConvert) {
            applyConvert((IDataConvert) navigation, volumeInfos, result);
        }
        return result;
    }

    public static DataConvertResult executeDataConvert(IDataConvert dataConvert, Map<String, Object> volumeInfos) {
        DataConvertResult result = new DataConvertResult();
        if (dataConvert != null) {
            applyConvert(dataConvert, volumeInfos, result);
        }
        return result;
    }

}
