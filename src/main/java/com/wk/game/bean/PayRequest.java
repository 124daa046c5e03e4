/*
 * Payment order data assembled through the nested CreateWkReq builder. commit copies every builder
 * field into a new PayRequest, so later builder changes do not affect a request already committed.
 * Only the uid can be changed after creation, through setUid.
 */
package com.wk.game.bean;

public class PayRequest {
    private String mProduceCount;
    private String mGoodsId;
    private String mMoney;
    private String mCpCustom;
    private String mGoodsName;
    private String mServerNo;
    private String mRole;
    private String mId;
    private String mUid;

    /**
     * The outer class reads the builder's private fields directly, which Java permits between
     * nested and enclosing classes.
     */
    public PayRequest(CreateWkReq createWkreq) {
        this.mGoodsId = createWkreq.mGoodsId;
        this.mProduceCount = createWkreq.mProduceCount;
        this.mGoodsName = createWkreq.mGoodsName;
        this.mMoney = createWkreq.mMoney;
        this.mId = createWkreq.mId;
        this.mCpCustom = createWkreq.mCpCustom;
        this.mRole = createWkreq.mRole;
        this.mServerNo = createWkreq.mServerNo;
        this.mUid = createWkreq.mUid;
    }

    public String getCpCustom() {
        return mCpCustom;
    }

    /**
     * The CP order id is stored in mId. setCpOrderId on the builder writes it.
     */
    public String getCpOrderId() {
        return mId;
    }

    public String getGoodsId() {
        return mGoodsId;
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public String getMoney() {
        return mMoney;
    }

    public String getProduceCount() {
        return mProduceCount;
    }

    public String getRole() {
        return mRole;
    }

    public String getServerNo() {
        return mServerNo;
    }


    public String getUid() {
        return mUid;
    }

    public void setUid(String mUid) {
        this.mUid = mUid;
    }

    public static class CreateWkReq {
        private String mGoodsId;
        public String mProduceCount;
        private String mGoodsName;
        private String mMoney;
        private String mCpCustom;
        private String mServerNo;
        private String mRole;
        private String mId;
        private String mUid;

        /**
         * Custom data, server, goods id and role start as empty strings. CP order id, goods name,
         * money, product count and uid stay null until set.
         */
        public CreateWkReq() {
            this.setCpCustom("");
            this.setServerId("");
            this.setGoodsId("");
            this.setRoleId("");
        }

        /**
         * Each call returns a new PayRequest, so one builder can produce several requests.
         */
        public PayRequest commit() {
            return new PayRequest(this);
        }

        public CreateWkReq setCpCustom(String cpCustom) {
            this.mCpCustom = cpCustom;
            return this;
        }

        public CreateWkReq setCpOrderId(String id) {
            this.mId = id;
            return this;
        }

        public CreateWkReq setGoodsId(String goodsId) {
            this.mGoodsId = goodsId;
            return this;
        }

        public CreateWkReq setGoodsName(String goodsName) {
            this.mGoodsName = goodsName;
            return this;
        }

        public CreateWkReq setMoney(String money) {
            this.mMoney = money;
            return this;
        }

        public CreateWkReq setProductCount(String produceCount) {
            this.mProduceCount = produceCount;
            return this;
        }

        /**
         * The value is stored in mRole, which getRole later returns.
         */
        public CreateWkReq setRoleId(String roleName) {
            this.mRole = roleName;
            return this;
        }

        /**
         * The value is stored in mServerNo, which getServerNo later returns.
         */
        public CreateWkReq setServerId(String serverNo) {
            this.mServerNo = serverNo;
            return this;
        }

        public CreateWkReq setUid(String uid) {
            this.mUid = uid;
            return this;
        }
    }
}
