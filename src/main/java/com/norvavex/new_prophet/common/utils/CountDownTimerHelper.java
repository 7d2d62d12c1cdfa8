/*
 * Counts down a set duration on a Handler: it calls onTick at once, then once per interval until
 * the remaining time reaches zero, and then calls onFinish. start resets remainingTime from
 * millisInFuture and queues the first MSG_TICK. Each handled message subtracts the interval and
 * either finishes or queues itself again. cancel sets a flag and drops the pending message, which
 * ends the chain.
 */
package com.norvavex.new_prophet.common.utils;

import android.os.Handler;
import android.os.Message;

public class CountDownTimerHelper {
    private static final int MSG_TICK = 1;

    /**
     * 总时长，毫秒
     */
    private long millisInFuture;
    /**
     * 间隔时间 ， 毫秒
     */
    private long countDownInterval;

    /**
     * 剩余时间，毫秒
     */
    private long remainingTime;

    /**
     * 取消标志
     */
    private boolean isCancelled = false;

    /**
     * 定时回调监听
     */
    private CountDownListener listener;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * callbacks run on that thread. Trace for 3000 ms at 1000 ms: start ticks 3000, the next two
     * messages tick 2000 and 1000, and the third message reaches 0 and finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (!isCancelled) {
                // countDownInterval is read on every tick, so setCountDownInterval changes the
                // step of a running countdown. setMillisInFuture only takes effect on the next
                // start.
                remainingTime -= countDownInterval;

                if (remainingTime <= 0) {
                    // 结束
                    if (listener != null) {
                        listener.onFinish();
                    }
                } else {
                    // 每个对象 开始响应事件
                    if (listener != null) {
                        listener.onTick(remainingTime);
                    }
                    //每隔interval 检测一次
                    handler.sendMessageDelayed(obtainMessage(MSG_TICK), countDownInterval);
                }
            }
        }
    };

    public CountDownTimerHelper(long millisInFuture, long countDownInterval,
                                CountDownListener listener) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.listener = listener;
    }

    /**
     * 设置总时长，毫秒
     */
    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    /**
     * 设置间隔时间, 毫秒
     */
    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    /**
     * 取消定时器
     */
    public final synchronized void cancel() {
        isCancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 启动
     */
    public final synchronized CountDownTimerHelper start() {
        // Clearing the flag lets a cancelled timer start again. A duration of zero or less calls
        // onFinish at once, with no tick.
        isCancelled = false;
        remainingTime = millisInFuture;
        // 如果时间小于等于0
        if (millisInFuture <= 0) {
            // 结束
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            // 开始
            // 每个对象 开始响应事件， 时间间隔为 countDownInterval 毫秒
            if (listener != null) {
                listener.onTick(remainingTime);
            }

            //每隔interval 检测一次
            handler.sendMessageDelayed(handler.obtainMessage(MSG_TICK), countDownInterval);
        }
        return this;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 回调
     * 定时器在设定的时间内完成
     */
    public interface CountDownListener {
        /**
         * 在设定时长timer内每间隔interval汇调用一次
         */
        void onTick(long millisUntilFinished);

        /**
         * 设置的时间到
         */
        void onFinish();
    }

}
