/*
 * Signs requests described by a SignRequest with an HMAC and builds signed URLs. buildStringToSign
 * checks eight required header values, URL-encodes the user parameters and merges them with the
 * headers. It sorts the merged entries by key and wraps their concatenation in the appKey, the
 * bare URL and the method. signedUrlParameters hashes that string through computeSignature.
 * generateSignedURL appends the result as a "sign" query parameter. The overloads without a key
 * use the static signKey, so initSigneKey must run before them.
 */
package com.belvaro.common.net.security;

import com.belvaro.common.net.encrypt.HmacDigestUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class GenerateSignedUrlRequest {

    /**
     * Shared by all callers in the process; empty until initSigneKey sets it.
     */
    public static String signKey = "";

    public static final String CONTENT_TYPE = "content-type";

    public static final String USER_AGENT = "user-agent";

    public static final String API_KEY = "apikey";

    public static final String METHOD = "method";

    public static final String VERSION = "v";

    public static final String SIGN_METHOD = "sign-method";

    public static final String TOKEN = "token";

    public static final String TIMESTAMP = "timestamp";


    /**
     * Upper-cases whatever HmacDigestUtils.encode returns, so any letters in the signature are
     * capitals.
     */
    public static String computeSignature(String baseString, String keyString,
            HmacDigestUtils.ALGORITHM algorithm) {

        String encodeString = HmacDigestUtils.encode(baseString, keyString,
                algorithm);

        return encodeString.toUpperCase();
    }

    /**
     * 排序请求参数
     */
    public static Map<String, Object> sortParameters(Map<String, Object> params){
        // An empty map throws here, and a null map throws NullPointerException from size().
        if (params.size() <= 0) {
            throw new RuntimeException("Invalid Parameters(#sortUrlParameters).");
        }

        // Plain String.compareTo, case-sensitive by character code, so upper-case keys sort before
        // lower-case ones; for example "apikey", "timestamp" and "v" come out in that order.
        Map<String, Object> sortMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String s, String s1) {
                return s.compareTo(s1);
            }
        });

        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sortMap.put(key, params.get(key));
        }

        return sortMap;
    }

    /**
     * Pairs are joined with no separator: {a=1, b=2} gives "a=1b=2". Returns null for a null or
     * empty map.
     */
    public static String concatKeyValues(Map<String, Object> map){
        StringBuilder sb = new StringBuilder();
        if(map!=null && map.size() > 0){
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue());
            }
            return sb.toString();
        }

        return null;
    }

    /**
     * Joins with "&" in the map's iteration order, URL-encoding values in UTF-8: {a=1, b=2} gives "a=1&b=2".
     * Returns "" for a null or empty map.
     */
    public static String buildQueryString(Map<String, Object> map){
        if(map!=null && map.size() > 0){
            StringBuffer sb = new StringBuffer();
            int loop = 0;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String value;
                try {
                    // String.valueOf turns a null value into "null"; URLEncoder turns a space into
                    // "+".
                    value = URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
                } catch (Exception e) {
                    // UTF-8 is always supported, so this only satisfies the checked
                    // UnsupportedEncodingException.
                    throw new RuntimeException(e);
                }
                sb.append(loop!=0?"&":"").append(entry.getKey()).append("=").append(value);
                loop++;
            }
            return sb.toString();
        }

        return "";
    }

    /**
     * The signature is computed before "sign" is added, so "sign" is not part of what is signed.
     * The getter returns the map held by signRequest itself, so "sign" stays in that map after the
     * call.
     */
    public static String generateSignedURL(SignRequest signRequest,
                                             HmacDigestUtils.ALGORITHM algorithm) {

        String signedString = signedUrlParameters(signRequest, algorithm);


        Map<String, Object> parameters = signRequest.getUnSortedUserParams();

        // With no user parameters the query holds only the sign entry.
        if(parameters == null){
            parameters = new HashMap<String, Object>();
        }

        parameters.put("sign", signedString);

        String _query_str = buildQueryString(parameters);

        return signRequest.getUrl()+"?"+_query_str;
    }
    
    public static void initSigneKey(String key){
        signKey = key;
    }

    /**
     * Uses the shared signKey set by initSigneKey.
     */
    public static String signedUrlParameters(SignRequest signRequest,
            HmacDigestUtils.ALGORITHM algorithm) {
        return signedUrlParameters(signRequest, signKey, algorithm);
    }

    public static String buildStringToSign(SignRequest signRequest){
        if (signRequest == null) {
            throw new RuntimeException("Invalid Parameters(#generatePresignedUrlParameters).");
        }

        String url = signRequest.getUrl();
        String method = signRequest.getMethod();
        String appKey = signRequest.getAppKey();

        Map<String,Object> head_parameters = signRequest.getUnSortedHeaderParams();


        Map<String,Object> head = new HashMap<>();


        // A null header map throws NullPointerException here. The timestamp is turned into text
        // with +"", so it may be a number, but the other seven values are cast and must be Strings
        // or ClassCastException is thrown.
        String _method = (String)head_parameters.get(METHOD);
        String _user_agent = (String)head_parameters.get(USER_AGENT);
        String _timestamp = head_parameters.get(TIMESTAMP)+"";
        String _content_type = (String)head_parameters.get(CONTENT_TYPE);
        String _api_key = (String)head_parameters.get(API_KEY);
        String _version = (String)head_parameters.get(VERSION);
        String _sign_method = (String)head_parameters.get(SIGN_METHOD);
        String _token = (String)head_parameters.get(TOKEN);

        // Falls back to the capitalized header names when the lower-case key is absent or empty.
        if (StringUtils.isEmpty(_user_agent)) {
            _user_agent = (String)head_parameters.get("User-Agent");
        }

        if (StringUtils.isEmpty(_content_type)) {
            _content_type = (String)head_parameters.get("Content-Type");
        }

        // 检查Headers参数是否合法
        if (StringUtils.isEmpty(_method) || StringUtils.isEmpty(_user_agent)
                || StringUtils.isEmpty(_timestamp) || StringUtils.isEmpty(_content_type)
                || StringUtils.isEmpty(_api_key) || StringUtils.isEmpty(_version)
                || StringUtils.isEmpty(_sign_method) || StringUtils.isEmpty(_token)) {
            throw new RuntimeException("Invalid Parameters(#PreSignedHeaders).");
        }

        // Only these eight headers reach the signature; any other header entries are left out.
        head.put(METHOD,_method);
        head.put(USER_AGENT,_user_agent);
        head.put(TIMESTAMP,_timestamp);
        head.put(CONTENT_TYPE,_content_type);
        head.put(API_KEY,_api_key);
        head.put(VERSION,_version);
        head.put(SIGN_METHOD,_sign_method);
        head.put(TOKEN,_token);

        Map<String, Object> parameters = signRequest.getUnSortedUserParams();

        Map<String,Object> map = new HashMap<>();
        if(parameters!=null && parameters.size() > 0){
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                try {
                    // Values are URL-encoded in UTF-8 before signing. Any entry whose encoding
                    // throws, such as one with a null value, is left out of the signature.
                    map.put(entry.getKey(), URLEncoder.encode(entry.getValue().toString(),"UTF-8"));
                } catch (Exception e) {
                }
            }
        }

        Map<String,Object> total = new HashMap<>();
        total.putAll(head);
        // User parameters go in after the headers, so a user key equal to a header key replaces
        // the header value.
        if(map.size() > 0){
            total.putAll(map);
        }

        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(method) ||
                StringUtils.isEmpty(appKey) || total.size() <= 0) {
            throw new RuntimeException("Invalid Parameters(#generatePresignedUrlParameters).");
        }

        // Drops any query string so only scheme, host and path are signed.
        if(url.indexOf("?")!=-1){
            url = url.substring(0, url.indexOf("?"));
        }

        // Rewrites https to http so the same request signs alike over either scheme.
        if(url.contains("https://")){
            url = url.replace("https://","http://");
        }

        return appKey+url+method+concatKeyValues(sortParameters(total))+appKey;
    }

    /**
     * Same as the three-argument overload but with an explicit secret.
     */
    public static String signedUrlParameters(SignRequest signRequest,
                                             String appSecret, HmacDigestUtils.ALGORITHM algorithm) {

        String stringToSign = buildStringToSign(signRequest);

        if (StringUtils.isEmpty(stringToSign)) {
            throw new RuntimeException("Invalid Sign Request(#signedUrlParameters).");
        }

        return computeSignature(stringToSign, appSecret, algorithm);
    }

    /**
     * Applies the same header checks and fallbacks as buildStringToSign and returns the
     * eight-entry map instead of a string. A null map throws NullPointerException.
     */
    public static Map<String, Object> extractPreSignedHeaders(Map<String, Object> parameters) {
        Map<String, Object> head = new HashMap<>();

        String _method = (String)parameters.get(METHOD);
        String _user_agent = (String)parameters.get(USER_AGENT);
        String _timestamp = parameters.get(TIMESTAMP)+"";
        String _content_type = (String)parameters.get(CONTENT_TYPE);
        String _api_key = (String)parameters.get(API_KEY);
        String _version = (String)parameters.get(VERSION);
        String _sign_method = (String)parameters.get(SIGN_METHOD);
        String _token = (String)parameters.get(TOKEN);

        if (StringUtils.isEmpty(_user_agent)) {
            _user_agent = (String)parameters.get("User-Agent");
        }

        if (StringUtils.isEmpty(_content_type)) {
            _content_type = (String)parameters.get("Content-Type");
        }

        // 检查Headers参数是否合法
        if (StringUtils.isEmpty(_method) || StringUtils.isEmpty(_user_agent)
                || StringUtils.isEmpty(_timestamp) || StringUtils.isEmpty(_content_type)
                || StringUtils.isEmpty(_api_key) || StringUtils.isEmpty(_version)
                || StringUtils.isEmpty(_sign_method) || StringUtils.isEmpty(_token)) {
            throw new RuntimeException("Invalid Parameters(#PreSignedHeaders).");
        }

        head.put(METHOD,_method);
        head.put(USER_AGENT,_user_agent);
        head.put(TIMESTAMP,_timestamp);
        head.put(CONTENT_TYPE,_content_type);
        head.put(API_KEY,_api_key);
        head.put(VERSION,_version);
        head.put(SIGN_METHOD,_sign_method);
        head.put(TOKEN,_token);

        return head;
    }
}
