package com.belvaro.common.utils.numberUtils;

import com.belvaro.common.constants.ToolKitConstant;

import java.security.SecureRandom;

public class RanDomUtil {
    /**
     * Convert binary to hex-digits (4 bit = 1 hex-digit).
     * @param string
     * @return
     */
    public static String hexlify(byte[] string, boolean toUpperCase) {
        // Each byte becomes two characters, high nibble first, so the output is twice the input
        // length. The table is indexed 0 to 15.
        char[] chars = toUpperCase?ToolKitConstant.DIGITS_UPPER:ToolKitConstant.DIGITS_LOWER;
        int l = string.length;
        char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            // Masking with 0xF0 before >>> 4 keeps the index within 0 to 15, even for negative
            // bytes.
            out[j++] = chars[(0xF0 & string[i]) >>> 4];
            out[j++] = chars[0x0F & string[i]];
        }
        return String.valueOf(out);
    }
    public static String hexlify(byte[] string) {
        return hexlify(string,false);
    }

    /**
     * Convert hexlified string back to bytes-string.
     * It is the reverse function of Hexlify
     * @param string
     * @return
     */
    public static String fromHex(String string) {
        // Bytes are decoded with the platform default charset.
        return new String(toByte(string));
    }

    public static byte[] toByte(String string) {
        // Null or odd-length input yields an empty array. A non-hex pair throws
        // NumberFormatException, and "ff" becomes byte -1.
        if(string == null || string.length()%2!=0){
            return new byte[0];
        }
        int length = string.length()/2;
        byte[] results = new byte[length];
        for (int i = 0; i < length; i++) {
            results[i] = Integer.valueOf(string.substring(i*2, 2*i+2),16).byteValue();
        }
        return results;
    }

    public static String toHexString(byte[] string){
        if(string == null){
            return "";
        }
        int l = string.length;
        StringBuffer buffer = new StringBuffer(l*2);
        for (int i = 0; i < l; i++) {
            buffer.append(ToolKitConstant.DIGITS_UPPER[(0xF0 & string[i]) >>4]);
            buffer.append(ToolKitConstant.DIGITS_UPPER[0x0F & string[i]]);
        }
        return buffer.toString();
    }

    public static String toHex(String string){
        return toHexString(string.getBytes());
    }

    /**
     * Generate a random id string of the form prefix_hex_clientId.
     * @return
     */
    public static String generateId(String prefix,int byteLength,String clientId) {
        StringBuilder sb = new StringBuilder();
        if(prefix != null && !"".equals(prefix)){
            sb.append(prefix);
        }
        byte[] bytes ;
        if(byteLength>0){
            bytes = new byte[byteLength];
        }else{
            // A length of zero or less falls back to 16 random bytes.
            bytes = new byte[16];
        }
        generateIdBytes(bytes);
        // Both underscores are always written, so generateId(4) gives "_" + 8 hex characters +
        // "_".
        sb.append("_");
        sb.append(hexlify(bytes));
        sb.append("_");
        if(clientId != null && !"".equals(clientId)){
            sb.append(clientId);
        }
        return sb.toString();
    }

    /**
     * Generate a random id string with the given prefix.
     * @return
     */
    public static String generateId(String prefix,int byteLength) {
        return generateId(prefix,byteLength,null) ;
    }

    /**
     * Generate a random id string with the given client id.
     * @return
     */
    public static String generateId(int byteLength,String clientId) {
        return generateId(null,byteLength,clientId) ;
    }

    /**
     * Generate a random id string.
     * @return
     */
    public static String generateId(int byteLength) {
        return generateId(null,byteLength,null) ;
    }

    /**
     * Fill the given array with random bytes.
     */
    public static void generateIdBytes(byte[] bytes) {
        if(bytes!=null){
            // A null array is ignored, and a new SecureRandom is created per call.
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(bytes);
        }
    }

}
