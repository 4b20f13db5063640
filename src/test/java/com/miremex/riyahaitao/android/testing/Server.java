package com.miremex.riyahaitao.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;

import java.lang.reflect.Field;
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

    /**
     * Clicks a view, then runs the main looper. The listeners ButterKnife's injectors set share one
     * static flag that blocks further clicks until a runnable on the main looper clears it; a test
     * that ends before its looper runs leaves it set for the next test, so it is cleared first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view, or one inside it, is a TextView showing exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
