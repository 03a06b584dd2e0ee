/*
 * Downloads a URL to a local file over HttpURLConnection and reports only success or failure. For
 * HTTPS it first installs a TLS socket factory with default trust and a hostname verifier that
 * delegates to the platform default. The response stream is pumped through SystemUtils.scanStream,
 * whose listener opens, writes, flushes and closes the target file.
 */
package com.belvaro.common.network;

import com.belvaro.common.utils.appUtils.SystemUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class FileDownloader {
    public static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
    /**
     * 使用系统默认的证书校验初始化 SSL
     */
    public static void initSslContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults, so
            // certificates are still checked by the default trust store. If setup throws, the
            // exception is printed and the previous default factory stays in place.
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean downloadFile(String downUrl,final File file){
        InputStream in = null;
        try {
            URL url = new URL(downUrl);
            HttpURLConnection conn ;
            // The scheme is detected from the URL string, and only an HTTPS URL gets the
            // HttpsURLConnection cast and hostname verifier.
            if (ImageDownloader.Scheme.ofUri(downUrl) == ImageDownloader.Scheme.HTTPS){
                initSslContext();
                HttpsURLConnection httpCon = (HttpsURLConnection) url.openConnection();
                httpCon.setHostnameVerifier(hostnameVerifier);
                conn =  httpCon;

            } else {
                conn =  (HttpURLConnection) url.openConnection();
            }

            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            // 5*60*1000 = 300000 ms, a five-minute connect timeout. No read timeout is set here.
            conn.setConnectTimeout(5*60*1000);
            in = conn.getInputStream();
            // os is created only in onScanStart, so scanStream must call it before any
            // onStreamScan. The file is opened with append false, which overwrites an existing
            // file.
            SystemUtils.scanStream(in, new SystemUtils.OnStreamScanListener(){
                OutputStream os = null ;
                @Override
                public void onFinish() {
                    SystemUtils.close(os);
                }

                @Override
                public void onExceptionOccuerd(Exception ex) {

                }

                @Override
                public void onScanEnd(long totalSize) throws IOException {
                    os.flush();
                }

                @Override
                public void onScanStart() throws IOException {
                    os = new FileOutputStream(file,false);
                }

                @Override
                public void onStreamScan(byte[] readBytes, int offset, int count, long totalSize) throws IOException {
                    os.write(readBytes, offset, count);
                }});

            // true whenever scanStream returns without throwing. onExceptionOccuerd is empty, so
            // it never changes the result.
            return true ;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // The input stream is closed on every path; the output stream is closed by the
            // listener's onFinish.
            SystemUtils.close(in);
        }
        return false ;
    }

}
