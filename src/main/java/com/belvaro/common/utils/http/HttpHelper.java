/*
 * Sends API requests for a target object and routes each response to methods of the target
 * selected by annotation. Each sendHttpRequest call is handed to ExecutorsUtils: it builds
 * methodMap once, queues the pre hook on handler, lets a check hook stop the call, performs the
 * request, reuses cached content for a 304, and may run a worker-thread parser. The outcome
 * reaches handler as a Message whose arg1 is the status code and whose obj is a Bundle.
 * handleMessage calls the finish hook, then the result or error method whose parameters match a
 * fixed set of signatures.
 */
package com.belvaro.common.utils.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.database.CacheInfo;
import com.belvaro.common.database.CacheUtils;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.net.HttpResourceRequestService;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ExecutorsUtils;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.http.callback.OnHttpMethod;
import com.belvaro.common.utils.http.callback.OnHttpMethod.HttpType;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.DoubleKeyValueMap;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 网络请求管理类
 * 
 */
public class HttpHelper {

	
	/** http json标识符 */
	public static final String KEY_JSON = "key_json";
	/** http , 标识是否需要刷新*/
	public static final String KEY_REFRESH = "key_refresh";
	/** http 结果对象标识符 */
	public static final String KEY_OBJECT = "key_object";
	/** 调用对应方法时,标识具体的method值*/
	public static final String KEY_API_METHOD = "key_api_method";
	/** http 请求标识*/
	public static final String KEY_ETAG = "key_etag";
	
	/** http请求和方法的映射 */
	public DoubleKeyValueMap<Object, Object, Method> methodMap = null;
	/** 标注了{@link OnHttpPre}请求 */
	public Method preMethod = null;
	/** 标注了{@link OnHttpFinish}请求 */
	public Method finishMethod = null;
	/** 请求前的检查方法,返回false时不发送请求 */
	public Method checkMethod = null;
	/** 调用者实例 */
	public Object target = null;
	/** 调用者字节码 */
	public Class targetClass = null;
	/** 上下文 */
	public Context context = null;


	/**
	 * The scanned class comes from target, so target must be non-null or getClass throws
	 * NullPointerException; only methods declared directly on that class are scanned, not
	 * inherited ones.
	 */
	public HttpHelper(Context context, Object target) {
		super();
		this.target = target;
		this.context = context;
		this.targetClass = target.getClass();
	}
	
	/**
	 * Lets the caller choose which class is scanned for annotated methods, such as a superclass
	 * that declares them, while callbacks are still invoked on target.
	 */
	public HttpHelper(Context context, Object target, Class targetClass) {
		super();
		this.context = context;
		this.target = target;
		this.targetClass = targetClass;
	}
	
	/**
	 * The context serves as both target and scanned class, for a context subclass that declares
	 * its own callbacks.
	 */
	public HttpHelper(Context context) {
		this.context = context;
		this.target = context;
		this.targetClass = context.getClass();
		
	}
	
	/**
	 * @param method      调用的api method
	 * @param httpInfo    api方法调用的参数
	 * @param bundle      需要处理的时候传的参数
	 */
	public void sendHttpRequest(final String method, final RequestInfo httpInfo, Bundle bundle) {
		sendHttpRequest(method, httpInfo, false,bundle);
	}

	/**
	 * {@link HttpHelper#sendHttpRequest(String, RequestInfo, boolean, Bundle)}
	 */
	public void sendHttpRequest(final String method, final RequestInfo httpInfo) {
		sendHttpRequest(method, httpInfo, false,null);
	}
	
	/**
	 * {@link HttpHelper#sendHttpRequest(String, RequestInfo, boolean, Bundle)}
	 */
	public void sendHttpRequest(final String method, final RequestInfo httpInfo, final boolean isRefresh) {
		sendHttpRequest(method, httpInfo, isRefresh,null);
	}

	/**
	 * 发送http请求
	 * @param method method名称
	 * @param httpInfo 请求参数
	 * @param isRefresh 是否是刷新
	 * @param bundle 需要handlemsg处理的时候传的参数
	 */
	public void sendHttpRequest(final String method, final RequestInfo httpInfo, final boolean isRefresh, Bundle bundle) {
		// A null request is dropped with no callback at all, not even the finish or error method.
		if (httpInfo == null) {
			return;
		}

		// Everything below runs through ExecutorsUtils rather than in the caller; the check hook
		// and the HttpThreadFinish parser are invoked on that worker, all other callbacks through
		// handler.
		ExecutorsUtils.execute(new Runnable() {
			
			@Override
			public void run() {
				// Must run before methodMap or any hook field is read; it is synchronized so
				// concurrent first requests build the map only once.
				initMethods();
				
				//请求前
				if (preMethod != null) {
					final Method finalMethod = preMethod;
					// postAtFrontOfQueue puts the pre hook ahead of already queued messages on
					// handler's thread, so it runs before this request's result message; its
					// exceptions are ignored.
					handler.postAtFrontOfQueue(new Runnable() {
						@Override
						public void run() {
							if (target != null && finalMethod != null) {
								try {
									finalMethod.invoke(target);
								} catch (IllegalAccessException
										| InvocationTargetException e) {
								}
							}
						}
					});
				}
				
				//请求前必须执行的方法
				if (target != null && checkMethod != null) {
					try {
						// Only an explicit Boolean false stops the request; null, a non-Boolean
						// value or an exception lets it proceed. When stopped, no message is
						// posted, so finish and error callbacks never fire, although the pre hook
						// was already queued.
						Object result = checkMethod.invoke(target);
						if (result == null || !(result instanceof Boolean)) {
							
						} else if ((Boolean) result != true) {
							return;
						}
					} catch (IllegalAccessException
							| InvocationTargetException e) {
					}
				}
				
				// A caller-supplied Bundle is used itself, so the keys written below appear in it
				// and the same object is later passed to callbacks.
				Bundle originalBundle = null;
				if (bundle != null) {
					originalBundle = bundle;
				} else {
				    originalBundle = new Bundle();
				}

				try {
					originalBundle.putString(KEY_API_METHOD, method);
					// 标识是否刷新
					originalBundle.putBoolean(KEY_REFRESH, isRefresh);

					
					HttpResourceRequestService httpResourceService = new HttpResourceRequestService(
							context, httpInfo);
					
                    // 增加http请求的标识
                    String eTagKey = httpInfo.generateHttpEtagKey();
                    // The ETag key travels in the Bundle so handleMessage can consult the cache
                    // again if a 304 still arrives.
                    originalBundle.putString(KEY_ETAG, eTagKey);
                    
					ResponseInfo responseInfo = httpResourceService.requestResource();// 向服务器请求对象
					
					if (responseInfo == null) {
						// A null response is posted with code 1009 and no JSON; being neither 200
						// nor 304, it reaches the error method.
						postJsonMessage(1009, null, originalBundle);
						return;
					}
					// Example: a 304 with a non-empty key and a cached entry becomes a 200
					// carrying the cached string, so the success path follows; without an entry
					// the 304 passes on unchanged.
					if(responseInfo.getCode() == 304 &&
							StringUtils.isNotEmpty(eTagKey)){// 服务器返回304时取本地缓存的数据

						CacheInfo cacheInfo = CacheUtils.get(eTagKey);
						
						if(cacheInfo != null && cacheInfo.getCache() != null ){
							responseInfo.setContent((String) cacheInfo.getCache());
							responseInfo.setCode(200);
						}
					}
					
					// 获取json之后, 先查看是否有处理方法, 若有先处理json
					HandleResult result = null;
					
					// The HttpThreadFinish method for this API name runs on the worker, only for
					// code 200, with the raw content; its return counts only if it is a
					// HandleResult, and an exception leaves result null.
					Method targetMethod = (Method) methodMap.get(method, HttpType.HttpThreadFinish);//同一个线程
					if (target != null && targetMethod != null && responseInfo.getCode() == 200) {
						try {
							Object object = targetMethod.invoke(target, responseInfo.getContent());
							if (object != null && object instanceof HandleResult) {
								result = (HandleResult) object;
							}
						} catch (Exception e) {
						}
					}
					
					// 发送json消息
					
					if(targetMethod != null){
						// With a worker-thread parser present the raw JSON is not stored in the
						// Bundle, so if the parser returned no HandleResult, handleMessage passes
						// a null string to invokeWithJson.
						postResultMessage(responseInfo.getCode(), result, originalBundle);
					}else{
						postJsonMessage(responseInfo.getCode(), responseInfo.getContent(), originalBundle);
					}

				} catch (Exception e) {
					ExceptionCollecter.collect(e);
					// Any failure while creating the service, requesting or parsing is collected
					// and posted with code 0, which reaches the error method.
					postJsonMessage(0, null,
							originalBundle);
				}
			}
		});

	}

	/**
	 * Built without a Looper argument, so it binds to the looper of the thread constructing this
	 * helper, and every finish, result and error callback runs there; a thread without a looper
	 * cannot construct it.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// postJsonMessage and postResultMessage both put a Bundle in obj; a null one is
			// reported and the message is dropped.
			Bundle bundle = (Bundle) msg.obj;
			
			if (bundle == null) {
				if (context != null)
					ExceptionCollecter.collect(context, targetClass.getSimpleName() + " httpHelper Bundle is null", FkhApplicationHolder.getFkhApplication().getUserName()+"");
				return;
			}
			
			String result = bundle.getString(KEY_JSON);
			
			boolean isRefresh = bundle.getBoolean(KEY_REFRESH);// 是否刷新
			
			String httpMethod = bundle.getString(KEY_API_METHOD);
			
			String eTagKey = bundle.getString(KEY_ETAG);//服务器标识etag
			
			HandleResult handleResult = (HandleResult) bundle.getSerializable(KEY_OBJECT);
			
			
			// Both lookups use the API name stored in the Bundle; a missing entry gives null, and
			// the invoke helpers then return without calling anything.
			Method resultMethod = (Method) methodMap.get(httpMethod, HttpType.HttpResult);
			// 发生异常时处理方法
			Method errorMethod = (Method) methodMap.get(httpMethod, HttpType.HttpError);
			// 请求完成后处理
			try {
				// The finish hook runs first for every delivered message, success or failure,
				// before the result or error method.
				if (target != null && finishMethod != null) {
					finishMethod.invoke(target);
				}
				// 这里做网络的处理
				if (msg.arg1 == 200) {
					// A HandleResult exists only when the worker-thread parser returned one;
					// otherwise the raw JSON, possibly null, goes to the result method.
					if (handleResult != null) {
						invokeWithResult(resultMethod, handleResult, isRefresh,
								bundle);
					} else {
						invokeWithJson(resultMethod, result, isRefresh, bundle);
					}

				} else if (msg.arg1 == 304) {
					// A 304 gets here only when the worker found no cached content; the cache is
					// read again and, if present now, delivered as success, otherwise the error
					// method receives 304.
					if(StringUtils.isNotEmpty(eTagKey)){
						CacheInfo cacheInfo = CacheUtils.get(eTagKey);
						
						if(cacheInfo != null && cacheInfo.getCache() != null ){
							invokeWithJson(resultMethod, (String)cacheInfo.getCache(), isRefresh, bundle);
							return;
						}
					}
					invokeWithCode(errorMethod, msg.arg1, bundle);
				} else {
					invokeWithCode(errorMethod, msg.arg1, bundle);					
				}
			} catch (Exception e) {
				LogUtil.d("ExceptionException: " + Log.getStackTraceString(e));
				ExceptionCollecter.collect(e);// 收集异常

				if (msg != null && msg.obj != null && msg.obj instanceof String && StringUtils.isNotEmpty(result)) {
					ExceptionCollecter.collect(context, result, FkhApplicationHolder.getFkhApplication().getUserName()+"");
				}
				
				try {
					// When a callback throws, the error method is called again with code 0; if
					// that also throws, a short toast shows the default prompt for code 0.
					invokeWithCode(errorMethod, 0, bundle);
				} catch (Exception ex) {// 错误回调也失败时弹出toast
					String tempStr = PromptInfoUtils.getDefaultErrorPrompt(0);
					Toast.makeText(context, tempStr, Toast.LENGTH_SHORT).show();
				}
			}
		}

	};
	
	/**
	 * The map is created before the null checks, so even with no target it becomes non-null and
	 * the scan is never repeated for this helper.
	 */
	private synchronized void initMethods() {
		if (methodMap != null) {
			return;
		}
		methodMap = new DoubleKeyValueMap<Object, Object, Method>();
		
		if (target == null || targetClass == null) {
			return;
		}
		
		Method[] methods = targetClass.getDeclaredMethods();	
		
		if (methods == null || methods.length <= 0) {
			return;
		}
		
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			if (method == null) {
				continue;
			}
			Annotation[] annotations = method.getDeclaredAnnotations();
			if (annotations == null) {
				continue;
			}
			
			// Only the first annotation whose type is itself annotated with OnHttpMethod registers
			// the method; the break skips any further ones.
			for (Annotation annotation : annotations) {
				if(annotation == null){
					continue;
				}
				Class annotationType = annotation.annotationType();
				if(annotationType == null || !annotationType.isAnnotationPresent(OnHttpMethod.class)){
					continue;
				}
				registerAnnotatedMethod(annotation, method);
				break;
			}
		}
	}

	/**
	 * 处理http请求回调的方法,扫描对照注解
	 * @param annotation
	 * @param method
	 */
	private void registerAnnotatedMethod(Annotation annotation, Method method) {
		try {
			// The OnHttpMethod meta-annotation supplies the callback kind through its type
			// element, while the method's own annotation supplies the API names through value.
			Annotation httpMethodAnnotation = annotation.annotationType().getAnnotation(OnHttpMethod.class);
			Method typeMethod = httpMethodAnnotation.annotationType().getDeclaredMethod("type");
			Object httpType = null;
			if(typeMethod != null){
				httpType = typeMethod.invoke(httpMethodAnnotation);				
			}
			if(httpType != null && httpType instanceof HttpType){
				// Pre and finish hooks are single fields, so when several methods carry one the
				// last scanned wins, and getDeclaredMethods returns methods in no fixed order.
				if (httpType == HttpType.HttpPre) {
					preMethod = method;
					return;
				} else if (httpType == HttpType.HttpFinish) {
					finishMethod = method;
					return;
				}else if (httpType == HttpType.HttpCheck) {
					// A check method without a primitive boolean return is not kept as checkMethod
					// and falls through to value-based registration below.
					if (method.getReturnType() == boolean.class) {
						checkMethod = method;
						return;
					}
				}
			}
			// getDeclaredMethod throws NoSuchMethodException instead of returning null, so an
			// annotation type without a value element ends in the catch and the method is skipped.
			Method valueMethod = annotation.annotationType().getDeclaredMethod("value");
			Object httpMethod = null;
			if(valueMethod != null){
				httpMethod = valueMethod.invoke(annotation);				
			}
			
			if (httpMethod == null || httpType == null) {
				return;
			}
			
			// Example: value {"a","b"} with type HttpResult registers the method under (a,
			// HttpResult) and (b, HttpResult); a non-array value is used as the key unchanged.
			if (httpMethod instanceof String[]) {
				String[] methods = (String[]) httpMethod;
				for (String string : methods) {
					methodMap.put(string, httpType, method);
				}
			} else {
				methodMap.put(httpMethod, httpType, method);
			}
		} catch (NoSuchMethodException e) {
			return;
		} catch (InvocationTargetException e1) {
			return;
		} catch (IllegalAccessException e1) {
			return;
		}
	}
	
	/**
	 * 调代理代码的方法
	 * @param method
	 * @param code
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */
	private void invokeWithCode(Method method, int code, Bundle bundle) throws InvocationTargetException, IllegalAccessException{
		if(target == null || method == null){
			return;
		}
		// Only (int) and (int, Bundle) parameter lists are called; a method with no parameters or
		// any other shape is skipped, e.g. onError(int) receives 304 or 0.
		Class [] paramsClass = method.getParameterTypes();
		if (paramsClass == null || paramsClass.length <= 0) {
		
		} else {
			switch (paramsClass.length) {
			case 1:
				if (paramsClass[0] == int.class) {
					method.invoke(target, code);
				}
				break;
			case 2:
				if (paramsClass[0] == int.class && paramsClass[1] == Bundle.class) {
					method.invoke(target, code, bundle);
				}
				break;
			default:				
				break;
			}
		} 
	}
	
	/**
	 * 向代理类请求时请求完成后的方法调用方法
	 * @param method
	 * @param handleResult
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */
	private void invokeWithResult(Method method, HandleResult handleResult, boolean isRefresh, Bundle bundle) throws InvocationTargetException, IllegalAccessException{
		if(target == null || method == null){
			return;
		}
		
		// Parameter lists must match exactly one of (Bundle), (HandleResult), (HandleResult,
		// boolean), (HandleResult, Bundle) or (HandleResult, boolean, Bundle); any other shape is
		// skipped.
		Class [] paramsClass = method.getParameterTypes();
		if (paramsClass == null || paramsClass.length <= 0) {
		
		} else {
			switch (paramsClass.length) {
			case 1:// 仅一个参数的情况, 但该参数可能是Bundle, 也可能是HandleResult
				if (paramsClass[0] == Bundle.class) {
					method.invoke(target, bundle);
				} else if(paramsClass[0] == HandleResult.class){
					method.invoke(target,handleResult);
				}
				break;
			case 2:// 仅两个参数的情况下
				if (paramsClass[0] == HandleResult.class && 
						paramsClass[1] == boolean.class) {
					method.invoke(target, handleResult, isRefresh);
				} else if (paramsClass[0] == HandleResult.class && 
						paramsClass[1] == Bundle.class) {
					method.invoke(target, handleResult, bundle);
				} else {
			
				}
				break;
			case 3:// 有三个参数
				if (paramsClass[0] == HandleResult.class&& 
						paramsClass[1] == boolean.class
						&& paramsClass[2] == Bundle.class) {
					method.invoke(target, handleResult, isRefresh, bundle);
				} else {
				}
				break;
			default:
				break;
			}
		} 
	}
	
		/**
		 * 调获取数据后,处理函数的方法
		 * @param method
		 * @param json
		 * @throws InvocationTargetException 
		 * @throws IllegalAccessException 
		 */
		private void invokeWithJson(Method method, String json, boolean isRefresh, Bundle bundle) throws InvocationTargetException, IllegalAccessException{
			if(target == null || method == null){
				return;
			}
			// Same matching as invokeWithResult with String in place of HandleResult; a (String)
			// method receives null when no JSON was stored.
			Class [] paramsClass = method.getParameterTypes();
			
			if (paramsClass == null || paramsClass.length <= 0) {
			
			} else {
				switch (paramsClass.length) {
				case 1:// 仅一个参数的情况, 但该参数可能是Bundle, 也可能是String
					if (paramsClass[0] == Bundle.class) {
						method.invoke(target, bundle);
					} else if(paramsClass[0] == String.class){
						method.invoke(target,json);
					}
					break;
				case 2:// 仅两个参数的情况下
					if (paramsClass[0] == String.class && 
							paramsClass[1] == boolean.class) {
						method.invoke(target, json, isRefresh);
					} else if (paramsClass[0] == String.class && 
							paramsClass[1] == Bundle.class) {
						method.invoke(target, json, bundle);
					} else {
				
					}
					break;
				case 3:// 有三个参数
					if (paramsClass[0] == String.class && 
							paramsClass[1] == boolean.class
							&& paramsClass[2] == Bundle.class) {
						method.invoke(target, json, isRefresh, bundle);
					} else {
					}
					break;
				default:// 其他
					break;
				}
			} 
		}

		/**
		 * 发送json数据
		 * @param what
		 * @param json
		 * @param bundle
		 */
		private void postJsonMessage(int what, String json, Bundle bundle) {
			Message msg = new Message();
			// Null or empty JSON is not stored, so handleMessage then reads null under KEY_JSON.
			if (StringUtils.isNotEmpty(json)) {
				bundle.putString(KEY_JSON, json);
			}
			
			// The status code travels in arg1 while what stays 0, so handleMessage branches on
			// arg1.
			msg.arg1 = what;
			msg.obj = bundle;
			CommonUtils.sendMessage(msg, handler);			
		}

		
		/**
		 * 发送对象消息，处理的结果是一个对象
		 * @param what
		 * @param object
		 * @param bundle
		 */
		private void postResultMessage( int what, HandleResult object, Bundle bundle) {
			Message msg = new Message();
			// A null result is left out of the Bundle, which sends handleMessage down the JSON
			// path instead of invokeWithResult.
			if (object != null) {
				bundle.putSerializable(KEY_OBJECT, object);
			}
			
			msg.arg1 = what;
			msg.obj = bundle;
			CommonUtils.sendMessage(msg, handler);	

		}
	
}
