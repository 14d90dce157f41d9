/*
 * Lists contact methods in a RecyclerView from a list passed at construction, each row showing a
 * logo resource and contact text. Tapping a row shows that contact text in a short Toast, found by
 * the position recorded at the last bind.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.beans.ContactUsItem;

import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsAdapter.MyViewHolder> {

    private List<ContactUsItem> mList;
    private Context mContext;

    public ContactUsAdapter(Context context,List<ContactUsItem> list){
        mContext = context;
        // The list is kept by reference, so changes to it appear only after the adapter is
        // notified.
        mList = list;
    }

    @NonNull
    @Override
    public ContactUsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ContactUsAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact_way,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactUsAdapter.MyViewHolder holder, int position) {
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_contact_way_logo)
        ImageView imgContactWayLogo;
        @BindView(R.id.tv_contact_way)
        TextView tvContactWay;

        /**
         * Position of the item last bound to this holder; onViewClicked uses it to find the entry
         * in mList.
         */
        int pos;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void setData(ContactUsItem item,int pos) {
            this.pos = pos;
            imgContactWayLogo.setImageResource(item.getLogoResId());
            tvContactWay.setText(item.getTypeContact());
        }

        @OnClick(R.id.layout_contact_us)
        public void onViewClicked() {
            // Reads mList at click time, so it shows whichever entry is now at the bound position.
            Toast.makeText(mContext, mList.get(pos).getTypeContact(), Toast.LENGTH_SHORT).show();
        }
    }
}
