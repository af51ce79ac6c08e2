/*
 * Lists billing products (SkuDetails) as membership cards, two per row, and reports which card the
 * user taps. Row position p draws products 2p and 2p+1 from mListItems, which holds the caller's
 * list by reference. A product is styled as premium when its title contains the lowercase text
 * "premium", and as VIP otherwise. Taps are forwarded through ActionsListener together with the
 * tapped product.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemMembershipBinding;

import java.util.ArrayList;
import java.util.List;

public class MembershipProductAdapter extends RecyclerView.Adapter<MembershipProductAdapter.NavigationViewHolder> {

    private List<SkuDetails> mListItems = new ArrayList<>();
    private ActionsListener mActionsListener;
    private LayoutInflater inflater;

    /**
     * The list is stored without copying, so the caller and adapter share it; call setmListItems
     * to redraw after changes.
     */
    public MembershipProductAdapter(List<SkuDetails> mList, ActionsListener listener){
        setActionsListener(listener);
        mListItems = mList;
    }

    public void setmListItems(List<SkuDetails> mList){
        mListItems = mList;
        notifyDataSetChanged();
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater==null)
            inflater  = LayoutInflater.from(parent.getContext());
        ItemMembershipBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_membership, parent, false);
        return new NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {

        // Row p pairs products 2p and 2p+1; with three products, row 0 shows 0 and 1, and row 1
        // shows 2 alone.
        SkuDetails itemOne = mListItems.get(position*2);

        SkuDetails itemTwo = null;
        if(position*2 + 1 < mListItems.size())
            itemTwo = mListItems.get(position*2 + 1);

        holder.binding.name1.setText(itemOne.getTitle());
        holder.binding.price1.setText(itemOne.getPrice());
        // The test is case-sensitive: a title with "Premium" but not "premium" is styled as VIP.
        // The same test also picks the background and the star or crown icon.
        holder.binding.type1.setText(itemOne.getTitle().contains("premium") ? "Premium" : "VIP");
        holder.binding.item1ContainerBack.setBackgroundResource(itemOne.getTitle().contains("premium") ? R.drawable.rounded_premium_light : R.drawable.rounded_vip_light);
        holder.binding.type1.setTextColor(holder.binding.type1.getContext().getResources().getColor(R.color.primary_text));
        holder.binding.typeImage1.setImageResource(itemOne.getTitle().contains("premium") ? R.drawable.membership_star : R.drawable.membership_crown);

        // When the last row has only one product, the second card is GONE, so it takes no space
        // and receives no taps.
        if(itemTwo != null){

            holder.binding.item2Container.setVisibility(View.VISIBLE);
            holder.binding.item2ContainerBack.setBackgroundResource(itemTwo.getTitle().contains("premium") ? R.drawable.rounded_premium_light : R.drawable.rounded_vip_light);
            holder.binding.name2.setText(itemTwo.getTitle());
            holder.binding.price2.setText(itemTwo.getPrice());
            holder.binding.type2.setText(itemTwo.getTitle().contains("premium") ? "Premium" : "VIP");
            holder.binding.type2.setTextColor(holder.binding.type1.getContext().getResources().getColor(R.color.primary_text));
            holder.binding.typeImage2.setImageResource(itemTwo.getTitle().contains("premium") ? R.drawable.membership_star : R.drawable.membership_crown);
        }
        else
            holder.binding.item2Container.setVisibility(View.GONE);

        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        //e.g no of items = 10 , so 10/2 = 5 , 10 % 2 = 0, hence 5+0 = 5 rows
        //e.g no of items = 11 , so 11/2 = 5 , 11 % 2 = 1, hence 5+1 = 6 rows
        return mListItems.size()/2 + mListItems.size() % 2;
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder  {
        final ItemMembershipBinding binding;
        NavigationViewHolder(ItemMembershipBinding itemLayoutView) {
            super(itemLayoutView.getRoot());
            binding = itemLayoutView;

            binding.item1Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(mActionsListener != null) {

                        // getLayoutPosition() is the row, so the left card's product sits at twice
                        // that index. The position passed to the listener is the row, not the
                        // product index.
                        SkuDetails item = mListItems.get(getLayoutPosition()*2);
                        mActionsListener.itemClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            binding.item2Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(mActionsListener != null) {
                        // The right card maps to product 2p+1, and it is only visible when that
                        // product exists.
                        SkuDetails item = mListItems.get(getLayoutPosition()*2 + 1);
                        mActionsListener.itemClicked(v, getLayoutPosition(), item);
                    }
                }
            });
        }
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    public interface ActionsListener{
        void itemClicked(View view, int position, SkuDetails skuDetails);
    }
}
