package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Event.SignUpCheckResultEvent;
import com.draberio.jianai360.Module.ServerUtility;
import com.draberio.jianai360.Module.SignUpMgr;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    public static class Listener {
        final List<SignUpCheckResultEvent> events = new ArrayList<>();

        @Subscribe
        public void onEventMainThread(SignUpCheckResultEvent event) {
            events.add(event);
        }
    }

    @Test
    public void requestIsAnsweredLaterThroughPostEventWithItsTag() {
        Phone phone = Phone.boot();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            ServerUtility.SetAPITag(7);
            SignUpMgr.Check(1, "13800000001");
            SignUpMgr.Check(1, "13800000002");
            assertTrue("no answer inside the request", listener.events.isEmpty());

            phone.run(100);
            assertEquals(2, listener.events.size());
            SignUpCheckResultEvent first = listener.events.get(0);
            assertTrue(first.isSuccess());
            assertEquals("13800000001", first.ext);
            assertEquals(7, first.GetTagIntValue());
            assertEquals("the tag goes with one request only", 0, listener.events.get(1).GetTagIntValue());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
