/*
 * Carries one page of gift bags from GiftBagApi.queryGiftBags to its caller. Each GiftBagItemBean
 * holds one gift's display fields, claim time and code.
 */
package com.telrevo.bean;

import java.util.List;

/**
 * A list of gift bags.
 */
public class GiftBagListBean
{
	/**
	 * Null until setItems is called.
	 */
	private List<GiftBagItemBean> items;

	/**
	 * The list is stored as given, not copied, so later changes to it show through getItems.
	 */
	public void setItems(List<GiftBagItemBean> list){
		items = list;
	}

	public List<GiftBagItemBean> getItems(){
		return items;
	}

    public static class GiftBagItemBean
    {
        private String id;
        private String namePrefix;	//游戏名
        private String nameSuffix;	//礼包名
        private String value;
        private String iconUrl;
        /**
         * Empty while the gift cannot be claimed yet.
         */
        private String claimTime;
        /**
         * The claimed code; null until claimed.
         */
        private String code;

        public GiftBagItemBean(String id, String namePrefix, String nameSuffix, String value, String iconUrl, String claimTime, String code)
        {
            this.id = id;
            this.namePrefix = namePrefix;
            this.nameSuffix = nameSuffix;
            this.value = value;
            this.iconUrl = iconUrl;
            this.claimTime = claimTime;
            this.code = code;
        }

		public String getId()
		{
			return id;
		}

		public String getNamePrefix()
		{
			return namePrefix;
		}

		public String getNameSuffix()
		{
			return nameSuffix;
		}

		public String getValue()
		{
			return value;
		}

		public String getIconUrl()
		{
			return iconUrl;
		}

		public String getClaimTime()
		{
			return claimTime;
		}

		public String getCode()
		{
			return code;
		}

		/**
		 * code is the only field with a setter, so it alone can change after construction; the
		 * other values stay as parsed.
		 */
		public void setCode(String code)
		{
			this.code = code;
		}
    }
}
