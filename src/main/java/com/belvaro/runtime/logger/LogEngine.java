/*
 * Collects log records from many threads into one queue and delivers them, on one background task,
 * to listeners registered per group id. The level methods (v, d, i, w, e and the *dt shorthands)
 * and the channel methods (http, fileLog, configure, exception, crash) each build a LogObject and
 * hand it to sendNormalLog, which stamps time and calling thread and puts it into
 * LoggerPool.instance. put discards records while the pool's stopped flag is set, which holds from
 * class load until startListenLogger runs. stopLoggerReader ends the worker by setting the flag
 * and pushing a wake-up object. The static block wires the special groups back into the level
 * methods, so an EXCEPTION, HTTP, FILE or CONFIGURE record is re-sent as an ERROR or INFO record
 * on a later pass of the worker when the matching level flag allows.
 */
package com.belvaro.runtime.logger;

import android.util.Log;

import com.belvaro.runtime.domain.LogGroup;
import com.belvaro.runtime.domain.LogObject;
import com.belvaro.runtime.handler.LogHandler;
import com.belvaro.runtime.interfaces.LoggerListener;
import com.belvaro.runtime.utils.DateTimeUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * All members are static; the level flags below start false, so each level method drops its record
 * until its own flag or _Default is set.
 */
public class LogEngine {
    /**
     * Becomes the tag of records from the *dt shorthands, log, sendLog, sendLogToGroup and
     * sendConsumeImpl; it is read at call time, so changing it affects only later records.
     */
    public static String appTag = "logger";
    /**
     * Stamped onto every record as its filter inside sendNormalLog.
     */
    public static String logFilter = "logger";
    public static final String DEFAULT_GROUP = "default";
    public static final String NORMAL_LOG_TYPE = "normal_log_type";
    public static final String DEBUG_GROUP = "DEBUG";
    public static final String ERROR_GROUP = "ERROR";
    public static final String VERBOSE_GROUP = "VERBOSE";
    public static final String WARN_GROUP = "WARN";
    public static final String INFO_GROUP = "INFO";
    public static final String EXCEPTION_GROUP = "EXCEPTION";
    public static final String CONFIGURE_GROUP = "CONFIGURE";
    public static final String HTTP_GROUP = "HTTP";
    public static final String FILE_GROUP = "FILE";
    public static final String CRASH_GROUP = "CRASH";
    public static final int CRASH_DEFAULT_SUBTYPE = 0;
    public static final int EXCEPTION_STRING = 1;
    public static final int EXCEPTION_THROWABLE = 2;
    public static final int log_type_1 = 1;
    public static final int log_type_2 = 2;
    public static final int log_type_3 = 3;

    public static final int MAX_LOG_LENGTH = 3 * 1024; //单条log最大长度 3k

    /**
     * Master switch: when false, sendNormalLog drops every record and startListenLogger refuses to
     * start the worker; the channel methods also check it before building a record.
     */
    public static boolean _LoggerPoolOpen = true;
    /**
     * Read only by println, where it decides whether anything is written to standard output.
     */
    public static boolean _SystemPrint = false;
    /**
     * Each level method checks its own flag or this one, so setting it enables all five levels at
     * once.
     */
    public static boolean _Default = false;
    public static boolean _Verbose = false;
    public static boolean _Debug = false;
    public static boolean _Info = false;
    public static boolean _Warn = false;
    public static boolean _Error = false;

    static {
        // subType: 1 message only, 2 throwable preferred, otherwise message and/or throwable
        LoggerPool.instance.registerLoggerListener(EXCEPTION_GROUP, new LoggerListener() {
            @Override
            public void onListenLog(LogObject logObject) {
                // Runs on the worker thread; every branch calls back into e or edt, which enqueue
                // a new ERROR-group record, so ERROR listeners see the exception only on a later
                // loop pass and only if _Error or _Default is set. These subType numbers follow
                // the exception methods, not the level methods, which use 2 for message plus
                // throwable.
                int subType = logObject.getSubType();
                if (subType == EXCEPTION_STRING) {
                    LogEngine.e(logObject.getTag(), logObject.getMessage());
                } else if (subType == EXCEPTION_THROWABLE) {
                    if (logObject.getThrowable() != null) {
                        LogEngine.e(logObject.getTag(), logObject.getThrowable());
                    } else if (logObject.getMessage() != null) {
                        LogEngine.e(logObject.getTag(), logObject.getMessage());
                    } else {
                        LogEngine.edt("unkown exception = " + logObject);
                    }
                } else {
                    // Any other subType, such as one passed to exception(int, Throwable), logs
                    // whatever is present: e.g. subType 5 with both message and throwable set goes
                    // to the three-argument e.
                    boolean hasMessage = logObject.getMessage() != null;
                    boolean hasThrowable = logObject.getThrowable() != null;
                    if (hasMessage && hasThrowable) {
                        LogEngine.e(logObject.getTag(), logObject.getMessage(), logObject.getThrowable());
                    } else if (hasMessage) {
                        LogEngine.e(logObject.getTag(), logObject.getMessage());
                    } else if (hasThrowable) {
                        LogEngine.e(logObject.getTag(), logObject.getThrowable());
                    } else {
                        LogEngine.edt("unkown exception = " + logObject);
                    }
                }
            }
        });
        // CRASH records are not re-sent; the stack trace goes to standard error through
        // printStackTrace, and only for the subType that crash() sets.
        LoggerPool.instance.registerLoggerListener(CRASH_GROUP, new LoggerListener() {
            @Override
            public void onListenLog(LogObject logObject) {
                if (logObject.getSubType() == CRASH_DEFAULT_SUBTYPE && logObject.getThrowable() != null) {
                    logObject.getThrowable().printStackTrace();
                }
            }
        });
        // One listener object shared by HTTP, FILE and CONFIGURE; it keys on logType, not on
        // group, and 103, 104 and 105 are the types set by http, fileLog and configure. A record
        // of another type in those groups, e.g. one sent with sendLogToGroup (type 100), is
        // ignored.
        LoggerListener infoListener = new LoggerListener() {
            @Override
            public void onListenLog(LogObject logObject) {
                switch (logObject.getLogType()) {
                    case 103:
                        LogEngine.i(logObject.getTag(), logObject.getMessage());
                        break;
                    case 104:
                        LogEngine.i(logObject.getTag(), logObject.getMessage());
                        break;
                    case 105:
                        LogEngine.i(logObject.getTag(), logObject.getMessage());
                        break;
                    default:
                        break;
                }
            }
        };
        LoggerPool.instance.registerLoggerListener(HTTP_GROUP, infoListener);
        LoggerPool.instance.registerLoggerListener(FILE_GROUP, infoListener);
        LoggerPool.instance.registerLoggerListener(CONFIGURE_GROUP, infoListener);
    }


    /**
     * Holds the record queue, the group table and the worker task; instance is the copy every
     * method of the outer class uses.
     */
    public static class LoggerPool {
        public static final LoggerPool instance = new LoggerPool();

        /**
         * Starts true, so put drops records until startListenLogger clears it; stopLoggerReader
         * sets it again, and the worker tests it after each take.
         */
        public boolean stopped = true;//标记线程状态

        public static boolean isStopped(LoggerPool pool) {
            return pool.stopped;
        }

        /**
         * Each startListenLogger submits one long-running loop here; because the work queue is
         * unbounded, the pool never grows past its 2 core threads.
         */
        public final ExecutorService executor = new ThreadPoolExecutor(
                2,
                5,
                60,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());

        /**
         * FIFO queue with no set capacity, so put does not wait for space in practice and
         * listeners running on the worker can enqueue follow-up records without blocking
         * themselves.
         */
        public LinkedBlockingQueue<LogObject> logEntities = new LinkedBlockingQueue<LogObject>();

        /**
         * Maps group id to its listeners. Every compound access, including the worker's whole
         * dispatch of a record, holds this map's monitor, so registering from another thread waits
         * while listeners run.
         */
        public final Hashtable<String, LogGroup> logGroups = new Hashtable<String, LogGroup>();

        /**
         * Creates the group if absent, otherwise clears it first, then adds the listener, so the
         * group's previous listeners are replaced by this one.
         */
        public void replaceLogGroupAllWithOne(String groupId,LoggerListener loggerListener) {
            LogGroup logGroup;
            synchronized (logGroups) {
                logGroup = logGroups.get(groupId);
                if (logGroup == null) {
                    logGroup = new LogGroup(groupId);
                    logGroups.put(groupId, logGroup);
                } else{
                    logGroup.clear();
                }
                logGroup.addListener(loggerListener);
            }
        }

        /**
         * A null id or listener is ignored. Groups are created on first registration, and one
         * listener object may sit in several groups, as infoListener does.
         */
        public void registerLoggerListener(String groupId, LoggerListener loggerListener) {
            if (groupId == null || loggerListener == null) {
                return;
            }
            LogGroup logGroup;
            // get and put run under one lock so two threads cannot each create a group for the
            // same id and lose one thread's listener.
            synchronized (logGroups) {
                logGroup = logGroups.get(groupId);
                if (logGroup == null) {
                    logGroup = new LogGroup(groupId);
                    logGroups.put(groupId, logGroup);
                }
                logGroup.addListener(loggerListener);
            }
        }

        /**
         * The group is kept even when its last listener leaves; an empty group still shadows the
         * DEFAULT_GROUP fallback, so its records are skipped rather than rerouted.
         */
        public void unRegisterLoggerListener(String groupId, LoggerListener loggerListener) {
            if (groupId == null || loggerListener == null) {
                return;
            }
            LogGroup logGroup;
            synchronized (logGroups) {
                logGroup = logGroups.get(groupId);
                if (logGroup != null) {
                    logGroup.removeListener(loggerListener);
                }
            }
        }

        /**
         * Once removed, records with this id fall back to the DEFAULT_GROUP listeners in the
         * worker.
         */
        public void removeLogGroup(String groupId) {
            if (groupId == null) {
                return;
            }
            synchronized (logGroups) {
                logGroups.remove(groupId);
            }
        }

        /**
         * After clearing, the worker skips all group dispatch; only the default listener given to
         * startListenLogger still sees records.
         */
        public void cleanLogGroup() {
            synchronized (logGroups) {
                logGroups.clear();
            }
        }


        /**
         * Called from any logging thread. A null record, or any record arriving while stopped, is
         * dropped with a console note instead of being queued.
         */
        public void put(LogObject logObject) {
            if(stopped){
                System.out.println("日志开关未打卡！");
                return;
            }
            if (logObject == null) {
                System.out.println("日志对象不能为空！");
                return;
            }
            try {
                logEntities.put(logObject);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Does nothing when already stopped. The flag is set before the empty object is pushed, so
         * a worker blocked in take wakes, sees the flag right after take, and exits without
         * dispatching it.
         */
        public void stopLoggerReader(){
            if(stopped){
                return;
            }
            stopped = true;//停止线程
            try {
                logEntities.put(new LogObject()); //推进去一条立即停止标记对象
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts the dispatch loop. defaultLoggerListener receives every dequeued record before
         * group routing, including records with no group id, and stays fixed for the life of this
         * loop.
         */
        public void startListenLogger(final LoggerListener defaultLoggerListener) {
            // A second call while running is ignored, including its listener argument.
            if (!stopped) {
                Log.e("log", "日志线程已开启");
                return;
            }
            // With the master switch off the flag stays set, so put keeps dropping records and no
            // worker is submitted.
            if(!_LoggerPoolOpen) {
                System.out.println("日志开关未打卡，请配置: " +
                        " <meta-data" +
                        " android:name=\"LOGGER_SWITCH_STATUS\"" +
                        " android:value=true\"/> ");
                return;
            }
            // Cleared before submitting, so records put from now on are queued even before the
            // worker thread begins taking.
            stopped = false;
            executor.execute(new Runnable() {
                public void run() {
                    System.out.println("日志线程已开启");
                    while (!isStopped(LoggerPool.this)) {
                        try {
                            // Blocks until a record arrives; records are handled one at a time in
                            // queue order.
                            final LogObject logObject = logEntities.take();
                            // Checked again after waking: this is how the empty object from
                            // stopLoggerReader ends the loop, and any real record taken after a
                            // stop is discarded as well.
                            if (isStopped(LoggerPool.this)) {
                                break;
                            }

                            //defaultListener
                            if (defaultLoggerListener!=null) {
                                // Called outside the groups lock, on the worker thread.
                                defaultLoggerListener.onListenLog(logObject);
                            }

                            //groups
                            synchronized (logGroups) {
                                // Each continue here moves to the next record: records are dropped
                                // from group dispatch when there are no groups, no group id, no
                                // matching or default group, or no listeners.
                                if (logGroups.isEmpty()) {
                                    continue;
                                }
                                // Records from sendNormalLog always carry an id, so a null id here
                                // means the object reached put without passing through
                                // sendNormalLog.
                                if (logObject.getLogGroupId() == null) {
                                    continue;
                                }
                                // An unknown id falls back to DEFAULT_GROUP: e.g. log("metrics",
                                // msg) with no "metrics" group goes to the default group's
                                // listeners, and is dropped if that group is missing too.
                                LogGroup logGroup = logGroups.get(logObject.getLogGroupId());
                                if(logGroup == null){
                                    logGroup = logGroups.get(DEFAULT_GROUP);
                                }
                                if(logGroup == null){
                                    continue;
                                }
                                List<LoggerListener> loggerListenerList = logGroup.getLoggerListenerList();
                                if (loggerListenerList.isEmpty()) {
                                    continue;
                                }
                                // run is called directly, so listeners execute on this worker
                                // thread while the groups lock is held, and the next record waits
                                // until they return.
                                new LogHandler(logObject, loggerListenerList).run();
                            }

                        } catch (Throwable throwable) {
                            // Catching every throwable keeps the loop alive; edt enqueues it as an
                            // ERROR record, delivered later only if _Error or _Default is set.
                            edt(throwable);
                        }
                    }
                    //本线程 停止后 有外界重新调用  startListenLogger 方法开启线程
                    System.out.println("日志线程已关闭" + ", 剩余未处理log数量： " + LoggerPool.this.logEntities.size());
                    // Records still queued at exit are discarded, so a later startListenLogger
                    // begins with an empty queue.
                    LoggerPool.this.logEntities.clear();
                }
            });
        }
    }

    /**
     * Registers two listeners on "http" and fileListener on both "http" and "file", then builds
     * 1000 records by i % 3: e.g. i = 4 gives mod 1 and group "file"; i = 5 gives mod 2 and no
     * group id. Records go straight to put, bypassing sendNormalLog, so none gets a time or thread
     * stamp, and each is queued only if the pool is not stopped.
     */
    public static void main(String[] args) {

        LoggerPool.instance.registerLoggerListener("http", new LoggerListener() {
            @Override
            public void onListenLog(LogObject logObject) {
                System.out.println("http  "+logObject.getMessage());
            }
        });
        LoggerListener fileListener = new LoggerListener() {
            @Override
            public void onListenLog(LogObject logObject) {
                System.out.println("file  "+logObject.getMessage());
            }
        };
        LoggerPool.instance.registerLoggerListener("http", fileListener);
        LoggerPool.instance.registerLoggerListener("file", fileListener);

        for(int i=0;i<1000;i++) {
            LogObject logObject = new LogObject();
            int mod = i%3;
            if(mod == 0) {
                logObject.setLogGroupId("http").
                        setMessage("index = " + i+"  remain = "+mod);
            }
            else if(mod == 1) {
                logObject.setLogGroupId("file").
                        setMessage("index = " + i + "  remain = "+mod);
            }else{
                logObject.setMessage(String.valueOf(i));
            }

            LoggerPool.instance.put(logObject);
        }
        LoggerPool.instance.stopLoggerReader();
    }

    /**
     * Message-only INFO record (subType 1), sent only if _Info or _Default is set; the other level
     * methods follow the same pattern with their own group, flag and a logType from 2 to 6.
     */
    public static void i(String tag,  String msg) {
        if (_Info || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(INFO_GROUP).
                    setLogType(4).
                    setSubType(1).
                    setMessage(msg).
                    setTag(tag));
        }
    }

    public static void e(String tag,  String msg) {
        if (_Error || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(ERROR_GROUP).
                    setLogType(6).
                    setSubType(1).
                    setMessage(msg).
                    setTag(tag));
        }
    }

    public static void w(String tag,  String msg) {
        if (_Warn || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(WARN_GROUP).
                    setLogType(5).
                    setSubType(1).
                    setMessage(msg).
                    setTag(tag));
        }
    }

    public static void d(String tag,  String msg) {
        if (_Debug || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(DEBUG_GROUP).
                    setLogType(3).
                    setSubType(1).
                    setMessage(msg).
                    setTag(tag));
        }
    }

    public static void v(String tag,  String msg) {
        if (_Verbose || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(VERBOSE_GROUP).
                    setLogType(2).
                    setSubType(1).
                    setMessage(msg).
                    setTag(tag));
        }
    }



    /**
     * Throwable-only variants use subType 3 and leave the message null, so formatLogObject prints
     * "null" before the stack trace.
     */
    public static void i(String tag,  Throwable throwable) {
        if (_Info || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(INFO_GROUP).
                    setLogType(4).
                    setSubType(3).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }

    public static void e(String tag,  Throwable throwable) {
        if (_Error || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(ERROR_GROUP).
                    setLogType(6).
                    setSubType(3).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }

    public static void w(String tag,  Throwable throwable) {
        if (_Warn || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(WARN_GROUP).
                    setLogType(5).
                    setSubType(3).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }

    public static void d(String tag,  Throwable throwable) {
        if (_Debug || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(DEBUG_GROUP).
                    setLogType(3).
                    setSubType(3).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }

    public static void v(String tag,  Throwable throwable) {
        if (_Verbose || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(VERBOSE_GROUP).
                    setLogType(2).
                    setSubType(3).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }


    /**
     * Message plus throwable variants use subType 2.
     */
    public static void i(String tag,  String msg, Throwable throwable) {
        if (_Info || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(INFO_GROUP).
                    setLogType(4).
                    setSubType(2).
                    setMessage(msg).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }

    public static void e(String tag,  String msg, Throwable throwable) {
        if (_Error || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(ERROR_GROUP).
                    setLogType(6).
                    setSubType(2).
                    setMessage(msg).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }

    public static void w(String tag,  String msg, Throwable throwable) {
        if (_Warn || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(WARN_GROUP).
                    setLogType(5).
                    setSubType(2).
                    setMessage(msg).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }

    public static void d(String tag,  String msg, Throwable throwable) {
        if (_Debug || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(DEBUG_GROUP).
                    setLogType(3).
                    setSubType(2).
                    setMessage(msg).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }

    public static void v(String tag,  String msg, Throwable throwable) {
        if (_Verbose || _Default) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(VERBOSE_GROUP).
                    setLogType(2).
                    setSubType(2).
                    setMessage(msg).
                    setThrowable(throwable).
                    setTag(tag));
        }
    }




    /**
     * Checks no level flag, only _LoggerPoolOpen inside sendNormalLog. A null message is dropped;
     * a null groupId becomes DEFAULT_GROUP in sendNormalLog.
     */
    public static void log(String groupId, String msg){
        if(msg == null){
            return;
        }
        LogEngine.sendNormalLog(new LogObject().
                setMessage(msg).
                setLogGroupId(groupId).
                setTag(appTag).
                setLogType(100));
    }

    public static void log(String msg){
       log(DEFAULT_GROUP,msg);
    }


    /**
     * Channel methods ignore the level flags; their records reach the shared HTTP, FILE or
     * CONFIGURE listener, which re-sends them through i.
     */
    public static void http(String msg) {
        if(_LoggerPoolOpen) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(HTTP_GROUP).
                    setLogType(103).
                    setMessage(msg).
                    setTag("http"));
        }
    }

    /**
     * subType 1 makes the EXCEPTION listener log the message alone; exception(Throwable) passes 2
     * so the throwable is preferred, and any other subType takes the listener's general branch.
     */
    public static void exception(String msg) {
        if(_LoggerPoolOpen) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(EXCEPTION_GROUP).
                    setLogType(101).
                    setMessage(msg).
                    setSubType(EXCEPTION_STRING).
                    setTag("exception"));
        }
    }

    public static void exception(int subType, Throwable throwable) {
        if(_LoggerPoolOpen) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(EXCEPTION_GROUP).
                    setLogType(101).
                    setThrowable(throwable).
                    setSubType(subType).
                    setTag("exception"));
        }
    }

    public static void exception(Throwable throwable) {
        exception(EXCEPTION_THROWABLE, throwable);
    }

    /**
     * The CRASH listener prints the stack trace because subType is CRASH_DEFAULT_SUBTYPE; a null
     * throwable is still queued but prints nothing.
     */
    public static void crash(Throwable throwable) {
        if(_LoggerPoolOpen) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(CRASH_GROUP).
                    setLogType(102).
                    setThrowable(throwable).
                    setSubType(CRASH_DEFAULT_SUBTYPE).
                    setTag("crash"));
        }
    }

    public static void fileLog(String msg) {
        if(_LoggerPoolOpen) {
            LogEngine.sendNormalLog(new LogObject().
                setLogGroupId(FILE_GROUP).
                setLogType(104).
                setMessage(msg).
                setTag("file"));
        }
    }

    public static void configure(String msg) {
        if(_LoggerPoolOpen) {
            LogEngine.sendNormalLog(new LogObject().
                    setLogGroupId(CONFIGURE_GROUP).
                    setLogType(105).
                    setMessage(msg).
                    setTag("configure"));
        }
    }


    /**
     * Every logging method here funnels into this queue entry. Stamping runs on the caller's
     * thread, because on the worker the thread id and name would be the worker's own; logTime is
     * epoch milliseconds, later formatted by formatLogObject.
     */
    public static void sendNormalLog(LogObject logObject) {
        if (logObject == null) {
            return;
        }
        if(!_LoggerPoolOpen){
            return;
        }
        logObject.setFilter(logFilter);//最初标记
        logObject.setLogTime(System.currentTimeMillis());
        logObject.setThreadId(Thread.currentThread().getId());
        logObject.setThreadName(Thread.currentThread().getName());
        // Replacing a null id here means records on this path always reach group routing in the
        // worker.
        if (logObject.getLogGroupId() == null) {
            logObject.setLogGroupId(DEFAULT_GROUP);
        }
        LoggerPool.instance.put(logObject);
    }

    /**
     * Overwrites group id, tag (appTag) and logType (100) before sending; subType, message and
     * throwable pass through as the caller set them.
     */
    public static void sendLogToGroup(String groupId, LogObject logObject) {
        if(logObject == null){
            return;
        }
        LogEngine.sendNormalLog(logObject.
                setLogGroupId(groupId).
                setTag(appTag).
                setLogType(100));
    }


    /**
     * Keeps the object's group id, or DEFAULT_GROUP if it has none, but sets tag appTag and
     * logType 100.
     */
    public static void sendLog(LogObject logObject) {
        if (logObject == null) {
            return;
        }
        LogEngine.sendNormalLog(logObject.
                setTag(appTag).
                setLogType(100));
    }


    /**
     * The caller chooses group, logType and subType; a logType of 103 to 105 in the HTTP, FILE or
     * CONFIGURE group triggers the same INFO re-send as the channel methods.
     */
    public static void sendConsumeImpl(String groupId, int logType, int subType, LogObject innerLogObject) {
        if(innerLogObject == null){
            return;
        }
        sendNormalLog(innerLogObject.
                setLogGroupId(groupId).
                setLogType(logType).
                setSubType(subType).
                setTag(appTag));
    }

    /**
     * Builds one line as time | message, appending ", exception: " and the full stack trace when a
     * throwable is set; logObject must not be null.
     */
    public static String formatLogObject(LogObject logObject){
        if(logObject.getThrowable() != null) {
            return DateTimeUtils
                    .formatDateTime(logObject.getLogTime(), true, "yyyy-MM-dd HH:mm:ss:SSS")
                    + " | " + logObject.getMessage()
                    +", exception: "+getStackTraceString(logObject.getThrowable())
                    ;
        }
        return DateTimeUtils
                .formatDateTime(logObject.getLogTime(), true, "yyyy-MM-dd HH:mm:ss:SSS")
                + " | " + logObject.getMessage()
                ;
    }


    /**
     * The *dt shorthands fill in appTag as the tag and otherwise behave exactly like the level
     * method they call.
     */
    public static void ddt(String msg) {
        LogEngine.d(appTag,  msg);
    }

    public static void edt(String msg) {
        LogEngine.e(appTag,  msg);
    }

    public static void wdt(String msg) {
        LogEngine.w(appTag,  msg);
    }

    public static void vdt(String msg) {
        LogEngine.v(appTag,  msg);
    }

    public static void idt(String msg) {
        LogEngine.i(appTag,  msg);
    }

    public static void ddt(Throwable throwable) {
        LogEngine.d(appTag,  throwable);
    }

    public static void edt(Throwable throwable) {
        LogEngine.e(appTag,  throwable);
    }

    public static void wdt(Throwable throwable) {
        LogEngine.w(appTag,  throwable);
    }

    public static void vdt(Throwable throwable) {
        LogEngine.v(appTag,  throwable);
    }

    public static void idt(Throwable throwable) {
        LogEngine.i(appTag,  throwable);
    }

    public static void ddt(String msg, Throwable throwable) {
        LogEngine.d(appTag,  msg, throwable);
    }

    public static void edt(String msg, Throwable throwable) {
        LogEngine.e(appTag,  msg, throwable);
    }

    public static void wdt(String msg, Throwable throwable) {
        LogEngine.w(appTag,  msg, throwable);
    }

    public static void vdt(String msg, Throwable throwable) {
        LogEngine.v(appTag,  msg, throwable);
    }

    public static void idt(String msg, Throwable throwable) {
        LogEngine.i(appTag,  msg, throwable);
    }

    /**
     * Writes tag | msg to standard output only when _SystemPrint is set, and returns 0 in every
     * case.
     */
    public static int println(int priority, String tag, String msg) {
        int r = 0;
        if (_SystemPrint) {
            System.out.println(tag +" | " + msg);
        }
        return r;
    }

    /**
     * Returns an empty string for null; otherwise captures through a StringWriter the text
     * printStackTrace would write, causes included.
     */
    public static String getStackTraceString(Throwable th) {
        if (th == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        th.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

}
