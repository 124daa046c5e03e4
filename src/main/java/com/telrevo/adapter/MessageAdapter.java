/*
 * BaseAdapter for the message list. It reuses rows through a ViewHolder kept in the view tag and
 * shows each message's content text. It chooses between a red and a grey dot from the status
 * string. A tap anywhere on a row's container passes the row position to the OnItemClickListener,
 * and the caller looks the message up in getItems().
 */
package com.telrevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrevo.bean.MessageListBean;
import com.telrevo.util.ResourceDateUtil;

import java.util.List;

public class MessageAdapter extends BaseAdapter
{
    /**
     * Shared by reference with the caller. A null list gives a count of 0.
     */
    private List<MessageListBean.MessageItemBean> items;
    private Context context;
    private OnItemClickListener listener;

    public MessageAdapter(Context c, List<MessageListBean.MessageItemBean> list)
    {
        context = c;
        items = list;
    }

    
    public List<MessageListBean.MessageItemBean> getItems(){
    	return items;
    }
    
	public void setOnItemClickListener(OnItemClickListener l){
		listener = l;
	}
    
    
    /**
     * Inner class, because the id lookups use the adapter's context.
     */
    public class ViewHolder{
    	RelativeLayout container;//整个布局
    	ImageView redDot;//未读标识
    	ImageView greyDot;//消息已读标识
    	TextView title;//消息标题
    	
    	public ViewHolder(View view){
    		redDot = (ImageView)view.findViewById(ResourceDateUtil.getResourceId(context,"item_message_iv_red"));
    		greyDot = (ImageView)view.findViewById(ResourceDateUtil.getResourceId(context,"item_message_iv_grey"));
    		title = (TextView)view.findViewById(ResourceDateUtil.getResourceId(context,"item_message_tv_title"));
    		container = (RelativeLayout)view.findViewById(ResourceDateUtil.getResourceId(context,"item_message_rl"));
    	}
    }
    
    
    public interface OnItemClickListener{
    	void onItemClick(int position);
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
			view = View.inflate(context, ResourceDateUtil.getLayoutId(context,"kxyx_item_message"), null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		// The row shows the message content, not its title.
		holder.title.setText(items.get(position).getContent());
		// The two dots are set independently. Status "0" hides grey and shows red, status "1"
		// shows grey and hides red, and any other value shows both.
		holder.greyDot.setVisibility(items.get(position).getStatus().equals("0")?View.INVISIBLE:View.VISIBLE);
		holder.redDot.setVisibility(items.get(position).getStatus().equals("1")?View.INVISIBLE:View.VISIBLE);
		
		// A new listener is set on each bind, so a recycled row reports its current position.
		holder.container.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(listener!=null){
					listener.onItemClick(position);
				}
			}
		});
		
		
		
        return view;
    }
}
