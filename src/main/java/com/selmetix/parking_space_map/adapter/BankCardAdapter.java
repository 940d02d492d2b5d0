/*
 * Lists the user's bank cards in a swipe-menu list. Each row is inflated from my_bank_card_adapter
 * and bound through BankViewHolder. Binding writes the bank name and the card number's last four
 * characters. It also makes the row report the card number, tail number and bank name to the
 * OnItemClickListener set by setOnItemClickListener.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.bean.BankListMode;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class BankCardAdapter extends SwipeMenuAdapter<BankCardAdapter.BankViewHolder> {
    private Context mContext;
    protected int layoutId;
    private List<BankListMode.BankListBean> mData;
    private int mPosition = -1;

    /**
     * Holds the given list by reference; a null list is accepted and shows as zero rows.
     */
    public BankCardAdapter(Context context, List<BankListMode.BankListBean> bankListBeans, int layoutId) {
        mContext = context;
        mData = bankListBeans;
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int i) {
        View ContentView = LayoutInflater.from(mContext).inflate(R.layout.my_bank_card_adapter, viewGroup, false);
        return ContentView;
    }

    @Override
    public BankViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new BankViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int i) {
        final String bank = mData.get(i).getBank();
        final String cardNo = mData.get(i).getCardNo();

        // Takes the last four characters, so a card number ending in 1234 shows as 尾号 ：1234. A
        // card number shorter than four characters throws StringIndexOutOfBoundsException here.
        String tailNumber = cardNo.substring(cardNo.length() - 4);
        holder.mTvBankName.setText(bank);
        int status = mData.get(i).getStatus();
        holder.mTvTailNumber.setText("尾号 ："+tailNumber);
        holder.mLlBankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on tap until a listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, cardNo,tailNumber,bank);
                }
            }
        });
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        //尾号
        @BindView(R.id.tv_tail_number)
        TextView mTvTailNumber;
        //银行卡布局
        @BindView(R.id.ll_bank_list)
        LinearLayout mLlBankList;

        protected int layoutId;
        @BindView(R.id.tv_item_mybank_default)
        TextView tvDefault;

        public BankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the tapped view, the card's full number, its last four characters and the bank
     * name.
     */
    public interface OnItemClickListener {
        void onClick(View view, String cardNo,String tailNumber,String bank);
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }
}
