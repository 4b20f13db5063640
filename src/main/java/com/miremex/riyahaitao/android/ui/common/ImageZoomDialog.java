/*
 * Loads the image url from the intent into its single ImageView through the shared ImageLoader
 * instance; that view's click listener finishes the activity.
 */
package com.miremex.riyahaitao.android.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.miremex.riyahaitao.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the picture at "img_url" over the whole screen; a tap closes it.
 */
public class ImageZoomDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_image_zoom);
		ImageView imageView = (ImageView) findViewById(R.id.iv_zoom);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img_url"), imageView);
		// The listener sits on the image view, so a tap closes the screen only when it lands
		// within that view's bounds.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
