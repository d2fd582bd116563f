/*
 * Binds Store items to grid cells and chooses one of two cell layouts for each item from its id
 * field. The adapter keeps the caller's list object itself, so the caller fills or clears that
 * list and then calls notifyDataSetChanged. Each cell shows the name as HTML and a thumbnail
 * loaded with Picasso through RoundedCornersTransform, with a bundled image when the thumbnail is
 * missing.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Store> storeList;

    public StoreListAdapter(List<Store> storeList, Context context) {
        this.storeList = storeList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 1 and 2 get a holder; any other value leaves this null.
        RecyclerView.ViewHolder vh = null;

        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_store_list, parent, false);
            vh = new HomeStoreViewHolder(itemView);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list, parent, false);
            vh = new StoreViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type computed here matches the one the holder was created for, so the casts below
        // hold.
        int row_layout = getItemViewType(position);
        Store storeItem = storeList.get(position);

        // Falls back to the bundled image when the item has no usable thumbnail
        if (row_layout == 1) {
            HomeStoreViewHolder mholder = (HomeStoreViewHolder) holder;

            mholder.title.setText(Html.fromHtml(storeItem.getName()));

            // A thumbnail counts as missing when it is null, empty or the literal text "null".
            if (storeItem.getThumbnail() != null && !storeItem.getThumbnail().equals("") && !storeItem.getThumbnail().equals("null")) {
                // Type 1 cells pass CornerType.TOP to the transform; type 2 cells below use the
                // two-argument form.
                Picasso.get().load(storeItem.getThumbnail()).fit().transform(new RoundedCornersTransform(20, 0,
                        RoundedCornersTransform.CornerType.TOP))
                        .into(mholder.storeItemThumbnail);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0,
                        RoundedCornersTransform.CornerType.TOP))
                        .into(mholder.storeItemThumbnail);
            }
        } else if (row_layout == 2) {
            StoreViewHolder mholder = (StoreViewHolder) holder;

            mholder.title.setText(Html.fromHtml(storeItem.getName()));

            if (storeItem.getThumbnail() != null && !storeItem.getThumbnail().equals("") && !storeItem.getThumbnail().equals("null")) {
                Picasso.get().load(storeItem.getThumbnail()).fit().transform(new RoundedCornersTransform(20, 0))
                        .into(mholder.storeItemThumbnail);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0))
                        .into(mholder.storeItemThumbnail);
            }
        }
    }


    @Override
    public int getItemCount() {
        return storeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the Store's id field, so a Store must carry 1 or 2 here for
        // onCreateViewHolder to build a holder.
        return storeList.get(position).id;
    }


    /**
     * Holder for type 2 cells, inflated from store_list.
     */
    public static class StoreViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView storeItemThumbnail;

        public StoreViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            storeItemThumbnail = (ImageView) itemView.findViewById(R.id.storeItemThumbnail);

        }
    }

    /**
     * Holder for type 1 cells, inflated from home_store_list; it has the same two views as
     * StoreViewHolder.
     */
    public static class HomeStoreViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView storeItemThumbnail;

        public HomeStoreViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            storeItemThumbnail = (ImageView) itemView.findViewById(R.id.storeItemThumbnail);

        }
    }
}
