package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;

import org.junit.Test;

public class ResultEventTest {

    @Test
    public void messageFallsBackToTheResultCodesText() {
        LoginResultEvent event = new LoginResultEvent();
        assertTrue("a result never set counts as success", event.isSuccess());

        event.SetResult(ServerRequestResult.ACCOUNT_OR_PASSORD_INCORRECT);
        assertFalse(event.isSuccess());
        assertEquals("账户或密码不对", event.GetMsg());

        event.SetMsg("");
        assertEquals("an empty message still falls back", "账户或密码不对", event.GetMsg());
        event.SetMsg("服务器维护中");
        assertEquals("the server's message wins", "服务器维护中", event.GetMsg());

        event.SetMsg(null);
        event.SetResult(9999);
        assertEquals("未知错误，请联系客服", event.GetMsg());
        event.SetResult(ServerRequestResult.SUCCESS2);
        assertTrue(event.isSuccess());
    }
}
