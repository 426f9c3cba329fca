/*
 * Drives the app's DelayedDispatcher with a Recorder listener that logs each delivered Delayed
 * entry and its arrival time. The tests check delivery order, the first entry's one-second wait,
 * the spacing after markers and intents, removeMarkers, and shutdown. The recorder is filled by
 * the dispatcher while the test thread polls it, which is why its lists are synchronized. Each
 * test stops every dispatcher it takes from the component.
 */
package com.zendalor.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zendalor.App;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Delayed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan screen's and the cleaner's event queue as the app builds it (App.getComponent().getEventQueue()). */
@RunWith(RobolectricTestRunner.class)
public class DelayedDispatcherTest {

    /** Records each delivered entry and the time it came. */
    static class Recorder extends DelayedListener<Delayed> {
        /**
         * onExpired may run on a different thread from the one that calls await and reads these
         * lists.
         */
        final List<Delayed> events = Collections.synchronizedList(new ArrayList<>());
        final List<Long> times = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onExpired(Delayed obj) {
            // The time is added before the event, so once await sees the count reached, the
            // matching time is already present.
            times.add(System.currentTimeMillis());
            events.add(obj);
        }

        /**
         * Polls every 10 ms until count events have arrived or millis pass. On timeout it returns
         * quietly, and the following assertEquals fails showing the actual list.
         */
        void await(int count, long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            while (events.size() < count && System.currentTimeMillis() < end) Thread.sleep(10);
        }
    }

    @Test
    public void eventsComeInTheirOrderOneSecondLaterAndSpacedOut() throws Exception {
        DelayedDispatcher<Delayed> dispatcher = App.getComponent().getEventQueue();
        Recorder recorder = new Recorder();
        dispatcher.setListener(recorder);
        // As the scan screen queues them: fake ticks, then the service's progress broadcasts and the result.
        long start = System.currentTimeMillis();
        List<Delayed> sent = new ArrayList<>();
        sent.add(new DelayedMarker());
        sent.add(new DelayedMarker());
        for (int i = 1; i <= 4; i++) sent.add(new DelayedIntent(new Intent("update_scanning_progress").putExtra("update_scanning_progress_current", i)));
        sent.add(new DelayedIntent(new Intent("virus_result")));
        for (Delayed event : sent) dispatcher.enqueue(event);

        recorder.await(sent.size(), 60000);
        assertEquals(sent, recorder.events);
        // The 195 ms and 95 ms bounds leave 5 ms of slack below the 200 ms and 100 ms gaps to
        // allow for clock granularity.
        assertTrue("first entry waits its second", recorder.times.get(0) - start >= 1000);
        assertTrue("200 ms after a marker", recorder.times.get(1) - recorder.times.get(0) >= 195);
        // Starting at 3 means every checked gap follows an intent (entries 2 to 6). The gap at
        // index 2 follows the second marker and is not checked here.
        for (int i = 3; i < sent.size(); i++) {
            assertTrue("100 ms after an intent", recorder.times.get(i) - recorder.times.get(i - 1) >= 95);
        }

        // The cleaner's queue carries files, in the order they were found.
        DelayedDispatcher<Delayed> files = App.getComponent().getEventQueue();
        Recorder fileRecorder = new Recorder();
        files.setListener(fileRecorder);
        List<Delayed> found = new ArrayList<>();
        for (int i = 0; i < 5; i++) found.add(new DelayedFile(new File("/sdcard/Download/f" + i)));
        for (Delayed file : found) files.enqueue(file);
        fileRecorder.await(found.size(), 60000);
        assertEquals(found, fileRecorder.events);
        files.stop();
        dispatcher.stop();
    }

    @Test
    public void removeMarkersDropsOnlyTicksAndStopEndsDelivery() throws Exception {
        DelayedDispatcher<Delayed> dispatcher = App.getComponent().getEventQueue();
        Recorder recorder = new Recorder();
        dispatcher.setListener(recorder);
        // setListener turns the listener on, and stop turns it off again (checked further down).
        assertTrue(recorder.enabled);
        DelayedIntent progress = new DelayedIntent(new Intent("update_scanning_progress"));
        dispatcher.enqueue(new DelayedMarker());
        dispatcher.enqueue(progress);
        dispatcher.enqueue(new DelayedMarker());
        // What the first real progress does (ScanPresenter.removeMarkers).
        dispatcher.removeMarkers();
        recorder.await(2, 3000);
        assertEquals(Collections.singletonList(progress), recorder.events);

        dispatcher.stop();
        assertFalse(recorder.enabled);
        dispatcher.enqueue(new DelayedIntent(new Intent("virus_result")));
        // 1.5 s is longer than the 1 s wait a first entry takes, so an entry still delivered after
        // stop would have shown up by now.
        Thread.sleep(1500);
        assertEquals(1, recorder.events.size());
        // worker is private, so it is read by reflection to check that stop also ended the thread.
        Field worker = DelayedDispatcher.class.getDeclaredField("worker");
        worker.setAccessible(true);
        assertFalse("the worker thread has ended", ((Thread) worker.get(dispatcher)).isAlive());
    }
}
