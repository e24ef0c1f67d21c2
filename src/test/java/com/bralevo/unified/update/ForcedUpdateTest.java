package com.bralevo.unified.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 7 job 3: the backend names a newer app version than the one installed: the splash opens the forced update screen. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    @After
    public void tearDown() {
        System.clearProperty("stub.appVersion");
    }

    @Test
    public void newerVersionOnTheBackendShowsTheForcedUpdateScreen() throws Exception {
        System.setProperty("stub.appVersion", "99.0.0");
        StubServer server = StubServer.start(0, 0, 0);
        try {
            Intent next = TestApp.startSplash(server);
            assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
            assertTrue("forced", next.getBooleanExtra("is_force", false));
        } finally {
            server.stop();
        }
    }
}
