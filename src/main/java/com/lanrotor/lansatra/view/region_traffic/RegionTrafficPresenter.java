/*
 * Presents the purchasable traffic goods for one screen, loaded from a country, a group, a
 * promotion code or a recommendation list passed in the launching intent. start copies the intent
 * extras into fields and then calls refreshData, which uses the first source present in this
 * order: country model, group model, non-empty promotion code, recommendation JSON. The country,
 * promotion and recommendation paths split goods into up to three sections (regionType "CX",
 * "PKG", "ACROSS") using filterPackage, iso2-list pruning, the two region filters and the
 * comparators. The group path shows one price-sorted section. Results reach the view through
 * updateHeader, updateRegionPackageList and showEmptyView, and network requests are registered
 * through addSubscription.
 */
package com.lanrotor.lansatra.view.region_traffic;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.imageloader.RegionImageUtils;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.RegionTrafficDataEntity;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.ImControl;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RegionTrafficPresenter extends RegionTrafficContact.Presenter {

    private final static String TAG = "RegionTrafficPresenter";
    /**
     * Category codes the "CX" section is limited to; they are copied into cxPackageFilter once, in
     * the constructor.
     */
    private static final String[] CX_PACKAGE_FILTER_ARRAY = new String[]{"BTTC", "BYTC", "SWBY"};
    private RegionTrafficContact.View view;
    private CountryModel countryModel;
    /**
     * List form of the codes above, passed to filterPackage as the category restriction when
     * building the "CX" section.
     */
    private LinkedList<String> cxPackageFilter = new LinkedList<>();
    /**
     * Read from the intent in start; refreshData uses it only when countryModel is null.
     */
    private GroupLowPriceData groupModel;
    /**
     * Raw JSON array of goods, parsed in initGoodsList only when no country, group or promotion
     * code is present.
     */
    private String recommendList;
    private String promotionCode;
    /**
     * Set by refreshData before the country request is sent, so the country callback can put it
     * into the header of the section that includes the region.
     */
    private String regionName = "";
    /**
     * Stays empty unless the country branch matches one of the listed regions; the group branch
     * passes whatever value the field currently holds.
     */
    private String extraRegionName = "";

    public RegionTrafficPresenter(RegionTrafficContact.View view) {
        super(view);
        this.view = view;
        // The filter list is filled here, so it is already complete before start can issue any
        // request that uses it.
        cxPackageFilter.addAll(Arrays.asList(CX_PACKAGE_FILTER_ARRAY));
    }

    @Override
    public void start() {
        // If the activity is no longer active, no extras are read and no request is made.
        if (!isActive(getActivity())) {
            return;
        }
        Intent intent = getActivity().getIntent();
        // When the intent carries no extras, the four fields keep their current values (null on
        // the first call), so refreshData falls through to the recommendation branch.
        if (intent.getExtras() != null) {
            // Both models arrive as Serializable extras; a missing key leaves the field null, and
            // the branch for that source is then skipped.
            countryModel = (CountryModel) intent.getSerializableExtra("extra_country_model");
            groupModel = (GroupLowPriceData) intent.getSerializableExtra("extra_group_model");
            promotionCode = intent.getExtras().getString("promotion_code");
            recommendList = intent.getExtras().getString("recommend_list");
        }
        refreshData();
    }

    @Override
    public void refreshData() {
        // The branches are exclusive; a country model wins even if a group model or promotion code
        // was also supplied.
        if (countryModel != null) {
            regionName = countryModel.getCountryRegion();

            // Both sides are upper-cased, so a region name matches a localized string regardless
            // of case; the first match in the chain sets the extra header text.
            if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.america).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.america_extra_region);
            } else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.morocco).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.morocco_extra_region);
            } else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.switzerland).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.switzerland_extra_region);
            } else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.italy).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.italy_extra_region);
            } else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.france).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.france_extra_region);
            } else if (TextUtils.equals(regionName.toUpperCase(), getActivity().getString(R.string.finland).toUpperCase())) {
                extraRegionName = getActivity().getString(R.string.finland_extra_region);
            }

            // The header gets the remote big image for the iso2 code, plus a bundled default
            // drawable to fall back on.
            view.updateHeader(countryModel.getCountryRegion(), extraRegionName, RegionImageUtils.getRegionBigImage(countryModel.getIso2()), R.mipmap.icon_region_big_defaut);
            // Empty goods type and category code ask for every offer of this iso2; the split into
            // sections happens in the callback.
            getCountryListData(countryModel.getIso2(), "", "");
        } else if (groupModel != null) {
            regionName = groupModel.getGroupKeyName();
            // The group header takes both a remote image and a local image resource derived from
            // the same group key.
            view.updateHeader(groupModel.getGroupKeyName(), extraRegionName,
                    RegionImageUtils.getGroupAreaBigImage(groupModel.getGroupDicKey()),
                    RegionImageUtils.getLocalGroupAreaBigImage(groupModel.getGroupDicKey()));
            getRecommendListData(groupModel.getGroupDicKey());
        } else if (!TextUtils.isEmpty(promotionCode)) {
            view.updateHeader("", "", "", R.mipmap.icon_region_big_defaut);
            getGoodsListByPromotionCode(promotionCode);
        } else {
            // Last resort: a fixed "recommend for you" title, and the list comes from the JSON
            // extra instead of the network.
            view.updateHeader(getActivity().getString(R.string.recommend_for_you), "", "", R.mipmap.icon_region_big_defaut);
            initGoodsList();
        }
    }

    /**
     * 处理商品列表
     */
    private void initGoodsList() {
        // Null or empty JSON returns without calling showEmptyView or updateRegionPackageList, so
        // the list area is left as it was.
        if (TextUtils.isEmpty(recommendList)) {
            return;
        }
        // Parsed with fastjson into GoodVo objects; this list is the single input to every
        // following step.
        List<GoodVo> goodVos = JSON.parseArray(recommendList, GoodVo.class);

        //1、初次过滤
        List<GoodVo> discGoodVos = filterPackage(goodVos, "DISC", null);
        List<GoodVo> pkagGoodVos = filterPackage(goodVos, "PKAG", null);

        //合并两类商品
        List<GoodVo> package2GoodVos = new ArrayList<>();
        package2GoodVos.addAll(discGoodVos);
        package2GoodVos.addAll(pkagGoodVos);

        //2、筛选超享包，去掉多地区商品
        List<GoodVo> packageDuGoodVos = filterPackage(discGoodVos, "DISC", cxPackageFilter);
        Iterator iterator = packageDuGoodVos.iterator();
        while (iterator.hasNext()) {
            GoodVo goodVo = (GoodVo) iterator.next();
            // Drops goods that cover several regions or "ALL": ["JP"] stays, ["JP","KR"] and
            // ["ALL"] go; a null iso2 list is kept.
            if (goodVo.getIso2List() != null && (goodVo.getIso2List().size() > 1 || goodVo.getIso2List().contains("ALL"))) {
                iterator.remove();
            }
        }
        //3、过滤后的数据排序
        Collections.sort(packageDuGoodVos, goodVoCxPackageComparator);

        //4、构造超享包结构
        List<RegionTrafficDataEntity> regionTrafficDataEntitys = new ArrayList<>();
        // A section is only added when it has goods, so the result list holds zero to three
        // sections, always in the order CX, PKG, ACROSS.
        if (!packageDuGoodVos.isEmpty()) {
            RegionTrafficDataEntity cxPackage = new RegionTrafficDataEntity();
            cxPackage.goodVos = new ArrayList<>();
            cxPackage.goodVos.addAll(packageDuGoodVos);
            cxPackage.headName = UIUtils.getString(R.string.region_cx_package);
            cxPackage.regionType = "CX";
            regionTrafficDataEntitys.add(cxPackage);
        }

        //5、过滤流量加油包
        Iterator iterator1 = pkagGoodVos.iterator();
        while (iterator1.hasNext()) {
            GoodVo goodVo = (GoodVo) iterator1.next();
            // Unlike the "CX" pruning, "ALL" is not checked here: a "PKAG" good with iso2 list
            // ["ALL"] stays in this section and also lands in the across-region section.
            if (goodVo.getIso2List() != null && goodVo.getIso2List().size() > 1) {
                iterator1.remove();
            }
        }
        //6、流量加油包排序
        Collections.sort(pkagGoodVos, goodVoPkgAmoutComparator);
        //7、构造流量加油包结构
        if (!pkagGoodVos.isEmpty()) {
            RegionTrafficDataEntity trafficPackage = new RegionTrafficDataEntity();
            trafficPackage.goodVos = new ArrayList<>();
            trafficPackage.goodVos.addAll(pkagGoodVos);
            trafficPackage.headName = UIUtils.getString(R.string.region_traffic_package);
            trafficPackage.regionType = "PKG";
            regionTrafficDataEntitys.add(trafficPackage);
        }

        //8、过滤跨国套餐包
        List<GoodVo> packageFilterCouponAcrossRegions = filterCouponAcrossRegion(package2GoodVos);
        //9、跨国套餐包排序,按照价格从小到大
        Collections.sort(packageFilterCouponAcrossRegions, goodVoMultiRegionComparator);
        //10、构造跨国套餐包结构
        if (!packageFilterCouponAcrossRegions.isEmpty()) {
            RegionTrafficDataEntity packageAcrossRegion = new RegionTrafficDataEntity();
            packageAcrossRegion.goodVos = new ArrayList<>();
            packageAcrossRegion.goodVos.addAll(packageFilterCouponAcrossRegions);
            packageAcrossRegion.headName = UIUtils.getString(R.string.region_across_region_package);
            packageAcrossRegion.regionType = "ACROSS";
            regionTrafficDataEntitys.add(packageAcrossRegion);
        }

        //11、是否显示空界面
        if (packageDuGoodVos.isEmpty() && pkagGoodVos.isEmpty() && packageFilterCouponAcrossRegions.isEmpty()) {
            view.showEmptyView(true);
        } else {
            view.showEmptyView(false);
            // The recommendation path has no region or group code, so an empty string goes with
            // the sections.
            view.updateRegionPackageList(regionTrafficDataEntitys, "");
        }
    }

    @Override
    public void getCountryListData(String iso2, String goodsType, String categoryCode) {
        // The request is registered with addSubscription, and the callback is wrapped in
        // LansaTraCallback; iso2 is captured by the callback and reused for filtering and for the
        // view.
        addSubscription(LansaTraClient.APP.queryOfferList(iso2, goodsType, categoryCode,
                new LansaTraCallback<>(
                        new HttpCallback<List<GoodVo>>() {
                            @Override
                            public void onSuccess(List<GoodVo> response) {
                                Log.d("queryOfferList", "goodVos=" + response.size());
                                //过滤掉不符合条件的商品
                                GoodsUtil.filterOutGoodsListData(response);

                                //1、初次过滤
                                List<GoodVo> discGoodVos = filterPackage(response, "DISC", null);
                                List<GoodVo> pkagGoodVos = filterPackage(response, "PKAG", null);

                                //合并两类商品
                                List<GoodVo> package2GoodVos = new ArrayList<>();
                                package2GoodVos.addAll(discGoodVos);
                                package2GoodVos.addAll(pkagGoodVos);

                                //2、筛选超享包，去掉多地区商品
                                List<GoodVo> packageDuGoodVos = filterPackage(discGoodVos, "DISC", cxPackageFilter);
                                Iterator iterator = packageDuGoodVos.iterator();
                                while (iterator.hasNext()) {
                                    GoodVo goodVo = (GoodVo) iterator.next();
                                    if (goodVo.getIso2List() != null && (goodVo.getIso2List().size() > 1 || goodVo.getIso2List().contains("ALL"))) {
                                        iterator.remove();
                                    }
                                }
                                //3、过滤后的数据排序
                                Collections.sort(packageDuGoodVos, goodVoCxPackageComparator);

                                //4、构造超享包结构
                                List<RegionTrafficDataEntity> regionTrafficDataEntitys = new ArrayList<>();
                                if (!packageDuGoodVos.isEmpty()) {
                                    RegionTrafficDataEntity cxPackage = new RegionTrafficDataEntity();
                                    cxPackage.goodVos = new ArrayList<>();
                                    cxPackage.goodVos.addAll(packageDuGoodVos);
                                    cxPackage.headName = UIUtils.getString(R.string.region_cx_package);
                                    cxPackage.regionType = "CX";
                                    regionTrafficDataEntitys.add(cxPackage);
                                }

                                //5、过滤流量加油包
                                Iterator iterator1 = pkagGoodVos.iterator();
                                while (iterator1.hasNext()) {
                                    GoodVo goodVo = (GoodVo) iterator1.next();
                                    if (goodVo.getIso2List() != null && goodVo.getIso2List().size() > 1) {
                                        iterator1.remove();
                                    }
                                }
                                //6、流量加油包排序
                                Collections.sort(pkagGoodVos, goodVoPkgAmoutComparator);
                                //7、构造流量加油包结构
                                if (!pkagGoodVos.isEmpty()) {
                                    RegionTrafficDataEntity trafficPackage = new RegionTrafficDataEntity();
                                    trafficPackage.goodVos = new ArrayList<>();
                                    trafficPackage.goodVos.addAll(pkagGoodVos);
                                    trafficPackage.headName = UIUtils.getString(R.string.region_traffic_package);
                                    trafficPackage.regionType = "PKG";
                                    regionTrafficDataEntitys.add(trafficPackage);
                                }

                                //8、过滤跨国套餐包
                                List<GoodVo> packageFilterLocalRegions = filterAcrossRegion(package2GoodVos, iso2);
                                //9、跨国套餐包排序,按照价格从小到大
                                Collections.sort(packageFilterLocalRegions, goodVoMultiRegionComparator);
                                //10、构造跨国套餐包结构
                                if (!packageFilterLocalRegions.isEmpty()) {
                                    RegionTrafficDataEntity packageIncludeRegion = new RegionTrafficDataEntity();
                                    packageIncludeRegion.goodVos = new ArrayList<>();
                                    packageIncludeRegion.goodVos.addAll(packageFilterLocalRegions);
                                    // The section title is formatted with regionName, which
                                    // refreshData set before sending the request.
                                    packageIncludeRegion.headName = UIUtils.getString(R.string.region_include_package, regionName);
                                    packageIncludeRegion.regionType = "ACROSS";
                                    regionTrafficDataEntitys.add(packageIncludeRegion);
                                }
                                //11、是否显示空界面
                                if (packageDuGoodVos.isEmpty() && pkagGoodVos.isEmpty() && packageFilterLocalRegions.isEmpty()) {
                                    view.showEmptyView(true);
                                } else {
                                    view.showEmptyView(false);
                                    // The iso2 code goes along with the sections so the view knows
                                    // which region the list belongs to.
                                    view.updateRegionPackageList(regionTrafficDataEntitys, iso2);
                                }
                            }

                            @Override
                            public void onError(String s, Throwable e) {
                                // Failure here shows the error view, whereas the group and
                                // promotion paths only show a toast.
                                Log.d("queryOfferList", "e.getMessage()=" + e.getMessage());
                                view.showErrorView();
                            }

                            @Override
                            public void onCompleted() {
                                Log.d("queryOfferList", "onCompleted");
                            }
                        })));
    }


    @Override
    public void getRecommendListData(String groupCode) {
        // Only the group code is sent; the first argument is null, and the response goes into a
        // single section with no type split.
        addSubscription(LansaTraClient.APP.queryRecommendOfferList(null,
                groupCode, new LansaTraCallback<>(
                        new HttpCallback<List<GoodVo>>() {
                            @Override
                            public void onSuccess(List<GoodVo> response) {
                                Log.d("queryOfferList", "goodVos=" + response.size());
                                //过滤掉不符合条件的商品
                                GoodsUtil.filterOutGoodsListData(response);

                                //按价格从小到大排序
                                Collections.sort(response, new Comparator<GoodVo>() {
                                    @Override
                                    public int compare(GoodVo o1, GoodVo o2) {
                                        return Double.compare(o1.getGoodsPrice(), o2.getGoodsPrice());
                                    }
                                });

                                //构造跨国套餐包结构
                                List<RegionTrafficDataEntity> regionTrafficDataEntitys = new ArrayList<>();
                                if (!response.isEmpty()) {
                                    RegionTrafficDataEntity packageAcrossRegion = new RegionTrafficDataEntity();
                                    packageAcrossRegion.goodVos = new ArrayList<>();
                                    packageAcrossRegion.goodVos.addAll(response);
                                    packageAcrossRegion.headName = UIUtils.getString(R.string.region_across_region_package);
                                    packageAcrossRegion.regionType = "ACROSS";
                                    regionTrafficDataEntitys.add(packageAcrossRegion);
                                }
                                //是否显示空界面
                                if (response.isEmpty()) {
                                    view.showEmptyView(true);
                                } else {
                                    // The group code goes with the list; here the list is updated
                                    // before the empty view is hidden, the reverse of the other
                                    // paths.
                                    view.updateRegionPackageList(regionTrafficDataEntitys, groupCode);
                                    view.showEmptyView(false);
                                }
                            }

                            @Override
                            public void onError(String s, Throwable e) {
                                // Errors only produce a toast; the header set in refreshData stays
                                // and no empty or error view is shown.
                                ToastUtil.showCommonTips(getActivity(), e);
                            }

                            @Override
                            public void onCompleted() {
                                Log.d("queryOfferList", "onCompleted");
                            }
                        })));
    }

    @Override
    public void getGoodsListByPromotionCode(String promotionCode) {
        // Fetches the goods tied to a promotion code, then builds sections the same way as
        // initGoodsList, with an empty code passed to the view.
        addSubscription(LansaTraClient.APP.getGoodsListByPromotionCode(promotionCode,
                new LansaTraCallback<>(new HttpCallback<List<GoodVo>>() {
                    @Override
                    public void onSuccess(List<GoodVo> goodVos) {
                        Log.d("queryOfferList", "goodVos=" + goodVos.size());
                        //过滤掉不符合条件的商品
                        GoodsUtil.filterOutGoodsListData(goodVos);

                        //1、初次过滤
                        List<GoodVo> discGoodVos = filterPackage(goodVos, "DISC", null);
                        List<GoodVo> pkagGoodVos = filterPackage(goodVos, "PKAG", null);

                        //合并两类商品
                        List<GoodVo> package2GoodVos = new ArrayList<>();
                        package2GoodVos.addAll(discGoodVos);
                        package2GoodVos.addAll(pkagGoodVos);

                        //2、筛选超享包，去掉多地区商品
                        List<GoodVo> packageDuGoodVos = filterPackage(discGoodVos, "DISC", cxPackageFilter);
                        Iterator iterator = packageDuGoodVos.iterator();
                        while (iterator.hasNext()) {
                            GoodVo goodVo = (GoodVo) iterator.next();
                            if (goodVo.getIso2List() != null && (goodVo.getIso2List().size() > 1 || goodVo.getIso2List().contains("ALL"))) {
                                iterator.remove();
                            }
                        }
                        //3、过滤后的数据排序
                        Collections.sort(packageDuGoodVos, goodVoCxPackageComparator);

                        //4、构造超享包结构
                        List<RegionTrafficDataEntity> regionTrafficDataEntitys = new ArrayList<>();
                        if (!packageDuGoodVos.isEmpty()) {
                            RegionTrafficDataEntity cxPackage = new RegionTrafficDataEntity();
                            cxPackage.goodVos = new ArrayList<>();
                            cxPackage.goodVos.addAll(packageDuGoodVos);
                            cxPackage.headName = UIUtils.getString(R.string.region_cx_package);
                            cxPackage.regionType = "CX";
                            regionTrafficDataEntitys.add(cxPackage);
                        }

                        //5、过滤流量加油包
                        Iterator iterator1 = pkagGoodVos.iterator();
                        while (iterator1.hasNext()) {
                            GoodVo goodVo = (GoodVo) iterator1.next();
                            if (goodVo.getIso2List() != null && goodVo.getIso2List().size() > 1) {
                                iterator1.remove();
                            }
                        }
                        //6、流量加油包排序
                        Collections.sort(pkagGoodVos, goodVoPkgAmoutComparator);
                        //7、构造流量加油包结构
                        if (!pkagGoodVos.isEmpty()) {
                            RegionTrafficDataEntity trafficPackage = new RegionTrafficDataEntity();
                            trafficPackage.goodVos = new ArrayList<>();
                            trafficPackage.goodVos.addAll(pkagGoodVos);
                            trafficPackage.headName = UIUtils.getString(R.string.region_traffic_package);
                            trafficPackage.regionType = "PKG";
                            regionTrafficDataEntitys.add(trafficPackage);
                        }

                        //8、过滤跨国套餐包
                        List<GoodVo> packageFilterCouponAcrossRegions = filterCouponAcrossRegion(package2GoodVos);
                        //9、跨国套餐包排序,按照价格从小到大
                        Collections.sort(packageFilterCouponAcrossRegions, goodVoMultiRegionComparator);
                        //10、构造跨国套餐包结构
                        if (!packageFilterCouponAcrossRegions.isEmpty()) {
                            RegionTrafficDataEntity packageAcrossRegion = new RegionTrafficDataEntity();
                            packageAcrossRegion.goodVos = new ArrayList<>();
                            packageAcrossRegion.goodVos.addAll(packageFilterCouponAcrossRegions);
                            packageAcrossRegion.headName = UIUtils.getString(R.string.region_across_region_package);
                            packageAcrossRegion.regionType = "ACROSS";
                            regionTrafficDataEntitys.add(packageAcrossRegion);
                        }

                        //11、是否显示空界面
                        if (packageDuGoodVos.isEmpty() && pkagGoodVos.isEmpty() && packageFilterCouponAcrossRegions.isEmpty()) {
                            view.showEmptyView(true);
                        } else {
                            view.showEmptyView(false);
                            // No region or group applies to a promotion list, so an empty code
                            // goes with the sections.
                            view.updateRegionPackageList(regionTrafficDataEntitys, "");
                        }
                    }

                    @Override
                    public void onError(String s, Throwable e) {
                        // Failure shows a toast and leaves the screen state unchanged.
                        ToastUtil.showCommonTips(getActivity(), e);
                    }

                    @Override
                    public void onCompleted() {
                        // Nothing else happens at completion; every view update happens in
                        // onSuccess or onError.
                        Log.d("getGoodsListByPCode", "onCompleted");
                    }
                })));
    }



    /**
     * 多地区商品按价格比较大小
     */
    private Comparator goodVoMultiRegionComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo o1, GoodVo o2) {
            return Double.compare(o1.getGoodsPrice(), o2.getGoodsPrice());
        }
    };

    /**
     * 流量加油包比较大小
     */
    private Comparator goodVoPkgAmoutComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo o1, GoodVo o2) {
            // The equality test decides when price becomes the tie-breaker; any difference in flow
            // goes to Double.compare below.
            if (o1.getFlowByte() == o2.getFlowByte()) {
                return Double.compare(o1.getGoodsPrice(), o2.getGoodsPrice());
            }
            return Double.compare(o1.getFlowByte(), o2.getFlowByte());
        }
    };

    /**
     * 超享包权重比较
     */
    private Comparator goodVoCxPackageComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo o1, GoodVo o2) {
            int p1 = GoodsUtil.getCxPackagePriority(o1);
            int p2 = GoodsUtil.getCxPackagePriority(o2);
            if (p1 == p2) {
                // Looked up when compare runs, not when the field is initialised, so the order of
                // the two field declarations does not matter.
                return goodVoPkgAmoutComparator.compare(o1, o2);
            }
            return p1 - p2;
        }
    };

    /**
     * 从所有的商品获取对应分类的商品
     */
    private List<GoodVo> filterPackage(@NonNull List<GoodVo> goodVos,
                                       @LansaTraConstants.GoodsType String packageType,
                                       @LansaTraConstants.CategoryCode List<String> packageCategory) {
        // Always returns a new list; an empty packageType returns it empty without looking at the
        // goods.
        List<GoodVo> packageVosCx = new ArrayList<>();
        //按商品类型和分类进行筛选
        if (!TextUtils.isEmpty(packageType)) {
            for (GoodVo goodVo : goodVos) {
                // The goods type must equal packageType exactly, with case counted.
                if (goodVo.getGoodsType().equals(packageType)) {
                    // A null or empty category list means no category restriction; otherwise the
                    // good's category code must equal one of the listed codes, e.g. a good whose
                    // code matches the second entry is kept.
                    if (packageCategory != null && packageCategory.size() > 0) {
                        boolean ok = false;
                        for (String category : packageCategory) {
                            if (goodVo.getCategoryCode().equals(category)) {
                                ok = true;
                                break;
                            }
                        }
                        if (ok) {
                            packageVosCx.add(goodVo);
                        }
                    } else {
                        packageVosCx.add(goodVo);
                    }
                }
            }
        }
        return packageVosCx;
    }

    /**
     * 从所有的商品获取包含对应国家的多地区商品
     */
    private List<GoodVo> filterAcrossRegion(@NonNull List<GoodVo> goodVos, String iso) {
        // Goods whose iso2 list is null are never added.
        List<GoodVo> packageVos = new ArrayList<>();
        //保留全球商品，或包含该国家的多地区商品
        for (GoodVo goodVo : goodVos) {
            boolean supportAll = false;
            boolean supportLocal = false;
            List<String> iso2s = goodVo.getIso2List();
            if (iso2s != null) {
                // The loop stops at the first element that is either iso or "ALL", whichever comes
                // first.
                for (String value : iso2s) {
                    if (value.equals(iso)) {
                        supportLocal = true;
                        break;
                    } else if (value.equals("ALL")) {
                        supportAll = true;
                        break;
                    }
                }
                // Examples with iso "JP": ["ALL"] kept; ["KR","JP"] kept; ["JP"] dropped because
                // it is single-region; ["KR","TH"] dropped.
                if (supportAll || (supportLocal && iso2s.size() > 1)) {
                    packageVos.add(goodVo);
                }
            }
        }
        return packageVos;
    }

    /**
     * 跨国套餐包过滤
     */
    private List<GoodVo> filterCouponAcrossRegion(@NonNull List<GoodVo> goodVos) {
        // Goods whose iso2 list is null are never added; the input list is not changed.
        List<GoodVo> packageVos = new ArrayList<>();
        //保留全球商品或多地区商品
        for (GoodVo goodVo : goodVos) {
            boolean supportAll = false;
            List<String> iso2s = goodVo.getIso2List();
            if (iso2s != null) {
                for (String value : iso2s) {
                    if (value.equals("ALL")) {
                        supportAll = true;
                        break;
                    }
                }
                // Examples: ["ALL"] kept, ["JP","KR"] kept, ["JP"] dropped.
                if (supportAll || iso2s.size() > 1) {
                    packageVos.add(goodVo);
                }
            }
        }
        return packageVos;
    }

    @Override
    public void toServicePage() {
        // Opens the chat screen through the ImControl singleton, using the current activity as the
        // starting point.
        ImControl.getInstance().gotoChatActivity(getActivity());
    }

}
