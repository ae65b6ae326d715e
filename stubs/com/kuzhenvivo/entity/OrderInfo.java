// Stand-in for the channel platform SDK: the order the game passes to Payment.pay.
package com.kuzhenvivo.entity;

public class OrderInfo {

    private String cpOrderID;
    private String goodsName;
    private int count;
    private int amount;
    private String goodsID;
    private String goodsDesc;
    private int price;
    private String extrasParams;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public String getExtrasParams() {
        return extrasParams;
    }
}
