package com.belvaro.common.utils.fileUtils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 流处理工具类：把流转化成字符串输出、扫描处理
 * 
 *
 */
public class StreamUtil {
	/**
	 * @param is
	 * @return String 字符串
	 * */
	public static String convertStreamToString(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		// No charset is given, so the platform default is used. readLine drops line breaks, so
		// "a\nb" comes back as "ab". The stream is never closed here; the caller owns it.
		BufferedReader br = new BufferedReader(new InputStreamReader(is),1024);
		String line = "";
		while ((line = br.readLine()) != null) {
			sb.append(line);
		}
		return sb.toString();
	}
	
	/**
	 * 关闭流
	 * @param needCloseObject  需要释放的资源对象
	 */
	public static void  close(Closeable needCloseObject){
		// A null argument is ignored, and a failure while closing is swallowed.
		if(needCloseObject!=null){
			try {
				needCloseObject.close();
			} catch (IOException e) {
				// 关闭失败时忽略
			}
		}
	}
	
	/**
	 * 扫描流，放在(@link OnStreamScanListener)处理
	 * @param is  				需要扫描的流
	 * @param listener	流的回调函数
	 */
	public static void scanStream(InputStream is,  OnStreamScanListener listener){
		// Returns before onScanStart and onFinish, so the stream is neither read nor closed.
		if(listener==null){
			System.err.println("没有设置流扫描监听");
			return;
		}
		try {
			listener.onScanStart();
			int byteCount = 0;   // 读取到字节数组中的字节个数
			byte[] buffer = new byte[10240];
			long offset = 0; 		// 偏移量
			// offset is the running total after each read. Reads of 10240 then 500 bytes report
			// 10240, then 10740.
			while((byteCount=is.read(buffer, 0,  buffer.length))!=-1){
				offset += byteCount; 
				listener.onStreamScan(buffer, 0, byteCount, offset);
			}
			
			// 扫描完后回调
			listener.onScanEnd(offset);
		} catch (Exception e) {
			// An exception skips onScanEnd. onFinish still runs, even when onScanStart itself
			// threw.
			listener.onExceptionOccuerd(e);
		}finally{
			listener.onFinish();
		}
	}
	
	/**
	 * 文件扫描监听类：处理扫描的去向
	 * 
	 *
	 */
	public static class FileStreamScanListener implements OnStreamScanListener{
		/** 目标文件 */
		public File file=null;
		/** 输出流 */
		public OutputStream os = null;
		/**
		 * 构造方法
		 * @param file 文件
		 */
		public FileStreamScanListener(File file) {
			super();
			this.file = file;
			os = null;
		}

		@Override
		public void onScanStart() throws IOException {
			// A stream that is already open is reused rather than reopened.
			if(os!=null)return;
			if(file==null)throw new IOException("targetFile is null!");
			
			os = new FileOutputStream(file);
		}

		@Override
		public void onFinish() {
			// Clearing os lets a later scan open the file again, which truncates it.
			close(os);
			os=null;
		}

		@Override
		public void onExceptionOccuerd(Exception e) {
			e.printStackTrace();
		}

		@Override
		public void onScanEnd(long totalReadSize) throws IOException {
			
		}

		@Override
		public void onStreamScan(byte[] buffer, int offset, int count,
				long totalReadSize) throws IOException {
			// os was opened by onScanStart, which scanStream always calls before any onStreamScan.
			os.write(buffer, offset, count);
		}
		
	}
	
	/**
	 * 流扫描监听
	 * 
	 *
	 */
	public static interface OnStreamScanListener{
		/**
		 * 扫描开始回调
		 * @throws IOException 
		 * 
		 */
		void onScanStart() throws IOException;
		/**
		 * 扫描完成回调
		 * @param totalReadSize 完成后获取的字节个数
		 * @throws IOException 
		 */
		void onScanEnd(long totalReadSize) throws IOException;
		
		/** 
		 * 流的扫描处理
		 * @param buffer			字节缓冲区
		 * @param offset			偏移量
		 * @param count			读入的字节个数
		 * @param totalReadSize	已经读取的字节总个数
		 * @throws IOException 
		 */
		void onStreamScan(byte[] buffer, int offset, int count, long totalReadSize) throws IOException;
		/** 扫描过程中发生异常 */
		void onExceptionOccuerd(Exception e);
		/** 扫描完后，主要作用是做资源释放 */
		void onFinish();
	}
	
	/**
	 * 把字节数组写到sd卡上
	 * @param data 需要的字节数组
	 * @param dirName sd卡目录
	 * @param desFileName  sd卡文件名
	 * @return 写入sd卡的文件对象
	 */
	public static File writeStream(byte[] data, File dirName, String desFileName){
		// The returned file is null when any step of the write failed.
		File file = null;
		OutputStream os = null;
		
		try{
			FileUtil.createSDDir(dirName);
			file = FileUtil.createSDFile(dirName, desFileName);
			
			os=new FileOutputStream(file);
			os.write(data);
			os.flush();
		}catch(Throwable e){
			Log.e("TEST", "write the inputstream to SD failed, e:" + e.getLocalizedMessage());
			file = null;
		}finally{
			StreamUtil.close(os);
		}
		
		return file;
	}
}
