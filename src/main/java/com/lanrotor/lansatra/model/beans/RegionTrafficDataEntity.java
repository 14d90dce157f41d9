package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;

import java.util.ArrayList;

/**
 * One section of a region's goods: its title, its kind and its goods.
 */
public class RegionTrafficDataEntity {
    public ArrayList<GoodVo> goodVos;
    public String headName;
    public String regionType;
}
