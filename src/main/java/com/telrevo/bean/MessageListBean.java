/*
 * Data holder for a titled list of messages. MessageItemBean fields are set only through its
 * constructor. MessageAdapter reads the content and compares the status with "0" and "1" to choose
 * the read marker.
 */
package com.telrevo.bean;

import java.util.List;

public class MessageListBean
{
	private String title;
	private List<MessageItemBean> items;
	
	
	public void setTitle(String title1){
		title = title1;
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setItems(List<MessageItemBean> list){
		items = list;
	}
	
	public  List<MessageItemBean> getItems(){
		return items;
	}
	
    public static class MessageItemBean
    {
        private String title;
        private String content;
        private String time;
        /**
         * Kept as a string. MessageAdapter calls equals on it directly, so the adapter expects it
         * to be non-null.
         */
        private String status;

        public MessageItemBean(String title, String content, String time, String status)
        {
            this.title = title;
            this.content = content;
            this.time = time;
            this.status = status;
        }

		public String getTitle()
		{
			return title;
		}

		public String getContent()
		{
			return content;
		}

		
		public String getStatus()
		{
			return status;
		}

    }
}
