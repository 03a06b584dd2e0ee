package com.belvaro.common.interfaces;

import android.content.Context;
import android.content.Intent;

import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.resp.ImageUploadResp;

import java.io.File;

/**
 * Image picking and upload component. All three methods return nothing, and results arrive through
 * the given observer or listener.
 */
public interface IFkhPicturePickComponent {


    /**
     * 上传图片
     *
     * @param imagFile 图片文件
     * @param imgDesc 图片描述
     * @param listener 结果监听
     */
    void uploadPhoto(File imagFile, String imgDesc, ObserverImpl<ImageUploadResp> listener);
    /**
     * 处理图片选择回调
     *
     * @param activity       上下文
     * @param data           回调数据
     * @param imgDesc        图片描述
     * @param observerListen 图片上传监听
     */
    void handlePickImageResult(Context activity, Intent data, String imgDesc, ObserverImpl<ImageUploadResp> observerListen);

    /**
     * 处理图片选择回调，返回一个压缩后的文件的路径
     *
     * @param data           回调数据
     * @param listener       结果监听
     */
    void pickCompressedPicture(Intent data, IResultListener<String> listener);

}
