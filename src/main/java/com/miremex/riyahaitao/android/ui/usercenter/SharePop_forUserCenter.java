/*
 * A full-width popup that is as tall as its content and takes focus. The constructor loads the
 * share text and image into the given UMSocialService, and tags four buttons with their
 * SHARE_MEDIA platform. In onClick, a tagged button posts the share to its platform. The cancel
 * button has no tag, so it only closes the popup. Every click closes the popup.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.miremex.riyahaitao.android.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * 推荐给朋友：底部弹出的分享平台选择，经友盟分享
 */
public class SharePop_forUserCenter extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private UMSocialService mController;

    public SharePop_forUserCenter(Activity activity, UMSocialService mController, String url, String content, String title, UMImage umImage) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_share_usercenter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.mController = mController;
        // Overwrites whatever content the shared controller already held: title, content and url
        // joined by single spaces.
        mController.setShareContent(title + " " + content + " " + url);
        mController.setShareMedia(umImage);

        View view = getContentView();
        view.findViewById(R.id.weixin_bn_share).setTag(SHARE_MEDIA.WEIXIN);
        view.findViewById(R.id.pengyouquan_bn_share).setTag(SHARE_MEDIA.WEIXIN_CIRCLE);
        view.findViewById(R.id.sina_bn_share).setTag(SHARE_MEDIA.SINA);
        view.findViewById(R.id.qzone_bn_share).setTag(SHARE_MEDIA.QZONE);
        // Cancel gets the click listener too, but it has no tag.
        for (int id : new int[]{R.id.weixin_bn_share, R.id.pengyouquan_bn_share, R.id.sina_bn_share, R.id.qzone_bn_share, R.id.cancel_bn_share}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // A PopupWindow needs a background drawable for outside touches to close it on older
        // Android versions.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            mController.postShare(activity, (SHARE_MEDIA) v.getTag());
        }
        dismiss();
    }
}
