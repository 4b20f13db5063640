/*
 * Grid adapter for push tag items, each shown as an icon image and a title image. The images are
 * looked up by name from each model's menu URL and its selected state. The adapter keeps its own
 * selection set, copied from the set passed in, and addTag toggles it. The owning activity must
 * toggle its own set alongside and call notifyDataSetChanged.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miremex.riyahaitao.android.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 推送标签订阅界面的适配器
 */
public class PushSubAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<PushSubModel> item;

    /**
     * 订阅的标签的集合
     */
	private Set<String> selectSet;
	private Context context;

    public PushSubAdapter(Context context, ArrayList<PushSubModel> item, Set<String> pushTagSet) {
		this.context = context;
		this.item = item;
		layoutInflater = LayoutInflater.from(context);
        // A LinkedHashSet copy, so toggling here leaves the caller's set untouched and keeps tags
        // in insertion order.
        selectSet = new LinkedHashSet<>();

        selectSet.addAll(pushTagSet);

	}

	@Override
	public int getCount() {
		return item != null ? item.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return item.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.item_pushsub, null);

			holder.icon = (ImageView)view.findViewById(R.id.pushtagicon_iv_pushsub);
			holder.title = (ImageView)view.findViewById(R.id.pushtagtitle_iv_pushsub);

			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}

		PushSubModel pushSubModel = item.get(i);

		int iconresID;
		int titleresID = 0;
		// Drawable names follow "pushsub_<menuUrl>_selected", "_unselected" and "_title". A
		// selected item leaves titleresID at 0, so it shows no title image.
		if(selectSet.contains(pushSubModel.getMenuName())){
			iconresID = context.getResources().getIdentifier("pushsub_"+pushSubModel.getMenuUrl()+"_selected", "drawable", context.getPackageName());
		}else{
			iconresID = context.getResources().getIdentifier("pushsub_"+pushSubModel.getMenuUrl()+"_unselected", "drawable", context.getPackageName());
			titleresID = context.getResources().getIdentifier("pushsub_"+pushSubModel.getMenuUrl()+"_title", "drawable", context.getPackageName());
		}

		holder.icon.setImageResource(iconresID);
		holder.title.setImageResource(titleresID);



		return view;
	}

	/**
	 * Toggles membership: a present tag is removed and an absent one is added, so calling it twice
	 * restores the original state.
	 */
	public void addTag(String tag){
		/** 先从已经选择的集合中判断，如果存在，则删除这个元素，反之添加

		 */
		if(selectSet.contains(tag)){
			selectSet.remove(tag);
		}else{
			selectSet.add(tag);
		}

	}

	public Set<String> getSelectSet() {
		return selectSet;
	}

	/**
	 * Replaces the reference instead of copying, so later toggles change the caller's set.
	 */
	public void setSelectSet(Set<String> selectSet) {
		this.selectSet = selectSet;
	}

	private static class ViewHolder {
		private ImageView icon;
		private ImageView title;
	}

}
