/*
 * The pickers start at the saved quiet start and end hours. Pressing save stores the hours in
 * PushUtil. If the quiet-time switch is on, it also hands them to JPush. Then the screen closes.
 */
package com.miremex.riyahaitao.android.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import cn.jpush.android.api.JPushInterface;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.util.push.PushUtil;

/**
 * 免打扰时段：选择开始和结束的钟点
 */
public class TimeActivity extends BackBnBaseActivity {

    private NumberPicker start_np;
    private NumberPicker end_np;
    private PushUtil pushUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_time);
        setTitle("免打扰时间");

        pushUtil = new PushUtil(getApplicationContext());
        start_np = (NumberPicker) findViewById(R.id.start_np_time);
        end_np = (NumberPicker) findViewById(R.id.end_np_time);
        // The minimum stays at the default 0, so each picker covers hours 0 to 23.
        start_np.setMaxValue(23);
        end_np.setMaxValue(23);
        // The default maximum is 0 and setValue clamps to the range, so the maximum has to be set
        // before the saved hours are applied.
        start_np.setValue(pushUtil.getQuietStartTime());
        end_np.setValue(pushUtil.getQuietEndTime());

        findViewById(R.id.save_bn_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushUtil.setQuietTime(start_np.getValue(), end_np.getValue());
                // When the switch is off, the hours are only saved and JPush is not changed.
                if (pushUtil.getPushQuietTimeSwitchState()) {
                    // The minutes are always 0. For example, start 22 and end 7 become a silence
                    // from 22:00 to 07:00.
                    JPushInterface.setSilenceTime(getApplicationContext(), start_np.getValue(), 0, end_np.getValue(), 0);
                }
                finish();
            }
        });
    }
}
