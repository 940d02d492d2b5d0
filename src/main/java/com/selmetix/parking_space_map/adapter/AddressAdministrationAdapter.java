/*
 * Shows the member's saved delivery addresses in a swipe-menu list. Each row's content view is
 * inflated from address_administration_adapter and wrapped in an AddressAdministrationHolder,
 * whose fields ButterKnife binds. Binding a position writes the receiver's name, phone and joined
 * address. It also wires the row layout to report that address's id to the listener set through
 * setAddressAdministrationListener.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.bean.AddressListBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressAdministrationAdapter extends SwipeMenuAdapter<AddressAdministrationAdapter.AddressAdministrationHolder> {
    private Context mContext;
    protected int layoutId;
    private List<AddressListBean.DataBean> mData = new ArrayList<>();

    /**
     * Keeps the given list itself, not a copy, so later changes to it show once the adapter is
     * notified. layoutId is stored, but inflation uses the fixed address layout.
     */
    public AddressAdministrationAdapter(Context context, List<AddressListBean.DataBean> data, int layoutId) {
        this.mData = data;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        //获取当前地址管理列表视图
        View ContentView = LayoutInflater.from(mContext).inflate(R.layout.address_administration_adapter, parent, false);

        return ContentView;
    }

    @Override
    public AddressAdministrationHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new AddressAdministrationHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final AddressAdministrationHolder holder, final int position) {
        // memberAddrId is captured at bind time, and the click handler sends it as a decimal
        // string, e.g. 42 becomes "42".
        final long memberAddrId = mData.get(position).getMemberAddrId();
        String province = mData.get(position).getProvince();
        String city = mData.get(position).getCity();
        String address = mData.get(position).getAddress();
        String district = mData.get(position).getDistrict();
        String receivePhone = mData.get(position).getReceivePhone();
        String receiveName = mData.get(position).getReceiveName();
        //设置所需文本，收货人/手机号/详细地址
        holder.mTvAddress.setText(province + city + district + address);
        holder.mTvReceiveName.setText(receiveName);
        holder.mTvReceivePhone.setText(receivePhone);

        holder.mLlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the row do nothing.
                if (mAddressAdministrationListener != null) {
                    mAddressAdministrationListener.onClick(v, memberAddrId + "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public class AddressAdministrationHolder extends RecyclerView.ViewHolder {
        //收货人姓名
        @BindView(R.id.tv_receive_name)
        TextView mTvReceiveName;
        //收货人手机号
        @BindView(R.id.tv_receive_phone)
        TextView mTvReceivePhone;
        //省市区县街道
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        //默认地址
        @BindView(R.id.cb_address)
        CheckBox mCbAddress;
        //地址布局
        @BindView(R.id.ll_address)
        LinearLayout mLlAddress;

        public AddressAdministrationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Package-visible callback, null until setAddressAdministrationListener is called.
     */
    AddressAdministrationListener mAddressAdministrationListener;

    public void setAddressAdministrationListener(AddressAdministrationListener addressAdministrationListener) {
        mAddressAdministrationListener = addressAdministrationListener;
    }

    /**
     * Callback for a tapped address row, given the tapped view and the address id as text.
     */
    public interface AddressAdministrationListener {
        void onClick(View v, String memberAddrId);
    }
}
