package com.android.service.readerengine;

import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits for the reports that AndroidUtil.postReallyNewThread runs on threads of their own. */
public class ReportThreads {

    /** Returns once every thread of that name has run all that was posted to it before. */
    public static void await(String threadName) throws InterruptedException {
        Thread[] threads = new Thread[Thread.activeCount() + 16];
        int count = Thread.enumerate(threads);
        CountDownLatch latch = new CountDownLatch(count);
        for (int i = 0; i < count; i++) {
            if (threads[i] instanceof HandlerThread && threads[i].getName().equals(threadName)) {
                new Handler(((HandlerThread) threads[i]).getLooper()).post(latch::countDown);
            } else {
                latch.countDown();
            }
        }
        assertTrue("thread " + threadName + " still busy", latch.await(30, TimeUnit.SECONDS));
    }
}
