/*
 * Settings screen for push notifications and text size. Stored values come from PushUtil and
 * ConfigUtil; onCreate binds views, restores checkbox states and only then attaches listeners.
 * Tapping a row flips its checkbox, and every persistence and JPush call happens in
 * onCheckedChanged. Quiet-hour times are edited in TimeActivity and tag subscriptions in
 * PushSubActivity. onResume re-reads the quiet hours, so the label is current after returning from
 * TimeActivity.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.ui.setting.TimeActivity;
import com.miremex.riyahaitao.android.util.push.PushUtil;

/**
 * 推送设置界面；
 */
public class PushConfigActivity extends BackBnBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final String TAG = "PushConfigActivity";

    /**
     * The activity registers itself here in onCreate and is removed again in onDestroy.
     */
    private AppManager appmanager = AppManager.getAppManager();

    private ConfigUtil configUtil;
    private RelativeLayout timepiscker;
    private RelativeLayout pushwhat;
    private RelativeLayout pushswitch_layout;
    private RelativeLayout sounds_layout;
    private RelativeLayout vibration_layout;
    private RelativeLayout queittime_layout;
    private RelativeLayout fontsize_layout;
    private CheckBox pushswitch_box;
    private CheckBox sounds_box;
    private CheckBox vibration_box;
    private CheckBox quiettime_box;
    private TextView fontsize_tv;
    private TextView quiettime_tv;

    /**
     * Reads and writes the stored push switches and quiet hours; created in onCreate, so onResume,
     * which runs after it, can use it.
     */
    private PushUtil pushUtil;


    @Override
    protected void onPause() {
        // Applies the notification style each time the screen is left, after the user may have
        // changed sound or vibration.
        setStyleBasic();
        DebugUtil.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        DebugUtil.i(TAG, "onResume");
        // The stored hours become whole-hour text; for example, a start of 22 and an end of 8 give
        // "从22:00到8:00".
        String quiettime = "从" + pushUtil.getQuietStartTime() + ":00到" + pushUtil.getQuietEndTime() + ":00";


        quiettime_tv.setText(quiettime);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.main_pushconfig);

        appmanager.addActivity(this);

        pushUtil = new PushUtil(getApplicationContext());

        configUtil = new ConfigUtil(this);

        // Order matters: views must be found before initview sets them, and listeners are attached
        // last, so restoring the stored states does not trigger onCheckedChanged and write the
        // same values back or call JPush.
        init();
        initview();
        setvalue();
        setlistener();

    }

    private void initview(){
        // Each box reflects the value PushUtil holds, keeping the UI in step with what
        // onCheckedChanged last stored.
        pushswitch_box.setChecked(pushUtil.getPushSwitchState());

        sounds_box.setChecked(pushUtil.getPushSoundState());

        vibration_box.setChecked(pushUtil.getPushVirbrationState());

        quiettime_box.setChecked(pushUtil.getPushQuietTimeSwitchState());

    }

    private void init() {


        timepiscker = (RelativeLayout) findViewById(R.id.timepicker_pushconfig);
        pushwhat = (RelativeLayout) findViewById(R.id.pushwhat_layout);

        pushswitch_layout = (RelativeLayout) findViewById(R.id.pushswitch_layout);
        sounds_layout = (RelativeLayout) findViewById(R.id.sounds_layout);
        vibration_layout = (RelativeLayout) findViewById(R.id.vibration_layout);
        queittime_layout = (RelativeLayout) findViewById(R.id.quiettime_layout);
        fontsize_layout = (RelativeLayout) findViewById(R.id.fontsize_layout);

        fontsize_tv = (TextView) findViewById(R.id.fontsize_tv);

        pushswitch_box = (CheckBox) findViewById(R.id.pushswitch_box);
        sounds_box = (CheckBox) findViewById(R.id.sounds_box);
        vibration_box = (CheckBox) findViewById(R.id.vibration_box);
        quiettime_box = (CheckBox) findViewById(R.id.quiettime_box);

        quiettime_tv = (TextView) findViewById(R.id.quiettime_tv);


    }

    private void setvalue() {
        setTitle("设置");
        // Only 120, 100 and 80 have labels, the same values showItemDialog stores; any other
        // stored size leaves the label as set by the layout.
        if (configUtil.getTextSize() == 120) {
            fontsize_tv.setText("大");
        } else if (configUtil.getTextSize() == 100) {
            fontsize_tv.setText("中");
        } else if (configUtil.getTextSize() == 80) {
            fontsize_tv.setText("小 ");
        }

    }

    /**
     * Rows and checkboxes both get listeners: tapping the row or the box itself ends in the same
     * onCheckedChanged call.
     */
    private void setlistener() {
        timepiscker.setOnClickListener(this);
        pushwhat.setOnClickListener(this);

        pushswitch_layout.setOnClickListener(this);
        sounds_layout.setOnClickListener(this);
        vibration_layout.setOnClickListener(this);
        queittime_layout.setOnClickListener(this);

        pushswitch_box.setOnCheckedChangeListener(this);
        sounds_box.setOnCheckedChangeListener(this);
        vibration_box.setOnCheckedChangeListener(this);
        quiettime_box.setOnCheckedChangeListener(this);

        fontsize_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flipping the box here does not save anything directly; setChecked changes the state
            // and so fires onCheckedChanged, which saves it.
            case R.id.pushswitch_layout:

                if (pushswitch_box.isChecked()) {
                    pushswitch_box.setChecked(false);
                } else {
                    pushswitch_box.setChecked(true);
                }

                break;
            case R.id.sounds_layout:
                if (sounds_box.isChecked()) {
                    sounds_box.setChecked(false);
                } else {
                    sounds_box.setChecked(true);
                }
                break;
            case R.id.vibration_layout:
                if (vibration_box.isChecked()) {
                    vibration_box.setChecked(false);
                } else {
                    vibration_box.setChecked(true);
                }
                break;
            case R.id.quiettime_layout:
                if (quiettime_box.isChecked()) {
                    quiettime_box.setChecked(false);
                } else {
                    quiettime_box.setChecked(true);
                }
                break;
            // The quiet hours set in TimeActivity are shown when onResume runs on return.
            case R.id.timepicker_pushconfig:
                startActivity(new Intent(this, TimeActivity.class));
                break;
            case R.id.pushwhat_layout:
                startActivity(new Intent(this, PushSubActivity.class));
                break;
            case R.id.fontsize_layout:
                showItemDialog();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The single place where a switch change is saved and applied to JPush, whether it came
        // from a row tap or a direct tap on the box.
        switch (buttonView.getId()){
            case R.id.pushswitch_box:
                pushUtil.setPushSwitchState(isChecked);

                if(isChecked){
                    // JPush is only initialised and resumed when it is stopped, and only stopped
                    // when running, so repeated toggles do not repeat the call.
                    if(JPushInterface.isPushStopped(getApplicationContext())){
                        JPushInterface.init(getApplicationContext());
                        JPushInterface.resumePush(getApplicationContext());
                    }
                }else{
                    if(!JPushInterface.isPushStopped(getApplicationContext())){
                        JPushInterface.stopPush(getApplicationContext());
                    }
                }
                break;

            case R.id.sounds_box:
                pushUtil.setPushSoundState(isChecked);
                break;

            case R.id.vibration_box:
                pushUtil.setPushVirbrationState(isChecked);
                break;

            case R.id.quiettime_box:

                pushUtil.setPushQuietTimeSwitchState(isChecked);

                if(isChecked){
                    // Silence runs from the stored start hour to the stored end hour, with both
                    // minutes at 0, matching the whole-hour label built in onResume.
                    JPushInterface.setSilenceTime(getApplicationContext(), pushUtil.getQuietStartTime(), 0, pushUtil.getQuietEndTime(), 0);
                }else{
                    // Turning quiet time off sets all four values to zero.
                    JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 0, 0);
                }

                break;
        }

    }

    /**
     * Lets the user choose a text size; the choice is saved at once and the label updated without
     * reopening the screen.
     */
    public void showItemDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(new String[]{"大", "中", "小"},
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item positions map to the stored sizes: 0 gives 120, 1 gives 100 and any
                        // other position gives 80.
                        if (which == 0) {
                            configUtil.setTextSize(120);
                            fontsize_tv.setText("大");
                        } else if (which == 1) {
                            configUtil.setTextSize(100);
                            fontsize_tv.setText("中");
                        } else {
                            configUtil.setTextSize(80);
                            fontsize_tv.setText("小");
                        }
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from AppManager, balancing the addActivity call made in onCreate.
        appmanager.finishActivity(this);
    }

    /**
     * 设置通知栏的样式，个性化通知栏
     */
    private void setStyleBasic() {
        pushUtil.setStyleBasic(this);
    }

}
