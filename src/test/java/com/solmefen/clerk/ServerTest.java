package com.solmefen.clerk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solmefen.clerk.server.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/** Base of the tests that run screens against the stand-in server. */
public abstract class ServerTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        com.solmefen.clerk.database.Cache.clear(); // its preferences outlive each test's app
    }

    @After
    public void stopServer() {
        // lets ButterKnife's posted re-enable of clicks and running animations end before the next test
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        server.stop();
        // screens are not destroyed between tests: drop their EventBus registrations
        try {
            // With the field null, EventBus.getDefault() builds a fresh default bus, so the next
            // test starts with no subscribers.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, so answers already on their way are delivered. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The looper always runs at least one turn, and the method returns only once millis have
        // passed.
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        // There is a 10 second ceiling before "timed out waiting".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first means even an already-true condition drains the posted main-thread
            // work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Other threads get time to deliver network answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
