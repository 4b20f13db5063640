/*
 * Wraps one list item view, inflating the layout only when no recycled view is passed in. It
 * caches child views by id so that repeated binds skip findViewById. Setters look up the child,
 * apply the value when it has the expected widget type, and return the holder so calls can be
 * chained.
 */
package com.miremex.riyahaitao.android.util.addr_edit.common_adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/*
viewholder 的缓存提高布局内部查找View的性能
增加子View缓存，提高CommonViewHolder 的性能；
Item View缓存的创建提高View获取的性能；
 */
public class CommonViewHolder {

    /**
     * Maps a view id to the child found under itemView, filled lazily by getChildView.
     */
    private SparseArray<View> viewCache;
    private Context context ;
    private View itemView;
    private int layoutId;

    public CommonViewHolder(Context context, int layoutId, View convertView) {
        viewCache = new SparseArray<>();
        this.context = context ;
        this.layoutId =layoutId ;
        // A recycled convertView is reused as is, and a new holder built on it starts with an
        // empty cache.
        if(convertView == null){
            itemView = LayoutInflater.from(context).inflate(layoutId , null);
        }else{
            itemView = convertView;
        }
    }

    public View getItemView(){return itemView;}

    /**
     * 子View的缓存能有效减少findViewById的次数
     * 同样也是优化的手段之一
     * @param viewId
     */
    public View getChildView(int viewId) {
        View childView = viewCache.get(viewId);
        if (childView == null) {
            // The first lookup for an id searches the item's view tree, and later lookups return
            // the cached view.
            childView = itemView.findViewById(viewId);
            viewCache.put(viewId, childView);
        }
        return childView;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        View view = getChildView(viewId);
        // TextView and its subclasses get the text through setText.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            try {
                throw new Error("Not the correct view");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public CommonViewHolder setBitmap(int viewId, Bitmap bitmap) {
        View view = getChildView(viewId);
        // The bitmap is set only when the child is an ImageView.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            try {
                throw new Error("Not the correct view");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public CommonViewHolder setImageRes(int viewId, int resId) {
        View view = getChildView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            try {
                throw new Error("Not the correct view");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

}
