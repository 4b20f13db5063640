/*
 * Shows the app name and the installed version name.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends BackBnBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about);
        setTitle("关于");

        ((TextView) findViewById(R.id.name_tv_about)).setText(getString(R.string.app_name));
        // Starts empty, so if the lookup fails the label reads "版本 " with no number.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.version_tv_about)).setText("版本 " + version);
    }
}
