/*
 * Backs a device picker list. The adapter keeps the caller's list and the currently chosen IMEI.
 * Every bind compares each row's IMEI with that IMEI to set its radio button. A tap on an allowed
 * row rewrites the IMEI and redraws all rows, which is how the check moves. The registered
 * OnItemClickListener, if any, hears about the tap after the redraw is requested.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.R;

import java.util.List;

/**
 * Lists devices with a radio button. The radio is checked for the device whose IMEI equals the one
 * given at construction, or the one tapped since. When a terminal type is given, rows of other
 * types are dimmed and disabled.
 */
public class SelectDeviceAdapter extends RecyclerView.Adapter<SelectDeviceAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case the list shows no rows. replaceAll and getDataList share this
     * same reference with callers.
     */
    private List<TerminalGroupVO> mList;
    private String terminalType;
    /**
     * Sole source of the radio state. It is compared with TextUtils.equals, so a null value checks
     * no row unless a device IMEI is also null.
     */
    private String deviceImei;


    public SelectDeviceAdapter(Context context,List<TerminalGroupVO> list,String terminalType,String DeviceImei) {
        this.mContext = context;
        this.mList = list;
        this.terminalType = terminalType;
        this.deviceImei = DeviceImei;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 重置集合
     * @param dataList
     */
    public void replaceAll(List<TerminalGroupVO> dataList) {
        mList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see the select flags set by taps.
     */
    public List<TerminalGroupVO> getDataList() {
        return mList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_imei)
        TextView tvImei;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rb_device)
        RadioButton rbDevice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        private void setData(final TerminalGroupVO terminalGroupVO, final int position){
            tvImei.setText(terminalGroupVO.getImei());
            String deviceName = "";
            // A nickname that is null or empty falls back to the device type.
            if(TextUtils.isEmpty(terminalGroupVO.getNickName())){
                deviceName = terminalGroupVO.getType();
            }else{
                deviceName = terminalGroupVO.getNickName();
            }
            tvName.setText(deviceName);

            // The radio follows the IMEI passed in at construction until a click moves it to the
            // clicked row.
            rbDevice.setChecked(TextUtils.equals(deviceImei,terminalGroupVO.getImei()));

            // An empty terminal type turns the filter off and every row is tappable. Otherwise
            // only rows whose terminal type matches exactly are tappable.
            if (TextUtils.isEmpty(terminalType)
                    || TextUtils.equals(terminalType, terminalGroupVO.getTerminalType())) {
                //允许点击
                itemView.setAlpha(1f);
                itemView.setEnabled(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every item's select flag and sets it on the tapped one. The radio
                        // itself is driven by deviceImei, which is set just after, not by these
                        // flags.
                        for(TerminalGroupVO item: mList){
                            item.setSelect(false);
                        }
                        mList.get(position).setSelect(true);
                        deviceImei = mList.get(position).getImei();
                        notifyDataSetChanged();
                        if(onItemClickListener != null){
                            onItemClickListener.onItemClick(v,position);
                        }

                    }
                });
            }else{
                //不可点击
                itemView.setAlpha(0.5f);
                // Disabled and drawn at half opacity so the row reads as unavailable.
                itemView.setEnabled(false);
            }


        }


    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
