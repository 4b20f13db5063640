/*
 * Binds each AddressMeta row to the item layout by writing its name into the view with id tv. List
 * storage and row recycling are left to BaseCommonAdapter, and only the per-row binding is defined
 * here.
 */
package com.miremex.riyahaitao.android.util.addr_edit;

import android.content.Context;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.util.addr_edit.bean.AddressMeta;
import com.miremex.riyahaitao.android.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.riyahaitao.android.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

public class MyCommonAdapter extends BaseCommonAdapter<AddressMeta> {

    public MyCommonAdapter(Context context, List<AddressMeta> beans, int layoutId) {
        super(context, beans, layoutId);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, AddressMeta addressMeta) {
        commonViewHolder.setText(R.id.tv, addressMeta.getName());
    }
}
