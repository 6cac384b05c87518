package com.dorlator.android.boss.bean;

public class BaseBean {


    public int countNum;//申请数
    public int countBoxNum;//规格数
    public int nums;//待收货 1 / 待发货 2
    public int sendNum;//调拨出库
    public int submitNum;//配货出库
    public int num;//可调出数
    public int shipmentsNum;//发货数
    public int numCount;//待收货数
    public int differenceNum;//离收货目标差
    public String _classname;//接口名字
    protected long id;

    public boolean IsNotSuccess;
    public String ResultNo;    //编号
    public String Message;    //消息
    public int errorCode;
    public String errorMessage;
    public boolean IsSuccess;
    public int PageCount; // 页码
    public int RecordCount;    //总行数
    public int totalCount;//库存总额
}
