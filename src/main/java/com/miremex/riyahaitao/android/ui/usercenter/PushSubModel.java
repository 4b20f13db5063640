package com.miremex.riyahaitao.android.ui.usercenter;

import com.miremex.library.model.PushTagModel;

/**
 * 推送标签的model
 */
public class PushSubModel extends PushTagModel{
}
