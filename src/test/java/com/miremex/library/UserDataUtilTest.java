/*
 * Checks that UserDataUtil keeps the login flag, the credentials and the server's user record
 * beyond the object that wrote them. Values are set through getInstance and must be read back by a
 * freshly constructed UserDataUtil. clearUserdate on that second object must then clear what
 * getInstance sees as well.
 */
package com.miremex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataUtilTest {

    @Test
    public void storedLoginSurvivesANewInstanceUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // Writes go through getInstance and reads go through a new object below, so the values
        // must come from storage rather than from one object's fields.
        UserDataUtil login = UserDataUtil.getInstance(context);
        login.setLoginState(true);
        login.setLoginType("Miremex");
        login.setUserName("demo");
        login.setPassword("demo123");
        // the server's login answer, keys as it sends them
        login.setUserInfo(JSON.parseObject("{\"UserID\":\"1001\",\"UserName\":\"demo\",\"StrAPPPwd\":\"app-pwd-1001\","
                + "\"Nickname\":\"海淘小白\",\"HeadImage\":\"h.png\",\"iUserRank\":1,\"UserScore\":120,\"UserGold\":30,"
                + "\"HadCheckIn\":true,\"CheckInCount\":3,\"strHxUserName\":\"hx1001\",\"strHxPwd\":\"hxpwd1001\","
                + "\"strEmail\":\"demo@shop.example\"}", UserInfoModel.class));

        UserDataUtil again = new UserDataUtil(context);
        assertTrue(again.isLogin());
        assertEquals("Miremex", again.getLoginType());
        assertEquals("demo", again.getUserName());
        assertEquals("demo123", again.getPassword());
        UserInfoModel user = again.getUserInfo();
        // All thirteen fields are joined with a bar into one string, so a single assertion shows
        // which field failed the round trip. That includes numbers such as 120 and the boolean
        // check-in flag.
        assertEquals("1001|demo|app-pwd-1001|海淘小白|h.png|1|120|30|true|3|hx1001|hxpwd1001|demo@shop.example",
                user.getUserID() + "|" + user.getUserName() + "|" + user.getStrAPPPwd() + "|" + user.getNickname()
                + "|" + user.getHeadImage() + "|" + user.getiUserRank() + "|" + user.getUserScore() + "|"
                + user.getUserGold() + "|" + user.isHadCheckIn() + "|" + user.getCheckInCount() + "|"
                + user.getStrHxUserName() + "|" + user.getStrHxPwd() + "|" + user.getStrEmail());

        // Clearing through the second object must also reach the getInstance object, so both the
        // login flag and the user record read as cleared.
        again.clearUserdate();
        assertFalse(UserDataUtil.getInstance(context).isLogin());
        assertNull(UserDataUtil.getInstance(context).getUserInfo());
    }
}
