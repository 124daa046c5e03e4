/*
 * BaseAdapter that shows gift-bag entries in a list. Each row is inflated from a layout looked up
 * by name through ResourceDateUtil and reused with a ViewHolder kept in the view's tag. Tapping a
 * row's copy view reports only the row position to the registered OnItemClickListener. The caller
 * then reads the entry from the list returned by getItems().
 */
package com.telrevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrevo.bean.GiftBagListBean;
import com.telrevo.util.ResourceDateUtil;
import com.telrevo.util.ImageLoader;

import java.util.List;

public class GiftBagAdapter extends BaseAdapter
{
    /**
     * Held by reference, not copied, so changes made by the caller show up on the next bind. A
     * null list gives a count of 0.
     */
    private List<GiftBagListBean.GiftBagItemBean> items;
    private Context context;
    private OnItemClickListener listener;

    public GiftBagAdapter(Context c, List<GiftBagListBean.GiftBagItemBean> list)
    {
        context = c;
        items = list;
    }
    
	public void setOnItemClickListener(OnItemClickListener l){
		listener = l;
	}
    
    public List<GiftBagListBean.GiftBagItemBean> getItems(){
    	return items;
    }

    @Override
    public int getCount()
    {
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
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
		ViewHolder holder = null;
		if(view == null){
			// Only a fresh row is inflated and given a holder. A recycled row reuses the holder
			// stored in its tag, which skips the findViewById lookups.
			view = View.inflate(context, ResourceDateUtil.getLayoutId(context,"kxyx_item_my_gift_bag"), null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		// The displayed name is prefix plus suffix with no separator. For example, "VIP" and
		// "Pack" become "VIPPack".
		holder.name.setText(items.get(position).getNamePrefix()+items.get(position).getNameSuffix());
		holder.value.setText(items.get(position).getValue());
		ImageLoader.loadImage(context,items.get(position).getIconUrl(),holder.icon,0);
		// A new listener is attached on every bind. This way a recycled row reports its current
		// position, not the one it was first built for.
		holder.copy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p1)
			{
				if(listener!=null){
					listener.onItemClick(position);
				}
			}
		});
        return view;
    }
    
    
    /**
     * Inner, non-static class, because the id lookups need the adapter's context.
     */
    public class ViewHolder{
    	ImageView icon;
    	TextView name;
    	TextView value;
    	TextView copy;
    	
    	public ViewHolder(View view){
    		icon = (ImageView)view.findViewById(ResourceDateUtil.getResourceId(context,"item_gift_bag_iv_icon"));
    		name = (TextView)view.findViewById(ResourceDateUtil.getResourceId(context,"item_gift_bag_tv_name"));
    		value = (TextView)view.findViewById(ResourceDateUtil.getResourceId(context,"item_gift_bag_tv_value"));
    		copy = (TextView)view.findViewById(ResourceDateUtil.getResourceId(context,"item_gift_bag_tv_copy"));
    	}
    }
    
    
    
    public interface OnItemClickListener{
    	void onItemClick(int position);
    }
}
