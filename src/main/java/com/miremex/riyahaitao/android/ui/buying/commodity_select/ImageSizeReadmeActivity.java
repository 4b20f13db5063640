/*
 * Shows one shoe-size chart picked by the integer "size_readme" extra. 1 is the child chart, 2
 * men's and 3 women's, matching what CommoditySelectActivity's dialog sends. Any other value only
 * shows a format-error toast. Tapping the back text finishes the activity.
 */
package com.miremex.riyahaitao.android.ui.buying.commodity_select;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.util.T;

public class ImageSizeReadmeActivity extends BaseActivity{

    @InjectView(R.id.iv_size_readme)
    ImageView ivSizeReadme;
    @InjectView(R.id.tv_back)
    TextView tvBack;


    private void finishPage(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_size_readme);
        ButterKnife.inject(this);

        // Stays -1 when the activity has no extras, which falls to the error toast.
        int flagSizeReadmeType = -1; //1 childshoes 2 mans shoes 3 women shoes;
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt yields 0 when the key is absent, which also lands in the default branch.
            flagSizeReadmeType = bundle.getInt("size_readme");
        }

        switch (flagSizeReadmeType){
            case 1:
                // The whole drawable is decoded into a Bitmap and set on the image view.
                ivSizeReadme.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.size_childshoes));
                break;
            case 2:
                ivSizeReadme.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.size_manshoes));
                break;
            case 3:
                ivSizeReadme.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.size_womenshoes));
                break;
            default:
                T.showShort(ImageSizeReadmeActivity.this, "数据格式错误");
                break;
        }

        // Tapping the back text closes this screen through finishPage.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });



    }
}
