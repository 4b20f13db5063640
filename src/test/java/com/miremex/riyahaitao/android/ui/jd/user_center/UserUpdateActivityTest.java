/*
 * Opens UserUpdateActivity for a logged-in user with the user name, platform and head image passed
 * as extras, then checks that the platform is shown and that saving a new nickname ends with
 * result 1. The new name must also reach both the server's users table and the local user info in
 * UserDataUtil.
 */
package com.miremex.riyahaitao.android.ui.jd.user_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miremex.library.UserDataUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UserUpdateActivityTest {

    @Test
    public void showsTheHandedUserAndSavesTheNickname() {
        ShopServer server = Server.start();
        Server.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserUpdateActivity.class)
                .putExtra("username", "demo").putExtra("platform", "sina").putExtra("headimage", "");
        UserUpdateActivity update = Robolectric.buildActivity(UserUpdateActivity.class, intent).setup().get();
        assertEquals("sina", ((TextView) update.findViewById(R.id.platform_tv_userupdate)).getText().toString());
        ((EditText) update.findViewById(R.id.nickname_et_userupdate)).setText("新昵称");
        update.findViewById(R.id.save_bn_userupdate).performClick();
        // The screen finishes only once the server has answered the save, so the checks below run
        // after the reply.
        Server.await(update::isFinishing);

        assertEquals(1, shadowOf(update).getResultCode());
        // The server record for user 1001 and the local copy must both carry the new name.
        assertEquals("新昵称", server.data().find("users", "UserID", "1001").getString("Nickname"));
        assertEquals("新昵称", UserDataUtil.getInstance(update).getUserInfo().getNickname());
    }
}
