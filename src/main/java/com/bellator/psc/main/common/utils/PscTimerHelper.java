/*
 * A repeating timer whose behaviour is picked by Type. UI reposts a runnable on a main-looper
 * Handler, and SYNC runs it on a single-thread scheduled executor with a fixed delay between runs.
 * Any other type, including null, gets a no-op delegate. The public methods only forward to the
 * delegate. For SYNC, callback must be set before start or resume, because the runnable is handed
 * to the executor at that moment.
 */
package com.bellator.psc.main.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PscTimerHelper {
    private TimerDelegate mTimer;

    /**
     * Used when the type is neither UI nor SYNC; every call does nothing and isStarted stays
     * false.
     */
    private class Empty extends TimerDelegate {

        void callback(Runnable runnable) {
        }

        void pause() {
        }


        void resume() {
        }


        void stop() {
        }


        void start() {
        }
    }

    private class SyncThread extends TimerDelegate {
        ScheduledExecutorService mExecutorService;

        private Runnable mCallRunnable;

        long initialDelay;

        long delay;


        public SyncThread(long initialDelay, long delay) {
            this.initialDelay = initialDelay;
            this.delay = delay;
        }

        boolean isStarted;

        /**
         * shutdownNow cancels the schedule and interrupts a running task; the executor cannot be
         * reused, so resume builds a new one.
         */
        void pause() {
            if (mExecutorService != null && !mExecutorService.isShutdown()) {
                mExecutorService.shutdownNow();
            }
        }


        /**
         * Restarts with no initial delay, using whatever callback is stored at that moment.
         */
        void resume() {
            start(0);
        }


        void start() {
            start(initialDelay);
            // Only start sets this flag; pause and stop leave it as it is.
            isStarted = true;
        }

        @Override
        public boolean isStarted() {
            return isStarted;
        }

        /**
         * After stop the callback is cleared, so callback must be called again before the next
         * start.
         */
        void stop() {
            if (mExecutorService != null && !mExecutorService.isShutdown()) {
                mExecutorService.shutdown();
            }
            mExecutorService = null;
            mCallRunnable = null;
        }


        void callback(Runnable runnable) {
            this.mCallRunnable = runnable;
        }

        /**
         * Does nothing while a live executor exists, so repeated starts do not stack schedules.
         * scheduleWithFixedDelay rejects a null runnable with a NullPointerException.
         */
        private void start(long initDelay) {
            if (mExecutorService == null || mExecutorService.isShutdown()) {
                mExecutorService = Executors.newSingleThreadScheduledExecutor();
                mExecutorService.scheduleWithFixedDelay(mCallRunnable, initDelay, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    private class UIThread extends TimerDelegate {

        Handler mHandler;

        private Runnable mInnerRunnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is queued before the callback runs, so ticks are spaced by delay
                // from the start of each call. They go on even if the callback throws.
                mHandler.postDelayed(mInnerRunnable, delay);
                mCallRunnable.run();
            }
        };

        Runnable mCallRunnable;

        long initialDelay;

        long delay;

        public UIThread(long initialDelay, long delay) {
            this.initialDelay = initialDelay;
            this.delay = delay;
        }

        @Override
        public void pause() {
            mHandler.removeCallbacks(mInnerRunnable);
        }

        @Override
        public void resume() {
            // Removing first keeps a single chain of posts; without it, resume during a running
            // timer would double the tick rate.
            mHandler.removeCallbacks(mInnerRunnable);
            mHandler.post(mInnerRunnable);
        }

        @Override
        public void start() {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            // Restarting clears any pending tick so only one chain of posts is active.
            mHandler.removeCallbacks(mInnerRunnable);
            mHandler.postDelayed(mInnerRunnable, initialDelay);
        }

        @Override
        public boolean isStarted() {
            // True once start has created the Handler; stop keeps the Handler, so this stays true
            // afterwards.
            return mHandler != null;
        }

        @Override
        public void stop() {
            if (mHandler != null) {
                if (mInnerRunnable != null) {
                    mHandler.removeCallbacks(mInnerRunnable);
                }
            }

            mCallRunnable = null;
        }

        @Override
        void callback(Runnable runnable) {
            this.mCallRunnable = runnable;
        }
    }

    private abstract class TimerDelegate {

        abstract void pause();

        abstract void resume();

        abstract void start();

        abstract void stop();

        abstract void callback(Runnable runnable);

        public boolean isStarted() {
            return false;
        }
    }

    /**
     * Type.UI.equals is used so that a null type falls through to Empty instead of throwing.
     */
    public PscTimerHelper(long initialDelay, long delay, Type type) {
        if (Type.UI.equals(type)) {
            mTimer = new UIThread(initialDelay, delay);
        } else if (Type.SYNC.equals(type)) {
            mTimer = new SyncThread(initialDelay, delay);
        } else {
            mTimer = new Empty();
        }
    }

    public void setInitialDelay(long initialDelay) {

    }

    public void setDelay(long delay) {

    }

    /**
     * A null runnable is ignored and the previously set callback stays.
     */
    public void callback(Runnable runnable) {
        if (runnable != null) mTimer.callback(runnable);
    }


    public void pause() {
        mTimer.pause();
    }

    public void resume() {
        mTimer.resume();
    }

    public void start() {
        mTimer.start();
    }

    public void stop() {
        mTimer.stop();
    }

    public boolean isStarted() {
        return mTimer.isStarted();
    }


    public enum Type {
        UI, SYNC
    }
}
