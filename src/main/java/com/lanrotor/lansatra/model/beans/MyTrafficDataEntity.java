package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;

import java.util.List;

/**
 * One section of the My traffic list: its title, its kind and its packages.
 */
public class MyTrafficDataEntity {
    public String headName;
    public String regionType;
    public List<OrderRelationVo> mOrderRelationVos;
}
