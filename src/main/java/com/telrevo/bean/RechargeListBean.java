/*
 * Data holder for a titled list of recharge records. Each RechargeRecordBean is filled once by its
 * constructor. RechargeRecordAdapter reads its name, order value, amount and time.
 */
package com.telrevo.bean;

import java.util.List;

public class RechargeListBean
{
	private String title;
	private List<RechargeRecordBean> items;
	
	
	public void setTitle(String title1){
		title = title1;
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setItems(List<RechargeRecordBean> list){
		items = list;
	}
	
	public List<RechargeRecordBean> getItems(){
		return items;
	}
	
    public static class RechargeRecordBean
    {
        private String orderId;
        private String name;	//产品名称
        private double amount;			//充值金额
        private String time;	//充值时间戳
        private String orderValue;

        /**
         * The parameter money is stored as amount.
         */
        public RechargeRecordBean(String orderId, String name, double money, String time, String orderValue)
        {
            this.orderId = orderId;
            this.name = name;
            this.amount = money;
            this.time = time;
            this.orderValue = orderValue;
        }

        public String getName()
        {
            return name;
        }

		public double getAmount()
		{
			return amount;
		}

		/**
		 * Returns the raw timestamp string. RechargeRecordAdapter formats it with
		 * ResourceDateUtil.formatTimestamp.
		 */
		public String getTime()
		{
			return time;
		}

		public String getOrderValue()
		{
			return orderValue;
		}

    }
}
