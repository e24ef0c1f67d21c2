package com.bralevo.unified.dialogs;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.TestApp;
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The deposit acknowledgment helper, joined to the screens' resume: a player tag change to
 * "depositThresholdConfirmation: required" (as the gateway's notification hands it on) shows the
 * acknowledgment dialog over the main screen the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositAcknowledgmentTest {

    @Test
    public void requiredTagShowsTheDialogOverTheMainScreen() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            MutableSharedFlow<NotificationPlayerTagChangeInfo> tags =
                    ((LobbyApplication) RuntimeEnvironment.getApplication()).getMiddleLayer().getUserService().getPlayerTagsChangeFlow();
            NotificationPlayerTagChangeInfo info = new NotificationPlayerTagChangeInfo();
            info.tag = "depositThresholdConfirmation";
            info.value = "required";
            TestApp.await(() -> tags.getSubscriptionCount().getValue() > 0 ? true : null);
            // The collector runs on the main looper, so the notification comes from another thread.
            new Thread(() -> {
                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> tags.emit(info, cont));
                } catch (InterruptedException ignored) {
                }
            }).start();
            Fragment dialog = TestApp.await(() -> main.getSupportFragmentManager().findFragmentByTag("DepositAcknowledgmentDialog"));
            assertNotNull(dialog);
        } finally {
            server.stop();
        }
    }
}
