/*
 * Drives CallServer with a login request and records each listener callback in order into calls.
 * doWork adds the parsed model, and onFinally passes to finish, which appends the server's msg,
 * the code, the network flag and a "finally" marker. send blocks until that marker appears. The
 * tests compare calls for three cases: success, refusal with the plain and the quiet listener, and
 * an unreachable server.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.app.Dialog;

import com.selnolin.model.ZhuCeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** CallServer and its listeners: the parsed model on success, the server's msg on a refusal, null on a failed network. */
public class NetworkTest extends JobTest {

    /**
     * A bare Activity, fully set up, serves as the listeners' context and hosts the loading
     * dialog.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds the model only if doWork ran, then the four entries from finish. Success therefore
     * gives 5 entries and a refusal or failure gives 4.
     */
    private final List<Object> calls = new ArrayList<>();

    private void send(String url, String mobile, String pass, boolean quiet, boolean loading) {
        Request<String> request = NoHttp.createStringRequest(url, Const.POST);
        request.add("mobile", mobile);
        request.add("login_pass", pass);
        // quiet selects CustomHttpListenermoney, which the refusal test shows does not toast the
        // server's msg; the plain listener does.
        CustomHttpListener<ZhuCeM> listener = quiet
                ? new CustomHttpListenermoney<ZhuCeM>(activity, true, ZhuCeM.class) {
                    @Override public void doWork(ZhuCeM m, boolean c) { calls.add(m); }
                    @Override public void onFinally(JSONObject o, String code, boolean net) { finish(o, code, net); } }
                : new CustomHttpListener<ZhuCeM>(activity, true, ZhuCeM.class) {
                    @Override public void doWork(ZhuCeM m, boolean c) { calls.add(m); }
                    @Override public void onFinally(JSONObject o, String code, boolean net) { finish(o, code, net); } };
        // The last argument asks for a loading dialog; the success test then expects it dismissed.
        CallServer.getRequestInstance().add(activity, 1, request, listener, false, loading);
        // The callbacks arrive asynchronously, so assertions wait for the marker that finish adds
        // last.
        waitFor(() -> calls.contains("finally"));
    }

    private void finish(JSONObject obj, String code, boolean isNetSucceed) {
        // obj is null when the network failed, giving a null entry instead of a msg.
        calls.add(obj == null ? null : obj.optString("msg"));
        calls.add(code);
        calls.add(isNetSucceed);
        calls.add("finally");
    }

    @Test
    public void successParsesTheModelForDoWorkThenFinallyGetsCodeOne() {
        Map<String, Object> u = login();
        send(HttpIp.login, (String) u.get("mobile"), "abc123", false, true);
        // Expected order: the model at index 0, then msg, code "1", true, "finally".
        assertEquals(5, calls.size());
        assertEquals(u.get("id"), ((ZhuCeM) calls.get(0)).getData().getId());
        assertEquals(u.get("mobile"), ((ZhuCeM) calls.get(0)).getData().getMobile());
        assertEquals(Arrays.asList("登录成功", "1", true, "finally"), calls.subList(1, 5));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must be closed once the request has finished.
        assertFalse(loading.isShowing());
    }

    @Test
    public void refusalSkipsDoWorkAndOnlyThePlainListenerToastsTheMsg() {
        Map<String, Object> u = login();
        send(HttpIp.login, (String) u.get("mobile"), "wrong1", true, false);
        // Code "0" with no model shows that doWork was skipped on a refusal.
        assertEquals(Arrays.asList("密码错误", "0", true, "finally"), calls);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Empties the record so the second send is compared on its own.
        calls.clear();
        send(HttpIp.login, (String) u.get("mobile"), "wrong1", false, false);
        assertEquals(Arrays.asList("密码错误", "0", true, "finally"), calls);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureGivesFinallyNullAndNoSuccess() throws Exception {
        // Binds a free port and closes it at once, so a connection to it is refused and the
        // request fails at the network level.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        send("http://127.0.0.1:" + port + "/login", newPhone(), "abc123", false, false);
        // On a failed network both msg and code are null and the flag is false; only the generic
        // failure toast is shown.
        assertEquals(Arrays.asList(null, null, false, "finally"), calls);
        assertEquals("网络连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
