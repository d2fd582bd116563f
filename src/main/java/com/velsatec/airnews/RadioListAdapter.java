/*
 * Binds a list of Radio objects to a RecyclerView, with each item's id deciding its row kind and
 * layout. onCreateViewHolder inflates a layout per view type; for type 2 it reads the saved
 * RadioLayout preference to choose a grid tile or a list row and stores the choice in radioLayout.
 * onBindViewHolder then uses that stored value to decide how to bind type 2 rows. Image rows load
 * the thumbnail with Picasso, fitted and rounded, and fall back to the bundled air2 image when the
 * thumbnail is null or empty.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Radio> radioList;
    private Context context;
    /**
     * Last layout choice read in onCreateViewHolder: 0 or 2 selects the grid tile, any other value
     * the list row; it is refreshed only when a type 2 holder is created.
     */
    private int radioLayout = 0;

    public RadioListAdapter(List<Radio> radioList, Context context) {
        // Keeps the caller's list object; item count and view types are read from it on every
        // call.
        this.radioList = radioList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Id values with no case here, such as 5, get no holder.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_image_tile, parent, false);
            return new HomeRadioViewHolder(view);
        }
        else if(viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_heading, parent, false);
            return new StateViewHolder(view);
        }
        else if(viewType == 2) {
            // Re-read on each type 2 holder creation, so a changed setting reaches only holders
            // created afterward.
            SharedPreferences settings = context.getSharedPreferences("RadioLayout", Context.MODE_PRIVATE);
            radioLayout = settings.getInt("radioLayout", 0);
            if(radioLayout==0 || radioLayout==2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_tile, parent, false);
                return new RadioGridViewHolder(view);
            }
            else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_list, parent, false);
                return new RadioListViewHolder(view);
            }
        }
        else if(viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_tile, parent, false);
            return new FavTileViewHolder(view);
        }
        else if(viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_category_heading, parent, false);
            return new HomeStateViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder to the class onCreateViewHolder returned for that view
        // type.
        int itemViewType = getItemViewType(position);

        Radio radio = radioList.get(position);
        if (itemViewType == 1) {
            if (radio.getThumbnail()!=null && !radio.getThumbnail().equals("")) {
                Picasso.get().load(radio.getThumbnail()).fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((HomeRadioViewHolder) holder).image);
            } else {
                Picasso.get().load(R.mipmap.air2).fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((HomeRadioViewHolder) holder).image);
            }
        }
        else if(itemViewType==0) {
            ((StateViewHolder)holder).category.setText(radio.getStatename());
        }
        else if(itemViewType==2 && (radioLayout==0 || radioLayout==2)) {
            if (radio.getThumbnail()!=null && !radio.getThumbnail().equals("")) {

                Picasso.get().load(radio.getThumbnail()).fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((RadioGridViewHolder) holder).gridviewThumbnail);
            } else {
                Picasso.get().load(R.mipmap.air2).fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((RadioGridViewHolder) holder).gridviewThumbnail);
            }
        }
        else if(itemViewType==2 && radioLayout==1) {
            ((RadioListViewHolder)holder).audioTitle.setText(radio.getTitle());
            ((RadioListViewHolder)holder).audioTitle.setSelected(true);
            ((RadioListViewHolder)holder).audioTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((RadioListViewHolder)holder).audioTitle.setSingleLine(true);

            // In list rows a missing thumbnail hides the icon instead of loading the fallback
            // image.
            if(radio.getThumbnail()!=null && !radio.getThumbnail().equals("")) {
                Picasso.get().load(radio.getThumbnail()).fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((RadioListViewHolder) holder).audioIcon);
            }
            else {
                ((RadioListViewHolder) holder).audioIcon.setVisibility(View.GONE);
            }
        }
        else if(itemViewType==3) {
            if (radio.getThumbnail()!=null && !radio.getThumbnail().equals("")) {
                Picasso.get().load(radio.getThumbnail()).fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((FavTileViewHolder) holder).favThumbnail);
            } else {
                Picasso.get().load(R.mipmap.air2).fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((FavTileViewHolder) holder).favThumbnail);
            }
        }
    }

    @Override
    public int getItemCount() {
        return radioList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own id, so Radio.id must be one of 0 to 4 for a row to get a
        // holder.
        return radioList.get(position).id;
    }

    /**
     * List row for type 2 when radioLayout is 1; onBindViewHolder makes the title a single-line
     * marquee and calls setSelected(true), which is what starts it scrolling.
     */
    public static class RadioListViewHolder extends RecyclerView.ViewHolder {
        public ImageView audioIcon;
        public TextView audioTitle;

        public RadioListViewHolder(View view) {
            super(view);
            audioTitle = view.findViewById(R.id.audioTitle);
            audioIcon = view.findViewById(R.id.audioIcon);
        }
    }

    public static class HomeRadioViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public HomeRadioViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

    public static class RadioGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView gridviewThumbnail;

        public RadioGridViewHolder(View view) {
            super(view);
            gridviewThumbnail = view.findViewById(R.id.gridviewThumbnail);
        }
    }

    public static class FavTileViewHolder extends RecyclerView.ViewHolder {
        public ImageView favThumbnail;

        public FavTileViewHolder(View view) {
            super(view);
            favThumbnail = view.findViewById(R.id.favThumbnail);
        }
    }

    /**
     * Type 0 heading whose text is the station's statename.
     */
    public static class StateViewHolder extends RecyclerView.ViewHolder {
        public TextView category;

        public StateViewHolder(View view) {
            super(view);
            category = view.findViewById(R.id.category);
        }
    }

    /**
     * Type 4 heading; it keeps no views, so onBindViewHolder binds nothing for it.
     */
    public static class HomeStateViewHolder extends RecyclerView.ViewHolder {

        public HomeStateViewHolder(View view) {
            super(view);
        }
    }

}
