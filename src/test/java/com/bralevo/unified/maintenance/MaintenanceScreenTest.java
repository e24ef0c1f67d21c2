package com.bralevo.unified.maintenance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 7 job 3: a licensee in maintenance (its configs name a maintenance page) gets the maintenance screen from the splash. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceScreenTest {

    @After
    public void tearDown() {
        System.clearProperty("stub.maintenanceUrl");
    }

    @Test
    public void maintenanceInTheConfigsShowsTheMaintenanceScreen() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            String page = "http://127.0.0.1:" + server.ports().config + "/maintenance.html";
            System.setProperty("stub.maintenanceUrl", page);
            Intent next = TestApp.startSplash(server);
            assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(page, next.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server.stop();
        }
    }
}
