/*
 * A full-width drop-down popup that lists the user's devices, narrows the list as the user types
 * in a search box, and hands the tapped device to a registered listener. Construction runs init,
 * which configures the window, loads the device list from UserDataManager, inflates the layout and
 * wires the search field to mFilter and the list to PopupSelectDeviceAdapter. Each text change
 * runs the filter, and its results replace the adapter's contents, so click positions index the
 * adapter's current filtered list rather than deviceList. showPop adds the dim-behind flag to the
 * host activity's window and anchors the popup below a given view; the dismiss listener resets
 * that window's alpha to 1.
 */
package com.lanrotor.lansatra.view.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.adapter.PopupSelectDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class DevicePopupWindow extends PopupWindow {

    private Activity mActivity;
    private Context mContext;
    /**
     * Starts empty and is replaced in init; the filter copies it the first time it runs.
     */
    private List<TerminalGroupVO> deviceList = new ArrayList<>();
    private PopupSelectDeviceAdapter deviceAdapter;
    /**
     * Passed unchanged to the adapter; the popup itself does not read it.
     */
    private String imei;

    public DevicePopupWindow(Context context, Activity activity, String imei) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        this.imei = imei;
        init();
    }

    /**
     * Stays null until setOnItemClickListener is called; taps made before then are ignored.
     */
    private OnClickSelectDeviceListener listener;

    public void setOnItemClickListener(OnClickSelectDeviceListener listener) {
        this.listener = listener;
    }

    private void init() {
        setPopupWindow();
        // Loaded once at construction, so this instance does not see later changes to the user's
        // device list.
        deviceList = UserDataManager.getInstance().getDeviceListByUserId();
        // Inflated with a null root, so the popup's size comes from setWidth and setHeight rather
        // than a parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_device, null);
        setContentView(view);
        EditText editSearch = view.findViewById(R.id.edit_search);
        RecyclerView rvDevice = view.findViewById(R.id.rv_device);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter.filter runs performFiltering off the UI thread and publishResults back on
                // it; clearing the field passes an empty string, which restores the full list.
                mFilter.filter(editSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //以下是RecyclerView的列表创建
        deviceAdapter = new PopupSelectDeviceAdapter(mContext, deviceList,imei);
        rvDevice.setLayoutManager(new LinearLayoutManager(mContext));
        // With no item animator, each replaceAll shows at once without change animations.
        rvDevice.setItemAnimator(null);
        rvDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new PopupSelectDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // The position indexes the adapter's current list, which may be filtered: if
                    // typing leaves 2 of 10 devices, position 1 is the second match, not
                    // deviceList.get(1).
                    listener.onClick(deviceAdapter.getDataList().get(position));
                }
            }
        });
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the search field take keyboard input; with the non-null background below,
        // touches outside the popup or the back key dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the host window to fully opaque whenever the popup closes, however it was
                // dismissed.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    public void showPop(View parent) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
        showAsDropDown(parent);
    }

    private Filter mFilter = new Filter() {
        // Snapshot of deviceList taken on the first search; every later search filters this copy,
        // not the adapter's list, so widening a query brings hidden items back.
        private List<TerminalGroupVO> mSrcItems;

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // performFiltering always stores a List of TerminalGroupVO here; if the cast or
                // the replace throws, the error is logged and the adapter keeps its previous list.
                final List<TerminalGroupVO> items = (List<TerminalGroupVO>) results.values;
                deviceAdapter.replaceAll(items);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(e);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();
            if (mSrcItems == null) {
                mSrcItems = new ArrayList<>(deviceList);
            }
            List<TerminalGroupVO> values = mSrcItems;
            // A null or empty query returns the whole snapshot unfiltered.
            if (constraint != null && constraint.length() != 0) {
                String contString = constraint.toString();
                List<TerminalGroupVO> validValues = new ArrayList<TerminalGroupVO>();
                for (final TerminalGroupVO value : values) {
                    // Keeps an item when the query is a substring of its IMEI or display name,
                    // case-sensitive: "86" matches IMEI "8612…" but "abc" does not match "ABC".
                    if (matchesImeiOrName(contString, value)) {
                        validValues.add(value);
                    }
                }
                values = validValues;
            }

            results.values = values;
            results.count = values.size();
            return results;
        }

        // The display name is the nickname when it is non-empty, otherwise the device type.
        private boolean matchesImeiOrName(String constraint, TerminalGroupVO terminalGroupVO) {
            String nickName = terminalGroupVO.getType();
            if (!TextUtils.isEmpty(terminalGroupVO.getNickName())) {
                nickName = terminalGroupVO.getNickName();
            }
            return terminalGroupVO.getImei().contains(constraint) || nickName.contains(constraint);
        }
    };

    /**
     * Receives the device the user tapped, taken from the adapter's current list.
     */
    public interface OnClickSelectDeviceListener {
        void onClick(TerminalGroupVO terminalGroupVO);
    }
}
