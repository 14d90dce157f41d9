/*
 * Checks the My packages list, the package detail page and the monthly traffic statistics for a
 * logged-in user. myPackages opens the list and waits until rows have loaded. openPackage taps a
 * row and waits for the detail page's bottom button. above() checks the order of visible texts.
 * switchDevice changes the selected device through the device popup. For statistics, group()
 * flattens one expandable group into its header texts followed by one joined string per day row.
 * The traffic test derives its expected monthly totals from today's date, so its numbers hold
 * whichever day it runs.
 */
package com.lanrotor.lansatra.view.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.view.LoggedInJobs;
import com.lanrotor.lansatra.view.packages.PackageDetailActivity;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;
import com.lanrotor.lansatra.view.purchas_package.BuyPackageActivity;
import com.lanrotor.lansatra.view.traffic_count.TrafficCountActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** My packages, package detail and traffic statistics, as Li against the stand-ins. */
public class PackagesAndTrafficTest extends LoggedInJobs {

    private MyTrafficActivity myPackages() {
        MyTrafficActivity page = start(MyTrafficActivity.class);
        // The list counts as loaded only when it has more than one item and some text is showing.
        waitFor(() -> rows(page).getAdapter().getItemCount() > 1 && !texts(rows(page)).isEmpty());
        return page;
    }

    private static RecyclerView rows(MyTrafficActivity page) {
        return page.findViewById(R.id.rv_content);
    }

    /** Opens a package of the list, once its page has loaded (the bottom button shows). */
    private static PackageDetailActivity openPackage(MyTrafficActivity page, String name) {
        tapText(rows(page), name);
        PackageDetailActivity detail = next(page, PackageDetailActivity.class);
        // The bottom button becomes visible only after the page's data has loaded, so waiting for
        // it avoids reading empty fields.
        waitFor(() -> detail.findViewById(R.id.tv_buy_again).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static boolean above(List<String> texts, String first, String second) {
        // If `second` is missing, indexOf returns -1 and the check fails. For example, with texts
        // [A, B], above(A, B) is 0 < 1 and true, while above(A, C) compares 0 < -1 and is false.
        return texts.contains(first) && texts.indexOf(first) < texts.indexOf(second);
    }

    private void switchDevice(android.app.Activity page, String name) {
        // The device names appear in a popup, so the tap goes to the top window rather than the
        // page. The label assertion confirms that the switch happened.
        tap(page.findViewById(R.id.layout_select_device));
        tapText(topWindow(), name);
        assertEquals(name, text(page, R.id.tv_device_name));
    }

    @Test
    public void myPackagesListsTheUsableOnesAndOpensTheExpiredOnHistory() {
        MyTrafficActivity page = myPackages();
        assertEquals("Li's G4", text(page, R.id.tv_device_name));
        List<String> texts = texts(rows(page));
        // The package in use comes first, followed by its "In use" mark and then the unused boost,
        // whose row offers the set-priority action. Expired packages stay hidden until the history
        // button is tapped.
        assertTrue(texts.toString(), above(texts, "Japan 7 days 3GB", "In use") && above(texts, "In use", "Japan 1GB boost"));
        assertTrue(above(texts, "Japan 1GB boost", page.getString(R.string.package_set_priority_ok)));
        assertFalse(texts.contains("USA 10 days 5GB"));
        tap(page.findViewById(R.id.bt_history));
        waitFor(() -> above(texts(rows(page)), "USA 10 days 5GB", "Status: Expired"));
        // While history is open, the button's text changes to traffic_close_the_list, and tapping
        // it again hides the expired package.
        assertEquals(page.getString(R.string.traffic_close_the_list), ((TextView) page.findViewById(R.id.bt_history)).getText());
        tap(page.findViewById(R.id.bt_history));
        waitFor(() -> !texts(rows(page)).contains("USA 10 days 5GB"));
        tap(page.findViewById(R.id.bt_buy));
        opened(page, BuyPackageActivity.class);
    }

    @Test
    public void aPackageSetFirstOnTheDeviceSwitchedToGoesToTheTop() {
        List<TerminalGroupVO> devices = refreshDevices();
        // Reversing the stored device list changes the device the page opens on, which is why the
        // Asia package shows before Li's G4 is selected.
        Collections.reverse(devices);
        UserDataManager.getInstance().putDeviceListByUserId(devices);
        MyTrafficActivity page = myPackages();
        assertTrue(texts(rows(page)).contains("Asia 15 days 10GB"));
        switchDevice(page, "Li's G4");
        waitFor(() -> above(texts(rows(page)), "Japan 7 days 3GB", "Japan 1GB boost"));
        // Confirming the set-priority action moves the boost above the 7-day package, while "In
        // use" still stays above the 7-day package.
        tapText(rows(page), page.getString(R.string.package_set_priority_ok));
        confirm();
        waitFor(() -> above(texts(rows(page)), "Japan 1GB boost", "Japan 7 days 3GB"));
        assertTrue(above(texts(rows(page)), "In use", "Japan 7 days 3GB"));
    }

    @Test
    public void aDeviceWithoutPackagesShowsTheEmptyView() {
        // A newly added G4 has no packages, so selecting it shows the no_data row instead of any
        // package.
        call(callback -> LansaTraClient.APP.addGroup(FREE_G4, "11223344", "", false, callback));
        refreshDevices();
        MyTrafficActivity page = myPackages();
        switchDevice(page, "G4 0033");
        waitFor(() -> texts(rows(page)).contains(page.getString(R.string.no_data)));
        assertFalse(texts(rows(page)).contains("Japan 7 days 3GB"));
    }

    @Test
    public void aPackageNotYetUsedIsCancelledAndRefundedToTheBalance() {
        MyTrafficActivity page = myPackages();
        PackageDetailActivity detail = openPackage(page, "Japan 1GB boost");
        TextView button = detail.findViewById(R.id.tv_buy_again);
        assertEquals(detail.getString(R.string.cancel_title), button.getText().toString());
        assertEquals(detail.getString(R.string.traffic_package_status_valid), ((TextView) detail.findViewById(R.id.tv_status_value)).getText());
        // A package not yet used offers cancellation. After confirming, the dialog names the
        // account balance as the refund route and the status becomes unsubscribed.
        tap(button);
        confirm();
        assertEquals("The package is cancelled. The money goes back to your Account balance.",
                text(dialogWith(R.id.tv_money_back_way).getWindow().getDecorView(), R.id.tv_money_back_way));
        assertEquals(detail.getString(R.string.traffic_package_status_unsubscribe), ((TextView) detail.findViewById(R.id.tv_status_value)).getText());
        // The expected balance is written as 20000 plus 1500 so that the cancelled package's
        // refund must appear in queryBalance, checked to within 0.001.
        assertEquals(20000 + 1500, call(LansaTraClient.APP::queryBalance).getBalance(), 0.001);
        waitFor(() -> !texts(rows(page)).contains("Japan 1GB boost"));
    }

    @Test
    public void aPackageInUseShowsItsUsageAndIsBoughtAgain() {
        MyTrafficActivity page = myPackages();
        PackageDetailActivity detail = openPackage(page, "Japan 7 days 3GB");
        TextView button = detail.findViewById(R.id.tv_buy_again);
        assertEquals(detail.getString(R.string.traffic_in_use), ((TextView) detail.findViewById(R.id.tv_status_value)).getText());
        // 3 GB, 650.5 MB used: the bar shows what is left.
        assertEquals(78, ((ProgressBar) detail.findViewById(R.id.pb_traffic_count_totol)).getProgress());
        assertEquals("2.36GB left", text(detail, R.id.tv_progress_bar_remind));
        assertEquals("Data: 3GB", text(detail, R.id.tv_traffic_count_totol));
        // The country list fills in after the rest of the page, so the test waits for it to read
        // "Japan".
        waitFor(() -> "Japan".contentEquals(((TextView) detail.findViewById(R.id.expandable_country_list)).getText()));
        assertEquals(detail.getString(R.string.package_buy_again), button.getText().toString());
        tap(button);
        // Buying again opens checkout with this package's goods id G101 and the order type BUYPKG.
        Intent checkout = opened(detail, OrderPayActivity.class);
        assertEquals("G101", ((GoodVo) checkout.getSerializableExtra(OrderPayActivity.EXTRA_GOODVO)).getGoodsId());
        assertEquals("BUYPKG", checkout.getStringExtra(OrderPayActivity.EXTRA_ORDER_TYPE));
    }

    @Test
    public void aPackageWithoutAttributesShowsItsDetail() {
        List<OrderRelationVo> packages = call(callback -> LansaTraClient.APP.queryUserOfferList(null, LI_E1, "2", callback));
        OrderRelationVo asia = packages.get(0);
        // The attribute map is cleared to check that the detail page still shows the name and
        // valid status without it.
        asia.setAttrMap(null);
        PackageDetailActivity detail = start(new Intent(app, PackageDetailActivity.class).putExtra(PackageDetailActivity.EXTRA_ITEM, asia));
        waitFor(() -> detail.findViewById(R.id.tv_buy_again).getVisibility() == View.VISIBLE);
        assertEquals("Asia 15 days 10GB", text(detail, R.id.tv_package_name));
        assertEquals(detail.getString(R.string.traffic_package_status_valid), text(detail, R.id.tv_status_value));
    }

    private static String month(LocalDate day) {
        // Formats as a four-digit year, a slash and a two-digit month, matching the format of the
        // list headers and the date label.
        return day.format(DateTimeFormatter.ofPattern("yyyy/MM"));
    }

    /** What the list shows for group i: its header, then its days. */
    private static List<String> group(TrafficCountActivity page, int i) {
        ExpandableListView list = page.findViewById(R.id.flowExpandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Passing null as the recycled view makes the adapter build fresh views. Index 0 is then
        // the month, index 1 the total, and each later entry is one day row with its texts joined
        // by spaces.
        List<String> shown = new ArrayList<>(texts(adapter.getGroupView(i, true, null, list)));
        for (int child = 0; child < adapter.getChildrenCount(i); child++) {
            shown.add(String.join(" ", texts(adapter.getChildView(i, child, false, null, list))));
        }
        return shown;
    }

    private static int groups(TrafficCountActivity page) {
        return ((ExpandableListView) page.findViewById(R.id.flowExpandableListView)).getExpandableListAdapter().getGroupCount();
    }

    private static String shownMonth(TrafficCountActivity page) {
        return text(page, R.id.tv_select_date);
    }

    @Test
    public void trafficStatisticsShowDailyUseByMonthAndMoveBetweenMonthsAndDevices() {
        LocalDate today = LocalDate.now();
        TrafficCountActivity page = start(TrafficCountActivity.class);
        waitFor(() -> groups(page) == 2);
        // The seed's flows of 011: 300.5 MB two days ago, 200 + 150 MB yesterday, 5120 MB 25 days ago.
        double[] months = new double[2];
        LocalDate[] days = {today.minusDays(2), today.minusDays(1), today.minusDays(25)};
        double[] flows = {300.5, 350, 5120};
        // Each flow is added to this month or last month by its date. For example, on the 10th of
        // a month, the flows from two days ago and yesterday add up to 650.5 MB for this month,
        // and the 5120 MB from 25 days ago goes to last month. On the 1st, all three flows fall
        // into last month.
        for (int i = 0; i < 3; i++) {
            if (month(days[i]).equals(month(today))) months[0] += flows[i];
            else if (month(days[i]).equals(month(today.minusMonths(1)))) months[1] += flows[i];
        }
        for (int i = 0; i < 2; i++) {
            List<String> group = group(page, i);
            assertEquals(month(today.minusMonths(i)), group.get(0));
            assertEquals("Total: " + GoodsUtil.mb2HurmanUnit(months[i]), group.get(1));
            // Subtracting the header and total leaves the day rows. The current month lists days
            // up to today (10 rows on the 10th), and last month lists every one of its days.
            assertEquals(i == 0 ? today.getDayOfMonth() : today.minusMonths(1).lengthOfMonth(), group.size() - 2);
        }
        List<String> shown = new ArrayList<>(group(page, 0));
        shown.addAll(group(page, 1));
        assertTrue(shown.contains(days[0] + " 300.5MB") && shown.contains(days[1] + " 350MB"));
        assertEquals(month(today), shownMonth(page));
        // Stopped with the month's last day as the top row, the header still names that month.
        ((ExpandableListView) page.findViewById(R.id.flowExpandableListView)).smoothScrollToPositionFromTop(today.getDayOfMonth(), 0);
        passTime(3000);
        assertEquals(month(today), shownMonth(page));

        tap(page.findViewById(R.id.img_last_month));
        passTime(3000);
        assertEquals(month(today.minusMonths(1)), shownMonth(page));
        tap(page.findViewById(R.id.img_last_month));
        // Going back a second month makes the page load one more month, so the list has three
        // groups before the header is checked.
        waitFor(() -> groups(page) == 3);
        passTime(3000);
        assertEquals(month(today.minusMonths(2)), shownMonth(page));
        tap(page.findViewById(R.id.img_next_month));
        passTime(3000);
        assertEquals(month(today.minusMonths(1)), shownMonth(page));

        LocalDate picked = today.minusMonths(4);
        tap(page.findViewById(R.id.tv_select_date));
        ((NumberPicker) dialog().findViewById(R.id.numberPicker_year)).setValue(picked.getYear());
        ((NumberPicker) dialog().findViewById(R.id.numberPicker_month)).setValue(picked.getMonthValue());
        tap(dialog().findViewById(R.id.btn_ok));
        // Picking a month four back through the year and month pickers replaces the list with just
        // that month, showing one row for each of its days.
        waitFor(() -> groups(page) == 1 && group(page, 0).get(0).equals(month(picked)));
        assertEquals(picked.lengthOfMonth(), group(page, 0).size() - 2);

        switchDevice(page, "Spare E1");
        waitFor(() -> groups(page) == 2);
        // Spare E1 has no flows, so both loaded months show a total of 0MB.
        assertEquals(List.of(month(today), "Total: 0MB"), group(page, 0).subList(0, 2));
        assertEquals(List.of(month(today.minusMonths(1)), "Total: 0MB"), group(page, 1).subList(0, 2));
    }

    @Test
    public void withoutNetworkTheStatisticsShowTheErrorViewUntilRefreshed() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the page shows its error layout instead of loading. Restoring
        // the saved network and tapping refresh loads both months.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TrafficCountActivity page = start(TrafficCountActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_net_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_content).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(page.findViewById(R.id.btn_refresh));
        waitFor(() -> page.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE && groups(page) == 2);
        assertEquals(View.GONE, page.findViewById(R.id.layout_net_error).getVisibility());
    }
}
