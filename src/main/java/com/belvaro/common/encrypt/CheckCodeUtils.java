/*
 * Computes a file's SHA-1 digest and returns it as lowercase hex text, or null for a null path, a
 * missing file or any read or digest error. The path overload checks that the file exists. The
 * File overload streams the content through MessageDigest in 2 KB chunks, and toHex formats the
 * 20-byte result as 40 characters.
 */
package com.belvaro.common.encrypt;

import com.tools.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class CheckCodeUtils {
    
    public static char[] hexDigits = {
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    
    /**
     * Masking with 0xff turns the signed byte into 0 to 255 before its two nibbles index
     * hexDigits: byte -1 gives 255, so 'f' and 'f'. tmp can be reused because append copies its
     * chars each time.
     */
    public static String toHex(byte[] buf) {
        StringBuilder builder = new StringBuilder();
        char[] tmp = new char[2];
        for (int i=0; i<buf.length; ++i) {
            int index = 0;
            int val = ((int) buf[i]) & 0xff;
            tmp[index++] = hexDigits[val >>> 4];
            tmp[index++] = hexDigits[val & 0xf];
            builder.append(tmp);
        }
        return builder.toString();
    }
    
    public static String getSHA1(File file) {
        FileInputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // Logs the digest length now and the elapsed milliseconds after hashing, both through
            // Logger.
            Logger.postLog("SHA-1摘要长度："+md.getDigestLength());
            in = new FileInputStream(file);
            byte[] buf = new byte[2048];
            int len = 0;
            Logger.postLog("开始生成摘要");
            long start = System.currentTimeMillis();
            // Only the len bytes actually read are fed to the digest, so a short last chunk adds
            // no stale buffer content.
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            Logger.postLog("摘要生成成功,总用时: "+ (System.currentTimeMillis()-start)+"ms");
            return toHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the stream on every path, including after an exception.
            if (in != null)
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public static String getSHA1(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);

        // A missing file returns null here rather than failing inside the File overload.
        if (!file.exists()) {
            return null;
        }

        return getSHA1(file);
    }
}
