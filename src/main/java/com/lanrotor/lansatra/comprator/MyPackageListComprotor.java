package com.lanrotor.lansatra.comprator;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;

import java.util.Comparator;

/**
 * Order of the packages a user holds: the one the device really uses first, then the one the user
 * set on top (topFlag "1"), then the OrderRelationVoComprator order.
 */
public class MyPackageListComprotor implements Comparator<OrderRelationVo> {
    private final OrderRelationVoComprator byStatus = new OrderRelationVoComprator();

    @Override
    public int compare(OrderRelationVo o1, OrderRelationVo o2) {
        if (o1.isRealUsing() != o2.isRealUsing()) {
            return o1.isRealUsing() ? -1 : 1;
        }
        boolean top1 = "1".equals(o1.getTopFlag());
        boolean top2 = "1".equals(o2.getTopFlag());
        if (top1 != top2) {
            return top1 ? -1 : 1;
        }
        return byStatus.compare(o1, o2);
    }
}
