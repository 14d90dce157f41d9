package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

/** A device's ordered packages and the package it uses now (null when none), fetched together. */
public class ZipUserOffListBean {
    private final List<OrderRelationVo> orderRelationVoList;
    private final QueryUsingGoodsInfoVo queryUsingGoodsInfoVo;

    public ZipUserOffListBean(List<OrderRelationVo> orderRelationVoList, QueryUsingGoodsInfoVo queryUsingGoodsInfoVo) {
        this.orderRelationVoList = orderRelationVoList;
        this.queryUsingGoodsInfoVo = queryUsingGoodsInfoVo;
    }

    public List<OrderRelationVo> getOrderRelationVoList() {
        return orderRelationVoList;
    }

    public QueryUsingGoodsInfoVo getQueryUsingGoodsInfoVo() {
        return queryUsingGoodsInfoVo;
    }
}
