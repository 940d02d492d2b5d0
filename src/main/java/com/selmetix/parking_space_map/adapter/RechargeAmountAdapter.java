/*
 * Shows a set of recharge amounts as selectable buttons with at most one highlighted, and reports
 * the tapped amount to a listener. A selected flag per amount is kept beside the amount list; a
 * tap clears all flags, sets the tapped one, redraws every row and then calls the listener.
 * onBindViewHolder only reads the flags to choose the highlighted or plain style.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额adapter
 */
public class RechargeAmountAdapter extends RecyclerView.Adapter<RechargeAmountAdapter.RechargeViewHolder>{
    /**
     * mSelected holds one selected flag per entry of mList.
     */
    private List<String> mList = new ArrayList<>();
    private List<Boolean> mSelected = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private RechargeListener mRechargeListener;
    /**
     * mSelected is filled only here, with one false per amount, so mList must keep its size
     * afterwards or the flags no longer line up with the rows.
     */
    public RechargeAmountAdapter(Context context,List<String> mList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.mList = mList;
        for (int i = 0; i < mList.size(); i++) {
            mSelected.add(i,false);
        }
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.recharge_amount_adapter, parent, false);
        return new RechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        // Every row except position 8 gets the 元 suffix, e.g. "100" shows as "100元"; the entry at
        // position 8 is shown as given.
        if (position!=8){
            holder.rg_eight_hundred.setText(mList.get(position)+"元");
        }else{
            holder.rg_eight_hundred.setText(mList.get(position));
        }
        // Selected rows get the recharge_wathet background with white text, the rest
        // recharge_white with wathet text. Both styles are set on every bind because rows are
        // recycled and would otherwise keep a previous row's look.
        if (mSelected.get(position)){
            holder.rg_eight_hundred.setBackgroundResource(R.drawable.recharge_wathet);
            holder.rg_eight_hundred.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else{
            holder.rg_eight_hundred.setBackgroundResource(R.drawable.recharge_white);
            holder.rg_eight_hundred.setTextColor(ContextCompat.getColor(mContext,R.color.wathet));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 :mList.size();
    }

    public void setRechargeListener(RechargeListener rechargeListener) {
        mRechargeListener = rechargeListener;
    }

    public interface RechargeListener{
        void onClick(View v, int locationPosition, String amount);
    }

    public class RechargeViewHolder extends RecyclerView.ViewHolder{

        private TextView rg_eight_hundred;

        public RechargeViewHolder(final View itemView) {
            super(itemView);

            rg_eight_hundred = itemView.findViewById(R.id.rg_eight_hundred);

            // Attached once per view holder rather than per bind, so the position is read with
            // getLayoutPosition at tap time instead of being captured.
            rg_eight_hundred.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mSelected.size(); i++) {
                        mSelected.set(i,false);
                    }
                    mSelected.set(getLayoutPosition(),true);
                    // Redraws all rows so the previously highlighted one returns to the plain
                    // style.
                    notifyDataSetChanged();

                    if (mRechargeListener!=null){
                        // The listener receives the raw list entry, without the 元 suffix.
                        mRechargeListener.onClick(v,getLayoutPosition(),mList.get(getLayoutPosition()));
                    }


                }
            });

        }
    }

}
