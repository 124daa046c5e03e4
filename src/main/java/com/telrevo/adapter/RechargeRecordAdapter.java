/*
 * BaseAdapter for recharge records, with row views reused through a ViewHolder stored in the tag.
 * Each row shows the product name, the order value, the amount with a plus sign in front, and a
 * time string formatted by ResourceDateUtil.formatTimestamp. Unlike the other adapters, it has no
 * click listener.
 */
package com.telrevo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrevo.bean.RechargeListBean;
import com.telrevo.util.ResourceDateUtil;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter
{
	private List<RechargeListBean.RechargeRecordBean> items;
	private Context context;

	public RechargeRecordAdapter(Context c, List<RechargeListBean.RechargeRecordBean> list)
	{
		context = c;
		items = list;
	}

	public List<RechargeListBean.RechargeRecordBean> getItems()
	{
		return items;
	}

	@Override
	public int getCount()
	{
		// A null list is treated as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		ViewHolder holder;
		if (view == null)
		{
			view = View.inflate(context, ResourceDateUtil.getLayoutId(context, "kxyx_item_recharge_record"), null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)view.getTag();
		}
		holder.name.setText(items.get(i).getName());
		holder.orderValue.setText(items.get(i).getOrderValue());
		// The amount is a double, so Java's string conversion applies. For example, 6 becomes
		// "+6.0" and 0.5 becomes "+0.5".
		holder.money.setText("+" + items.get(i).getAmount());
        // The raw time and the formatted time are both logged under the tag "time".
        Log.d("time",items.get(i).getTime());
        // The stored time is a timestamp string. Turning it into readable text is left wholly to
        // formatTimestamp.
        String time = ResourceDateUtil.formatTimestamp(items.get(i).getTime());
        Log.d("time",time);
		holder.time.setText(time);

		return view;
	}


	public class ViewHolder
	{
		ImageView icon;
		TextView name;
		TextView money;
		TextView time;
		TextView orderValue;

		public ViewHolder(View view)
		{
			icon = (ImageView)view.findViewById(ResourceDateUtil.getResourceId(context, "item_recharge_record_iv_icon"));
			name = (TextView)view.findViewById(ResourceDateUtil.getResourceId(context, "item_recharge_record_tv_name"));
			money = (TextView)view.findViewById(ResourceDateUtil.getResourceId(context, "item_recharge_record_tv_money"));
			time = (TextView)view.findViewById(ResourceDateUtil.getResourceId(context, "item_recharge_record_tv_time"));
			orderValue = (TextView)view.findViewById(ResourceDateUtil.getResourceId(context, "item_recharge_record_tv_order_value"));
		}
	}
}
