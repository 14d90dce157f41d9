package com.lanrotor.lansatra.comprator;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;

import java.util.Comparator;

/**
 * Order of ended packages: the latest to expire first; without expiry times, the latest bought.
 */
public class MyPackageListExpireComprotor implements Comparator<OrderRelationVo> {

    @Override
    public int compare(OrderRelationVo o1, OrderRelationVo o2) {
        int byExpiry = Long.compare(o2.getExpiryTime(), o1.getExpiryTime());
        return byExpiry != 0 ? byExpiry : Long.compare(o2.getCreateTime(), o1.getCreateTime());
    }
}
