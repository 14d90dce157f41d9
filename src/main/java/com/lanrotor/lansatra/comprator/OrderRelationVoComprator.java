package com.lanrotor.lansatra.comprator;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;

import java.util.Comparator;

/**
 * Orders valid packages by how soon they serve: in use first, then valid, then not yet activated;
 * within a status the one bought earlier comes first.
 */
public class OrderRelationVoComprator implements Comparator<OrderRelationVo> {

    @Override
    public int compare(OrderRelationVo o1, OrderRelationVo o2) {
        int byStatus = Integer.compare(statusRank(o1.getStatus()), statusRank(o2.getStatus()));
        return byStatus != 0 ? byStatus : Long.compare(o1.getCreateTime(), o2.getCreateTime());
    }

    private static int statusRank(String status) {
        if ("IN_USING".equals(status)) {
            return 0;
        } else if ("VALID".equals(status)) {
            return 1;
        } else if ("NOT_ACTIVATED".equals(status)) {
            return 2;
        }
        return 3;
    }
}
