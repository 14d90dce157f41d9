/*
 * Shows each TerminalGroupVO as a row with its IMEI, a display name and a radio button. The tap
 * handler set in setData runs its steps in a fixed order: it writes the select flags, updates
 * deviceImei, redraws every row so the check moves, and only then calls the listener, so the
 * listener already sees the new state. replaceAll swaps the list without touching deviceImei, so a
 * device still in the new list keeps its check.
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
 * Device picker list. The row's radio check follows deviceImei, which a tap moves to the tapped
 * device while it writes a select flag into the list items.
 */
public class PopupSelectDeviceAdapter extends RecyclerView.Adapter<PopupSelectDeviceAdapter.MyViewHolder> {

  private Context mContext;
  private List<TerminalGroupVO> mList;
  private OnItemClickListener onItemClickListener;
  private String deviceImei;
  /**
   * deviceImei starts as the given device; a tapped row takes it over.
   */
  public PopupSelectDeviceAdapter(Context mContext, List<TerminalGroupVO> mList, String deviceImei) {
    this.mContext = mContext;
    this.mList = mList;
    this.deviceImei = deviceImei;
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_select_device, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    holder.setData(mList.get(position), position);

  }

  @Override
  public int getItemCount() {
    // A null list, passed to the constructor or to replaceAll, shows no rows instead of failing.
    return mList == null ? 0 : mList.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_imei)
    TextView tvImei;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.rb_device) RadioButton rbDevice;

    public MyViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    private void setData(TerminalGroupVO vo, final int position) {
      tvImei.setText(vo.getImei());
      // A null or empty nickname falls back to the device type, since TextUtils.isEmpty treats
      // null as empty.
      String name = TextUtils.isEmpty(vo.getNickName()) ? vo.getType() : vo.getNickName();
      tvName.setText(name);
      // TextUtils.equals accepts nulls, so a null deviceImei leaves every row unchecked unless an
      // item's IMEI is also null.
      rbDevice.setChecked(TextUtils.equals(deviceImei, vo.getImei()));
      // A new listener is set on each bind and keeps the position of that bind;
      // notifyDataSetChanged rebinds all rows, which renews it.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clears every flag first so that after the tap exactly one item in the list has its
          // select flag set.
          for (TerminalGroupVO infoVo : mList) {
            infoVo.setSelect(false);
          }
          mList.get(position).setSelect(true);
          deviceImei = mList.get(position).getImei();
          notifyDataSetChanged();
          if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
          }
        }
      });
    }
  }

  public void replaceAll(List<TerminalGroupVO> terminalGroupVOs) {
    // The list is kept by reference, not copied, and deviceImei stays as it was.
    mList = terminalGroupVOs;
    notifyDataSetChanged();
  }

  public List<TerminalGroupVO> getDataList() {
    // Returns the adapter's own list, including the select flags written by taps.
    return mList;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }
}
