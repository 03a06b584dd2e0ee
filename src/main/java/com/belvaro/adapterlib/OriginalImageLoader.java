/*
 * Loads image files by path into ImageViews off the UI thread, shrinking them to about the view's
 * size and keeping them in a memory LRU cache. loadImage tags the view with the path. On a cache
 * hit it posts the bitmap to uiHandler; otherwise it queues a task. addTask adds to taskQueue and
 * sends a message to the loader thread. For each message, that thread hands one task, the newest
 * or the oldest, to the fixed pool, then blocks on poolSemaphore until a worker gives a permit
 * back. The UI handler sets the bitmap only if the view's tag still equals the path, so a recycled
 * view does not show another row's image.
 */
package com.belvaro.adapterlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 图片加载器<br/>
 * 1.图片压缩进行处理 <br/>
 * 2.使用缓存 <br/>
 * 3.使用线程池管理工作线程 <br/>
 * 4.异步任务通过异步消息机制处理信息并设置到UI <br/>
 * 
 */
public class OriginalImageLoader {

	/**
	 * 图片缓存的核心对象
	 */
	public LruCache<String, Bitmap> cache;

	/**
	 * 线程池
	 */
	public ExecutorService executor;

	/**
	 * 队列调度方式
	 */
	public Type taskType = Type.LIFO;

	/**
	 * 任务集合
	 */
	public LinkedList<Runnable> taskQueue;

	/**
	 * 后台轮询线程
	 */
	public Thread loaderThread;

	/**
	 * 运行轮询线程的信号量
	 */
	public volatile Semaphore handlerSemaphore = new Semaphore(1);// 初始化一个值就行

	/**
	 * 控制线程池的信号量
	 */
	public volatile Semaphore poolSemaphore;

	/**
	 * The shared instance is made only through getInstance; the constructor is still public and
	 * can build separate loaders.
	 */
	public static OriginalImageLoader instance;

	public Handler loaderHandler;

	public Handler uiHandler;

	public int threadCount = 1;

	public enum Type {
		FIFO, LIFO
	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public static OriginalImageLoader getInstance() {
		// Double-checked creation: whichever getInstance call comes first fixes the thread count
		// and order for all later callers.
		if (instance == null) {
			synchronized (OriginalImageLoader.class) {
				if (instance == null) {
					instance = new OriginalImageLoader(1, Type.LIFO);
				}
			}
		}
		return instance;
	}

	public void clean() {
		if (cache != null) {
			// Empties the cache; bitmaps already set on views stay where they are.
			cache.evictAll();
		}
	}

	/**
	 * 获取单例
	 * 
	 * @param threadCount
	 *            线程的数量
	 * @param type
	 *            调度的方式
	 * @return
	 */
	public static OriginalImageLoader getInstance(int threadCount, Type type) {
		// The arguments are ignored once an instance exists.
		if (instance == null) {
			synchronized (OriginalImageLoader.class) {
				if (instance == null) {
					instance = new OriginalImageLoader(threadCount, type);
				}
			}
		}
		return instance;
	}

	/**
	 * 传递到UI线程的图片数据
	 * 
	 */
	private class ImgBeanHolder {
		public Bitmap bitmap;
		public ImageView imageView;
		public String key;
	}

	/**
	 * 构造器
	 * 
	 * @param threadCount
	 *            指定线程的数量
	 * @param type
	 *            调度的方式
	 */
	public OriginalImageLoader(int threadCount, Type type) {
		initialize(threadCount, type);

	}

	/**
	 * 初始化
	 * 
	 * @param threadCount
	 * @param type
	 */
	private void initialize(int threadCount, Type type) {
		loaderThread = new Thread() {

			public void run() {
				Looper.prepare();

				// Made after Looper.prepare, so this Handler runs its messages on the loader
				// thread.
				loaderHandler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						// 在线程池上放入新请求
						executor.execute(pollTask());

						// 获取线程池的信号量
						try {
							// Blocking here stops the loader thread from taking the next message
							// until a worker frees a permit. With one thread, each task is picked
							// only when the pool is free, so LIFO takes the newest request at that
							// moment.
							poolSemaphore.acquire();
						} catch (InterruptedException e) {

						}
					}
				};
				// 防止死锁
				handlerSemaphore.release();
				// Keeps the loader thread handling messages until its looper quits.
				Looper.loop();
			}
		};

		// 获取请求线程的信号量: taken before the thread starts, so that addTask waits until
		// loaderHandler exists; the loader thread gives the permit back just before Looper.loop().
		handlerSemaphore.acquireUninterruptibly();
		// The loader thread starts only after the permit is taken, so its release cannot happen
		// first.
		loaderThread.start();

		// 缓存容量为总容量的八分之一
		int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(maxCacheSize) {

			@Override
			public int sizeOf(String key, Bitmap value) {
				// The cost is the bitmap's bytes, in the same unit as maxMemory/8: a 100×100
				// ARGB_8888 bitmap is 400 × 100 = 40000 bytes, and a 256 MB heap gives a 32 MB
				// cache.
				return value.getRowBytes() * value.getHeight();
			}

			@Override
			public void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				// Evicted or replaced bitmaps are not recycled: an ImageView may still show one, and
				// the GC frees it once no view holds it.
			}

		};

		// 创建一个线程池
		executor = Executors.newFixedThreadPool(threadCount);
		// One permit per pool thread, which caps how many queued tasks are handed out at once.
		poolSemaphore = new Semaphore(threadCount);

		taskQueue = new LinkedList<>();

		// A null order falls back to LIFO.
		if (type == null) {
			type = Type.LIFO;
		}
		taskType = type;

	}

	/**
	 * 添加一个新的加载图片的任务
	 * 
	 * @param runnable
	 */
	private synchronized void addTask(Runnable runnable) {
		// 如果looper 未准备好先等待一下
		try {
			// Only calls made before the loader thread publishes its Handler wait here. The method
			// is synchronized, so a second caller waits behind the first.
			if (loaderHandler == null) {
				handlerSemaphore.acquire();
			}
		} catch (InterruptedException e) {

		}

		taskQueue.add(runnable);
		// handleMessage does not read the message's what value; each message pulls exactly one
		// task off the queue.
		loaderHandler.sendEmptyMessage(0x110);
	}

	private synchronized Runnable pollTask() {
		// FIFO takes the oldest request and LIFO the newest.
		if (taskType == Type.FIFO) {
			return taskQueue.removeFirst();
		}

		if (taskType == Type.LIFO) {
			return taskQueue.removeLast();
		}

		return null;
	}

	/**
	 * 装着图片的容器封装的尺寸
	 * 
	 */
	private class ImageSize {
		public int width;
		public int height;
	}

	/**
	 * 测量imageView 的高度和宽度
	 * 
	 * @param imageView
	 * @return
	 */
	private ImageSize measureView(ImageView imageView) {
		ImageSize size = new ImageSize();
		DisplayMetrics metrics = imageView.getContext().getResources()
				.getDisplayMetrics();
		ViewGroup.LayoutParams params = imageView.getLayoutParams();

		// For WRAP_CONTENT the drawn size is skipped. Each dimension tries, in order, the drawn
		// size, the layout value, the private max field and the screen size. A MATCH_PARENT view
		// before layout gets 0, then -1, then the max field (Integer.MAX_VALUE, so 0), and ends at
		// the screen width.
		int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView
				.getWidth();// 获得ImageView实际显示的宽
		if (width <= 0) {
			width = params.width;// 获得ImageView在布局中定义的宽度
		}
		if (width <= 0) {
			// getIntFieldValue gives 0 for a missing or unbounded field, so the chain goes on.
			width = getIntFieldValue(imageView, "mMaxWidth");
		}
		if (width <= 0) {
			width = metrics.widthPixels;
		}

		int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView
				.getHeight();// 获得ImageView实际显示的高
		if (height <= 0) {
			height = params.height;// 获得ImageView在布局中定义的高度
		}
		if (height <= 0) {
			height = getIntFieldValue(imageView, "mMaxHeight");
		}
		if (height <= 0) {
			height = metrics.heightPixels;
		}

		size.width = width;
		size.height = height;

		return size;
	}

	/**
	 * 获取缓存的图片
	 * 
	 * @param key
	 * @return
	 */
	private Bitmap getCachedBitmap(String key) {
		return cache.get(key);
	}

	/**
	 * 缓存请求的图片
	 * 
	 * @param bitmap
	 */
	private void cacheBitmap(String key, Bitmap bitmap) {
		// The first bitmap cached for a key is kept, and a failed decode (null) is not cached.
		if (getCachedBitmap(key) == null) {
			if (bitmap != null) {
				cache.put(key, bitmap);
			}
		}
	}

	/**
	 * 计算影响图像采样的大小, 即在读取图片的时候候,不必要将原图载入,只需要载入合适的大小即可.
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;
		// Sampling happens only when both sides exceed the target, and the factor uses width
		// alone: 4000×3000 for 1000×800 gives 4.0, so 4.
		if (width > reqWidth && height > reqHeight) {
			// 计算出实际宽度和目标宽度的比率
			float scale = (float) width / reqWidth;
			int sc = Math.round(scale);
			inSampleSize = Math.max(sc, sc);
		}
		return inSampleSize;
	}

	/**
	 * 根据requestWidth和requestHeight计算inSampleSize,压缩图片
	 * 
	 * @param path
	 * @param width
	 * @param height
	 * @return
	 */
	private Bitmap decodeSampledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = calculateInSampleSize(options, width, height);

		options.inJustDecodeBounds = false;
		// The second pass decodes at the chosen sample size; a file that cannot be decoded gives
		// null.
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);

		return bitmap;
	}
	
	/**
	 * 加载相应的图片
	 * @param key 图片路径
	 * @param imageView
	 * @param w 无法测量时使用的宽度
	 * @param h 无法测量时使用的高度
	 */
	public void loadImage(final  String key, final ImageView imageView,final int w,final int h){
		// The tag links the view to this path for the later check on the UI thread.
		imageView.setTag(key);// 绑定上对应的实际路径
		// Made on the first call. Handler() binds to the calling thread's looper, so the first
		// loadImage must run on the main thread.
		if (uiHandler == null) {
			// 初始化
			uiHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 显示图片到ui
					ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
					ImageView imageView = holder.imageView;
					Bitmap bitmap = holder.bitmap;
					String path = holder.key;

					// A view rebound to another path since the request was made is left untouched.
					if (imageView.getTag().toString().equals(path)) {
						imageView.setImageBitmap(bitmap);
					}

				}
			};
		}

		Bitmap bitmap = getCachedBitmap(key);// 从缓存中获取
		// Even a cache hit goes through the handler, so the bitmap is set on a later message, not
		// during this call.
		if (bitmap != null) {
			ImgBeanHolder holder = new ImgBeanHolder();
			holder.bitmap = bitmap;
			holder.imageView = imageView;
			holder.key = key;
			Message message = Message.obtain();
			message.obj = holder;
			uiHandler.sendMessage(message);
		} else {
			// 获取图片的压缩的尺寸
			addTask(new Runnable() {
				@Override
				public void run() {
					try {
					// 压缩图片
					ImageSize imageSize = measureView(imageView);
					// The fallback size w or h is used only when the measured side is 0.
					int reqWidth = imageSize.width == 0 ? w : imageSize.width;
					int reqHeight = imageSize.height == 0 ? h : imageSize.height;

					Bitmap bitmap = decodeSampledBitmap(key, reqWidth, reqHeight);
					cacheBitmap(key, bitmap);// 缓存图片

					// 把图片设置到ImageView上
					ImgBeanHolder holder = new ImgBeanHolder();
					// The bitmap is read back from the cache, so an earlier bitmap cached for the
					// same key wins over this decode.
					holder.bitmap = getCachedBitmap(key);
					holder.imageView = imageView;
					holder.key = key;
					Message message = Message.obtain();
					message.obj = holder;
					uiHandler.sendMessage(message);
					} finally {
					// The permit is released even if decoding throws; otherwise the loader thread
					// would stay blocked in acquire.
					poolSemaphore.release();// 释放一个信号量
					}

				}
			});

		}

	}

	/**
	 * Reads a field declared on ImageView itself, whatever the object's subclass. Values of 0 or
	 * less, Integer.MAX_VALUE and any reflection failure all give 0, and a usable value is logged
	 * before it is returned.
	 */
	public static int getIntFieldValue(Object object, String fieldName) {
		int value;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			value = (Integer) field.get(object);
			if (value <= 0 || value >= Integer.MAX_VALUE) {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
		try {
			Log.e("TAG", "" + value);
			return value;
		} catch (Exception e) {
			return value;
		}
	}

}
