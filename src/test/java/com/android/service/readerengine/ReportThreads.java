package com.android.service.readerengine;

import static org.junit.Assert.assertFalse;

/** Waits for the reports that AndroidUtil.postReallyNewThread runs on threads of their own. */
public class ReportThreads {

    /** Returns once every thread of that name has run what was posted to it and ended. */
    public static void await(String threadName) throws InterruptedException {
        Thread[] threads = new Thread[Thread.activeCount() + 16];
        int count = Thread.enumerate(threads);
        for (int i = 0; i < count; i++) {
            if (threads[i].getName().equals(threadName)) {
                threads[i].join(30000);
                assertFalse("thread " + threadName + " still busy", threads[i].isAlive());
            }
        }
    }
}
