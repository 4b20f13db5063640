/*
 * Marks an item as collected for the logged-in user, or asks the user to log in first. A null
 * context does nothing.
 */
package com.miremex.riyahaitao.android.ui.info_detail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.miremex.library.AppDataHelper;
import com.miremex.library.UserDataUtil;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;

public class InfoDetailUIHelper {
    public static void doStarInfo(Context context, final int infoId, final Handler handler) {
        if (context != null) {
            UserDataUtil userDataUtil = new UserDataUtil(context);
            final AppDataHelper appDataHelper = new AppDataHelper(context);

            // When the user is logged in, the user id and name come from the GlobalContext
            // singleton, and setCollectInfo reports back through handler.
            if (userDataUtil.isLogin()) {
                String userId = GlobalContext.getInstance().getUserinfo().getUserID();
                String userName = GlobalContext.getInstance().getUserinfo().getUserName();

                appDataHelper.setCollectInfo(infoId, userId, userName, handler);
            } else {
                // The context must be an Activity in this case, or the cast throws.
                UIHelper.showLoginDialog((Activity) context);
            }
        }
    }
}
