/*
 * Static helpers around the local ad store. Most of them open the shared AdDatabaseAdapter, wrap
 * the SQLiteDatabase in an AdDAO, do one operation and close the adapter again, swallowing
 * exceptions so a failed ad step does not reach the caller. checkAdByAdlId deletes expired ads and
 * starts image downloads whose callbacks record the file name per ad. loadAdByAdlId then reads a
 * location's ads, attaches cached bitmaps and drops ads whose image file is gone. getOneAd picks
 * one of those ads at random, weighted by weight.
 */
package com.belvaro.common.ad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.database.AdDatabaseAdapter;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdUtils {
	
	/**
	 * 获取广告位置信息（如果更新不成功也不影响下次使用）
	 * @param adlId 位置ID
	 */
	public static AdLocation getAdLocationTime(String adlId){
		// The context comes from the application holder, so callers need not pass one.
		Context context = FkhApplicationHolder.getFkhApplication().getContext();
		AdDAO adDAO = null;
		try {
			adDAO = new AdDAO(AdDatabaseAdapter.getDatabaseAdapter(context)
					.open());
			return adDAO.getAdLIdTime(adlId);
		} catch (Exception e) {
		} finally {
			// Closed in finally, so the adapter is released on success and on failure, even when
			// open() itself threw.
			AdDatabaseAdapter.getDatabaseAdapter(context).close();
		}
		// Reached only after an exception has been swallowed.
		return null;
	}
	
	/**
	 * 获取指定广告位的一个广告
	 */
	public static  AdEntity getOneAd(String adlId){
		List<AdEntity> ads = loadAdByAdlId(adlId);
		if(ads == null || ads.isEmpty()){
			return null;
		}
		if(ads.size() == 1){
			return ads.get(0);
		}
		
		// Running sums of the weights: weights 3, 1, 6 give 3, 4, 10, so the last entry is the
		// total.
		int[] offset_weights = new int[ads.size()];
		for (int i = 0; i < offset_weights.length; i++) {
			offset_weights[i] = (i > 0 ? offset_weights[i-1] : 0) + ads.get(i).getWeights();
		}
		Random random = new Random();
		// 这其中的 offset_weights[(offset_weights.length - 1)] 表示的是所有的广告的权重总和，获得一个介于此和之间的随机数
		if (offset_weights[(offset_weights.length - 1)] <= 0) {
			// A total of zero or less falls back to a uniform pick, because nextInt throws for a
			// bound that is not positive.
			return ads.get(random.nextInt(ads.size()));
		}
		// randomNum lies in [0, total). With sums 3, 4, 10 and randomNum 3, the loop below returns
		// index 1, the first sum greater than 3, so each ad wins in proportion to its weight.
		int randomNum = random.nextInt(offset_weights[(offset_weights.length - 1)]);
		// 轮询取出选中的广告图片
		for (int i = 0; i < offset_weights.length; i++) {
			if (randomNum < offset_weights[i]) {
				return ads.get(i);
			}
		}
		
		return ads.get(ads.size() - 1);
	}
	
	/**
	 * 获取广告位下的广告
	 */
	public static List<AdEntity> loadAdByAdlId(String adlId){
		Context context = FkhApplicationHolder.getFkhApplication().getContext();
		AdDAO adDAO = null;
		List<AdEntity> ads = null;
		try {
			SQLiteDatabase db = AdDatabaseAdapter.getDatabaseAdapter(context)
					.open();;
			adDAO = new AdDAO(db);
			ads = adDAO.getAdByAdlId("AdMain", adlId, true);
		} catch (Exception e) {
			// A failed query is handled like an empty result.
			ads = null;
		}
		
		if(ads == null || ads.isEmpty()){
			// On this early return the adapter is closed, and the caller gets null or the empty
			// list as received.
			AdDatabaseAdapter.getDatabaseAdapter(context).close();
			return ads;
		}
		
		// Ads to drop are gathered here and removed after the loop, because removing from ads
		// inside the for-each would throw ConcurrentModificationException.
		List<AdEntity> temp = new ArrayList<AdEntity>();
		for (AdEntity ad : ads) {
			// Ads with no download file are kept, but no bitmap is set on them.
			if(StringUtils.isNotEmpty(ad.getDownloadFile())){
				Bitmap bitmap = AdImageDownLoader.getBitmapCache(context,ad.getDownloadFile());
				if(bitmap != null){
					ad.setBitmap(bitmap);
				}else{
					//没找到bitmap，就把对应的图片信息置空,也就是重新下载
					AdImageDownLoader.removeBitmapCache(context, ad.getDownloadFile());
					// Uses the database that is still open, so this must run before the close
					// below.
					adDAO.saveImageDownloadResult(ad.getAdid(), null);
					temp.add(ad);
				}
			}
		}
		ads.removeAll(temp);
		// adDAO is set here whenever ads is non-empty, since ads could only come from it.
		if (adDAO != null) {
			AdDatabaseAdapter.getDatabaseAdapter(context).close();
		}
		return ads;
	}
	/**
	 * 保存返回的广告到数据库
	 * @param list
	 */
	public static  void saveDownloadAd(String adlid,List<AdEntity> list){
		// Returns without opening the database when the id or the list is empty.
		if(StringUtils.isEmpty(adlid) || (list == null || list.isEmpty())){
			return;
		}
		Context context = FkhApplicationHolder.getFkhApplication().getContext();
		AdDAO adDAO = null;
		try {
			SQLiteDatabase db = AdDatabaseAdapter.getDatabaseAdapter(context).open();;
			adDAO = new AdDAO(db);
			adDAO.saveDownloadAd(adlid,list);
		} catch (Exception e) {
		} finally {
			AdDatabaseAdapter.getDatabaseAdapter(context).close();
		}
	}
	
	/**保存广告位信息*/
	public static  void saveAdLocation(String adlId,long lastUpdate,int timeLimit){
		Context context = FkhApplicationHolder.getFkhApplication().getContext();
		AdDAO adDAO = null;
		try {
			SQLiteDatabase db = AdDatabaseAdapter.getDatabaseAdapter(context)
					.open();;
			adDAO = new AdDAO(db);
			adDAO.saveAdLocation(adlId,lastUpdate,timeLimit);
		} catch (Exception e) {
		} finally {
			AdDatabaseAdapter.getDatabaseAdapter(context).close();
		}
	}
	
	/**
	 * 异步更新广告图片到本地文件
	 */
	public static  void downloadAdImage(final AdEntity entity,AdImageDownLoader downLoader) {
		// The loader calls back later, so the callback opens and closes its own database
		// connection instead of reusing the caller's.
		String adImage = entity.getImageUrl();
		final Context context = FkhApplicationHolder.getFkhApplication().getContext();
		downLoader.loadImage(adImage, new AdImageDownLoader.AsyncImageLoaderListener() {
			@Override
			public void onImageLoader(String fileName) {
				AdDAO adDAO = null;
				try {
					SQLiteDatabase db = AdDatabaseAdapter.getDatabaseAdapter(
							context).open();
					adDAO = new AdDAO(db);
					// Stores the downloaded file name against the ad id; loadAdByAdlId resets this
					// value to null when the cached bitmap is missing.
					adDAO.saveImageDownloadResult(entity.getAdid(), fileName);
				} catch (Exception e) {
				} finally {
					AdDatabaseAdapter.getDatabaseAdapter(context).close();
				}
			}
		});
	}
	
	/**
	 * 删除过期广告，获取广告位下的广告并异步下载其图片
	 */
	public static  void checkAdByAdlId(String adlid,long timestamp) {
		Context context = FkhApplicationHolder.getFkhApplication().getContext();
		AdDAO adDAO = null;
		List<AdEntity> ads = null;
		// One downloader is shared by all image downloads of this call.
		AdImageDownLoader imageDownLoader = new AdImageDownLoader(context);
		try {
			SQLiteDatabase db = AdDatabaseAdapter.getDatabaseAdapter(context)
					.open();
			adDAO = new AdDAO(db);
			// Expired ads are deleted before the read, so no images are downloaded for them.
			adDAO.deleteAdByEndTime(timestamp);
			ads = adDAO.getAdByAdlId("AdMain", adlid, false);
		} catch (Exception e) {
		} finally {
			// The adapter is closed only when the DAO was created; if open() threw, close is
			// skipped here, unlike the other helpers.
			if (adDAO != null) {
				AdDatabaseAdapter.getDatabaseAdapter(context).close();
			}
		}

		// Downloads start after the database is closed; each callback in downloadAdImage reopens
		// it.
		if (ads != null && !ads.isEmpty()) {
			for (AdEntity ad : ads) {
				downloadAdImage(ad, imageDownLoader);
			}
		}
	}

	
	public  Map<String, Long> getAdlTimes(){
		return null;
	}
		
}
