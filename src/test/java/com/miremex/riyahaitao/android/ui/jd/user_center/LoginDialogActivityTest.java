package com.miremex.riyahaitao.android.ui.jd.user_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.miremex.library.UserDataUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.util.GlobalContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogActivityTest {

    @Before
    public void setUp() {
        Server.start();
    }

    /** Opens the login dialog and taps 登录 with the name and password. */
    static LoginDialogActivity login(String userName, String password) {
        LoginDialogActivity dialog = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        ((EditText) dialog.findViewById(R.id.username_et_login)).setText(userName);
        ((EditText) dialog.findViewById(R.id.password_et_login)).setText(password);
        dialog.findViewById(R.id.login_bn_login).performClick();
        return dialog;
    }

    @Test
    public void loginStoresWhatTheLoggedInJobsReadAndReturnsOne() {
        LoginDialogActivity dialog = login("demo", "demo123");
        Server.await(dialog::isFinishing);

        assertEquals(1, shadowOf(dialog).getResultCode());
        UserDataUtil stored = UserDataUtil.getInstance(dialog);
        assertTrue(stored.isLogin());
        assertEquals("Miremex|demo|demo123|app-pwd-1001", stored.getLoginType() + "|" + stored.getUserName() + "|"
                + stored.getPassword() + "|" + stored.getUserInfo().getStrAPPPwd());
        assertEquals("1001", GlobalContext.getInstance().getUserinfo().getUserID());
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordShowsAMessageAndStays() {
        login("demo", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());

        LoginDialogActivity dialog = login("demo", "wrong");
        Server.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isFinishing());
        assertFalse(UserDataUtil.getInstance(dialog).isLogin());
    }

    @Test
    public void registeringCreatesTheAccountAndLogsItIn() {
        LoginDialogActivity dialog = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        dialog.findViewById(R.id.register_tv_login).performClick();
        Intent toRegister = shadowOf(dialog).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        ((EditText) register.findViewById(R.id.username_et_register)).setText("demo");
        ((EditText) register.findViewById(R.id.password_et_register)).setText("secret");
        register.findViewById(R.id.submit_bn_register).performClick();
        Server.await(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) register.findViewById(R.id.username_et_register)).setText("newbie");
        register.findViewById(R.id.submit_bn_register).performClick();
        Server.await(register::isFinishing);
        assertEquals(1, shadowOf(register).getResultCode());

        shadowOf(dialog).receiveResult(toRegister, 1, shadowOf(register).getResultIntent());
        Server.await(dialog::isFinishing);
        assertEquals(1, shadowOf(dialog).getResultCode());
        assertEquals("newbie", UserDataUtil.getInstance(dialog).getUserInfo().getUserName());
    }
}
