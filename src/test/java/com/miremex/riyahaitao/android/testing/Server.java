package com.miremex.riyahaitao.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** The replacement server for the tests, and a wait for the replies it sends to the main looper. */
public final class Server {

    private Server() {
    }

    /** Starts the shared server if needed and seeds its data again. */
    public static ShopServer start() {
        try {
            return ShopServer.startShared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the seed user 1001 of the started server as logged in, as the login screen does. */
    public static void login(ShopServer server) {
        UserDataUtil login = UserDataUtil.getInstance(RuntimeEnvironment.getApplication());
        login.setUserInfo(JSON.parseObject(server.data().find("users", "UserID", "1001").toJSONString(), UserInfoModel.class));
        login.setLoginState(true);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the server's reply");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
