/*
 * Lists the user's bank cards in a swipe-menu RecyclerView for withdrawal. Each row shows the bank
 * name and the last four digits of the card number. Tapping the row's checkbox sends the full card
 * number to a registered WithDrawAdapterListener and stores it in cardNum. Holders get their views
 * through ButterKnife.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.bean.BankListMode;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithDrawAdapter extends SwipeMenuAdapter<WithDrawAdapter.WithDrawHolder> {
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as zero rows.
     */
    private List<BankListMode.BankListBean> mData = new ArrayList<>();
    private Context mContext;
    protected int layoutId;
    public WithDrawAdapterListener mWithDrawAdapterListener;

    public WithDrawAdapter(Context mContext, List<BankListMode.BankListBean> mData, int layoutId) {
        this.mContext = mContext;
        this.mData = mData;
        this.layoutId = layoutId;
    }

    // 创建一个正常功能的View，这个View和我们平时使用的RecyclerView.ViewHolder完全一样。
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View ContentView = LayoutInflater.from(mContext).inflate(R.layout.withdraw_adapter, parent, false);
        return ContentView;
    }

    // 创建ViewHolder，用于缓存控件。
    @Override
    public WithDrawHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new WithDrawHolder(realContentView);
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(WithDrawHolder holder, int position) {
            String bank = mData.get(position).getBank();
            String cardNo = mData.get(position).getCardNo();
            // Keeps the last four characters, so "6222021234" shows "1234"; a card number shorter
            // than four characters makes substring throw.
            String tailNumber = cardNo.substring(cardNo.length()-4);
            holder.mTvBankName.setText(bank);
            holder.mTvTailNumber.setText("尾号 ："+tailNumber);
            // A new click listener is attached on each bind and replaces the one from the holder's
            // previous row.
            holder.mCbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWithDrawAdapterListener != null) {
                        mWithDrawAdapterListener.onClick(v,cardNo);
                        // cardNum changes only when a listener is registered, so without one a tap
                        // records nothing.
                        cardNum = cardNo;
                        Log.d("tag",cardNum);
                    }
                }
            });
    }
    /**
     * Card number of the most recently tapped checkbox; null until the first tap.
     */
    public String cardNum ;
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class WithDrawHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.tv_tail_number)
        TextView mTvTailNumber;
        @BindView(R.id.cb_select)
        CheckBox mCbSelect;

        public WithDrawHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated
            // WithDrawAdapter$WithDrawHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }


    }

    public void setWithDrawAdapterListenerListener(WithDrawAdapterListener withDrawAdapterListener) {
        this.mWithDrawAdapterListener = withDrawAdapterListener;
    }

    public interface WithDrawAdapterListener {
        void onClick(View v, String cardNo);
    }
}
