/*
 * Works the address list, the edit screen and the region picker together for a logged-in user. The
 * @Before method opens the list and waits for its single seed address. Edits are built from the
 * intent the list started for a result, and regions are chosen by walking the picker's rows by
 * name. After a save, the test calls the list's onActivityResult itself with the saved request
 * code to reload it, then checks the screen and the server's stored address.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.model.UserAddressModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.util.addr_edit.ChooseAddressActivity;
import com.miremex.riyahaitao.android.util.addr_edit.bean.AddressMeta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The delivery addresses: listed, one added and one edited through the region picker, one chosen. */
@RunWith(RobolectricTestRunner.class)
public class UserAddressTest {

    private ShopServer server;
    private UserAddressListActivity list;
    private ListView lvAddress;

    @Before
    public void openTheListLoggedIn() {
        server = Server.start();
        Server.login(server);
        list = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        lvAddress = (ListView) list.findViewById(R.id.lv_address);
        Server.await(() -> lvAddress.getCount() == 1);
    }

    /** Picks the rows of the province/city/area picker by name; returns the intent it ends with. */
    private static Intent pickRegion(Activity editScreen, String... names) {
        // The picker is built from the intent the edit screen started when its region was tapped.
        ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class,
                shadowOf(editScreen).getNextStartedActivity()).setup().get();
        ListView lvAddr = (ListView) chooser.findViewById(R.id.lv_addr);
        for (String name : names) {
            int position = 0;
            // The scan compares exact names from position 0 and stops only on a match, so every
            // name passed must be in the current level.
            while (!((AddressMeta) lvAddr.getItemAtPosition(position)).getName().equals(name)) {
                position++;
            }
            // Each tap moves the picker down one level, so names go in order from province down. A
            // municipality takes two names, as in the edit test.
            lvAddr.performItemClick(null, position, position);
        }
        // The picker ends by starting an intent that carries the choice, which the caller passes
        // to the open edit screen with newIntent.
        return shadowOf(chooser).getNextStartedActivity();
    }

    private void saveAndReload(ActivityController<UserAddressEditActivity> edit, ShadowActivity.IntentForResult started) {
        edit.get().findViewById(R.id.btn_save).performClick();
        // The edit screen finishes only after the server accepts the save.
        Server.await(() -> edit.get().isFinishing());
        // RESULT_OK under the list's own request code makes the list load its addresses again.
        list.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
    }

    @Test
    public void addAnAddressAndChooseIt() {
        list.findViewById(R.id.btn_add_address).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        ActivityController<UserAddressEditActivity> edit = Robolectric.buildActivity(UserAddressEditActivity.class, started.intent).setup();
        ((EditText) edit.get().findViewById(R.id.et_contacts)).setText("李四");
        ((EditText) edit.get().findViewById(R.id.et_mobile)).setText("13900000000");
        ((EditText) edit.get().findViewById(R.id.et_id_card)).setText("440305199202021234");
        ((EditText) edit.get().findViewById(R.id.et_address)).setText("科技园路2号");
        edit.get().findViewById(R.id.btn_save).performClick();
        // With every field filled except the region, the save is refused with the
        // incomplete-information toast.
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());

        edit.get().findViewById(R.id.tv_region).performClick();
        // newIntent delivers the picked region to the already open edit screen, which shows the
        // three names joined.
        edit.newIntent(pickRegion(edit.get(), "广东省", "深圳市", "南山区"));
        assertEquals("广东省深圳市南山区", ((TextView) edit.get().findViewById(R.id.tv_region)).getText().toString());
        saveAndReload(edit, started);
        Server.await(() -> lvAddress.getCount() == 2);

        // A tap on a list row sets the address as the result rather than opening it; the new
        // address, number 2, is at position 1.
        lvAddress.performItemClick(null, 1, 1);
        UserAddressModel chosen = (UserAddressModel) shadowOf(list).getResultIntent().getSerializableExtra(UserAddressListActivity.KEY_ADDRESS);
        assertEquals("2", chosen.getAddressNumber());
        // The district code comes from the picked area, not from the typed ID card number.
        assertEquals("440305", chosen.getStrDistrictCode());
        assertEquals("李四", server.data().find("addresses", "AddressNumber", 2).getString("strContacts"));
    }

    @Test
    public void editAnAddressToAMunicipality() {
        // The edit link sits inside the row, so the row is built with getView to reach it.
        lvAddress.getAdapter().getView(0, null, lvAddress).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        ActivityController<UserAddressEditActivity> edit = Robolectric.buildActivity(UserAddressEditActivity.class, started.intent).setup();
        assertEquals("张三", ((EditText) edit.get().findViewById(R.id.et_contacts)).getText().toString());
        edit.get().findViewById(R.id.tv_region).performClick();
        edit.newIntent(pickRegion(edit.get(), "上海", "浦东新区"));
        saveAndReload(edit, started);
        // The awaited string holds both the municipality name picked and the city name stored for
        // it, as fullAddress joins the parts.
        Server.await(() -> "上海上海市浦东新区建国路1号".equals(UserAddressListActivity.fullAddress((UserAddressModel) lvAddress.getItemAtPosition(0))));
        assertEquals("310115", server.data().find("addresses", "AddressNumber", 1).getString("strDistrictCode"));
    }
}
