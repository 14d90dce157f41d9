/*
 * Shows DeviceInfoBean rows in a layout the caller chooses, each with a name, the MAC and one
 * action label fixed at construction. A tap is reported, with the holder's current adapter
 * position, to a listener the caller sets. remove deletes from the list object last given to
 * replaceAll and then tells RecyclerView which rows moved.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.common.mina.msg.DeviceInfoBean;
import com.lanrotor.lansatra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Clients of the device (connected or blacklisted): name, MAC and the action a tap performs.
 * replaceAll keeps the caller's list, so the caller's positions stay valid after remove.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The same label is shown on every row.
     */
    private final String actionText;
    /**
     * The layout must contain tv_device_name, tv_mac and tv_action; otherwise findViewById returns
     * null in the holder and binding fails.
     */
    private final int layoutId;
    private List<DeviceInfoBean> list = new ArrayList<>();
    private OnItemClickListener listener;

    public DeviceListAdapter(Context context, String actionText, @LayoutRes int layoutId) {
        this.context = context;
        this.actionText = actionText;
        this.layoutId = layoutId;
    }

    public void replaceAll(List<DeviceInfoBean> list) {
        // Null becomes an empty list, so getItemCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * With 5 rows, remove(1) leaves 4; notifyItemRangeChanged(1, 3) rebinds the three rows that
     * moved up, so their click positions stay current.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DeviceInfoBean item = list.get(position);
        // TextUtils.isEmpty covers both null and "", so an unnamed device shows its MAC twice.
        holder.tvName.setText(TextUtils.isEmpty(item.getName()) ? item.getMac() : item.getName());
        holder.tvMac.setText(item.getMac());
        holder.tvAction.setText(actionText);
        // The listener is read when the tap happens, so setting it after binding still works.
        // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvMac, tvAction;

        MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_device_name);
            tvMac = itemView.findViewById(R.id.tv_mac);
            tvAction = itemView.findViewById(R.id.tv_action);
        }
    }
}
