/*
 * Tracks failed-login lockouts per user name and runs a one-second countdown until a three-minute
 * lock from the last failure ends. Per-user state is cached in a HashMap that is filled lazily
 * from a shared-preferences file. In that file each user's entry sits under the user name as
 * "failCount/lastFailTime/lockTime", and the most recent user name sits under LAST_LOGIN_USER_KEY.
 * onStart restores the last user's state and either starts the TimeCount timer or reports onFinish
 * at once. onSucceed clears one user's counters, and onStop cancels the timer and writes the whole
 * cache back.
 */
package com.belvaro.common.utils;

import android.os.CountDownTimer;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.log.utils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Changes made through onSucceed reach storage only when onStop runs, so each onStart should be
 * matched by an onStop on the same instance.
 */
public class LoginCountDownHelper {
    public static final String LAST_LOGIN_USER_KEY = "last_login_user_name";
    public static final String LOGIN_FAILED_STATE_FILE = "login_failed_state_file";
    /**
     * 3 * 60 * 1000 = 180000 ms; getWaitTime measures the remaining lock against this span.
     */
    public static final long LOGIN_FAILED_WAIT_MILLIS = 3 * 60 * 1000;//锁定三分钟
    public static final int LOGIN_FAILED_WAIT_MINUTE = 3;

    /**
     * Cache of loaded states keyed by user name; onStop writes back every entry, so only users
     * loaded since this helper was created get saved.
     */
    public Map<String, LoginState> loginStates = new HashMap<>(); // 记录每个用户的登录信息
    /**
     * State of the user whose lock onStart counts down; if it is already set, onStart does not
     * read the stored last user name.
     */
    public LoginState loginState;
    public ILoginFailedTimerListener listener;
    public TimeCount timeCount;

    /**
     * Builds a new helper on each call rather than sharing one, so cached states and the running
     * timer belong to that object alone.
     */
    public static LoginCountDownHelper getInstance(ILoginFailedTimerListener listener) {
        LoginCountDownHelper timerHelper = new LoginCountDownHelper();
        timerHelper.listener = listener;
        return timerHelper;
    }

    /**
     * Returns the milliseconds left in the lock, or -1 once 180000 ms have passed since
     * lastFailTime. Example: a failure 60000 ms ago gives 180000 - 60000 = 120000. A reset
     * lastFailTime of 0 lies far in the past and gives -1. The Calendar objects only round-trip
     * the same millisecond values.
     */
    public long getWaitTime(long lastFailTime) {
        Calendar calendar = Calendar.getInstance();
        Calendar now2 = Calendar.getInstance();
        calendar.setTime(new Date(lastFailTime));
        now2.setTime(new Date());
        long lastFailMillis = calendar.getTimeInMillis();
        long nowMillis = now2.getTimeInMillis();
        // 达到了锁定的时间
        if (nowMillis - lastFailMillis >= LOGIN_FAILED_WAIT_MILLIS) {
            return -1;
        } else {
            long waitMillis = LOGIN_FAILED_WAIT_MILLIS - (nowMillis - lastFailMillis);
            return waitMillis;
        }
    }

    public void onStart() {
        if (loginState == null) {
            String userName = SharePrefsFileUtils.getSharePrefsFileValue(FkhApplicationHolder.getFkhApplication()
                .getContext(), LOGIN_FAILED_STATE_FILE, LAST_LOGIN_USER_KEY);
            // With no saved user name there is no lock to restore, and the method returns without
            // notifying the listener.
            if (!StringUtils.isNotEmpty(userName)){
                // 该用户没有登录使用错误信息，无需倒计时时间锁定
                return;
            }
            loginState = getLoginState(userName);
        }
        // Both 0 and -1 count as unlocked; a positive value starts a timer that ticks every 1000
        // ms and reaches the listener through TimeCount.
        long countDownMillions = getWaitTime(LoginState.getLastFailTime(loginState));
        if (countDownMillions > 0) { // 还处于锁定时间
            timeCount = new TimeCount(countDownMillions, 1000);
            timeCount.start();
        } else if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Cancels any countdown, then persists the current user's name under LAST_LOGIN_USER_KEY and
     * each cached state under its user name.
     */
    public void onStop() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (loginState != null) {
            SharePrefsFileUtils.setSharePrefsFileValue(FkhApplicationHolder.getFkhApplication().getContext(), LOGIN_FAILED_STATE_FILE, LAST_LOGIN_USER_KEY,
                    LoginState.getUserName(loginState));
        }

        // 保存之前的登录用户状态
        for (Map.Entry<String, LoginState> stringLoginStateEntry : loginStates.entrySet()) {
            String userName = stringLoginStateEntry.getKey();
            LoginState loginState = stringLoginStateEntry.getValue();
            // Example: failCount 2, lastFailTime 5000 and lockTime 0 are stored as "2/5000/0", the
            // form LoginState.load parses back.
            SharePrefsFileUtils.setSharePrefsFileValue(FkhApplicationHolder.getFkhApplication().getContext(), LOGIN_FAILED_STATE_FILE, userName,
                    loginState.toString());
        }

    }

    /**
     * 成功登录
     *
     * @param userName
     */
    public void onSucceed(String userName) {
        // 重置该用户的锁定时间
        LoginState loginState = getLoginState(userName);
        // The state is fetched through the cache, so the next onStop saves this reset; a zero
        // lastFailTime makes getWaitTime return -1 for this user.
        LoginState.setFailCount(loginState, 0);
        LoginState.setLastFailTime(loginState, 0);
        LoginState.setLockTime(loginState, 0);
    }

    /**
     * Returns the cached state, loading it from preferences on first use. A user with no stored
     * entry gets a state with zero counters, and that state is cached too.
     */
    private LoginState getLoginState(String userName) {
        LoginState loginState = loginStates.get(userName);
        if (loginState == null) {
            loginState = new LoginState();
            loginState.load(userName,SharePrefsFileUtils.getSharePrefsFileValue(FkhApplicationHolder.getFkhApplication().getContext(), LOGIN_FAILED_STATE_FILE,
                    userName));
            loginStates.put(userName, loginState);
        }
        return loginState;
    }


    /**
     * onTick receives the remaining milliseconds each second; onFinish is called when the lock
     * ends or when there was none.
     */
    public interface ILoginFailedTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * Non-static so it can reach the enclosing helper; the listener is read on every callback, so
     * replacing it mid-countdown takes effect at the next tick.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (getTimerListener(LoginCountDownHelper.this) != null) {
                getTimerListener(LoginCountDownHelper.this).onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (getTimerListener(LoginCountDownHelper.this) != null) {
                getTimerListener(LoginCountDownHelper.this).onTick(millisUntilFinished);
            }
        }
    }

    public static ILoginFailedTimerListener getTimerListener(LoginCountDownHelper loginFailedTimerHelper) {
        return loginFailedTimerHelper.listener;
    }

    /**
     * Failure record for one user; its three numeric fields round-trip through the "/"-separated
     * text of toString and load.
     */
    private static class LoginState {
        public String userName;
        public int failCount; // 累计失败的次数
        public long lastFailTime; // 某一次登录失败的时间，如果这是第一次失败即为第一次登录失败的，如果之后登录成功就清空
        public long lockTime; // 锁定的时间
        public static final String SEPARATOR = "/";

        /**
         * Sets the user name first, then parses info. Null, empty or text that does not split into
         * exactly three parts leaves the numbers as they were; since split drops trailing empties,
         * "3/5000/" gives two parts and is ignored. Each part is parsed on its own, so "3/x/0"
         * yields failCount 3, lastFailTime 0 and lockTime 0.
         */
        public void load(String userName, String info) {
            this.userName = userName;
            if (info == null || info.length()==0) {
                return;
            }
            String[] parts = info.split(SEPARATOR);
            if (parts.length != 3) {
                return;
            }
            String part0 = parts[0];
            String part1 = parts[1];
            String part2 = parts[2];
            try {
                failCount = Integer.parseInt(part0);
            }catch (Exception e){
                failCount = 0;
            }
            try {
                lastFailTime = Long.parseLong(part1);
            }catch (Exception e){
                lastFailTime = 0;
            }
            try {
                lockTime = Long.parseLong(part2);
            }catch (Exception e){
                lockTime = 0;
            }
        }

        public static String getUserName(LoginState loginState) {
            return loginState.userName;
        }


        public static long getLastFailTime(LoginState loginState) {
            return loginState.lastFailTime;
        }

        /**
         * Each setter returns the assigned value, as a Java assignment expression does.
         */
        public static int setFailCount(LoginState loginState, int failCount) {
            return loginState.failCount = failCount;
        }

        public static long setLastFailTime(LoginState loginState, long lastFailTime) {
            return loginState.lastFailTime = lastFailTime;
        }

        public static long setLockTime(LoginState loginState, long lockTime) {
            return loginState.lockTime = lockTime;
        }

        @Override
        public String toString() {
            return failCount + SEPARATOR + lastFailTime + SEPARATOR + lockTime;
        }
    }
}
