/*
 * Binds Podcast items to RecyclerView rows and picks the layout and holder from each item's id
 * field: 1 for a home image tile, 2 for a podcast grid tile, 3 for an episode row. getItemViewType
 * passes that id to onCreateViewHolder, and onBindViewHolder casts the holder to the class that
 * matches it. An item's id therefore has to stay the same between creating its row and binding it.
 * The list is held by reference, so callers change it and then notify the adapter.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PodcastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Podcast> podcastList;
    private Context context;


    public PodcastListAdapter(List<Podcast> podcasts, Context context) {
        this.podcastList = podcasts;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ids 1, 2 and 3 have a row layout here.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_image_tile, parent, false);
            return new HomePodcastViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.world_program_tile, parent, false);
            return new PodcastViewHolder(v);
        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_list, parent, false);
            return new EpisodeViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The branches below bind by type. For type 3 the row number is position + 1, so position
        // 0 shows "1. ", and the title is a single-line marquee, which scrolls only while its view
        // is selected.
        int id = getItemViewType(position);
        Podcast podcastObj = podcastList.get(position);

        if (id == 1) {
            // An image URL that is null, empty or the literal text "null" falls back to the
            // bundled R.mipmap.air2 drawable; both paths use the same fit and rounded-corner
            // transform, so the tiles look alike.
            if(podcastObj.getImage()!=null && !podcastObj.getImage().equals("") && !podcastObj.getImage().equals("null")) {
                Picasso.get().load(podcastObj.getImage())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((HomePodcastViewHolder) holder).image);
            } else {
                Picasso.get().load(R.mipmap.air2)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((HomePodcastViewHolder) holder).image);
            }

        } else if (id == 2) {
            // Same fallback rule as type 1, drawn into the grid tile's image view.
            if(podcastObj.getImage()!=null && !podcastObj.getImage().equals("") && !podcastObj.getImage().equals("null")) {
                Picasso.get().load(podcastObj.getImage())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((PodcastViewHolder) holder).worldProgramTile);
            } else {
                Picasso.get().load(R.mipmap.air2)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((PodcastViewHolder) holder).worldProgramTile);
            }
        } else if (id == 3) {
            ((EpisodeViewHolder) holder).episodeNo.setText(String.valueOf(position + 1) + ". ");
            ((EpisodeViewHolder) holder).episodeTitle.setText(Html.fromHtml(podcastObj.getTitle()));
            ((EpisodeViewHolder) holder).episodeTitle.setSelected(true);
            ((EpisodeViewHolder) holder).episodeTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((EpisodeViewHolder) holder).episodeTitle.setSingleLine(true);
            String datetime = podcastObj.getPubDateTime();
            // A region that is null, empty, "null" or "NA" is left out; otherwise it is put in
            // front, so region R and time T show as "R, T".
            if (podcastObj.getRegionName() != null && !podcastObj.getRegionName().equals("") && !podcastObj.getRegionName().equals("null") && !podcastObj.getRegionName().equals("NA")) {
                datetime = podcastObj.getRegionName() + ", " + datetime;
            }
            ((EpisodeViewHolder) holder).episodeDate.setText(Html.fromHtml(datetime));
        }
    }

    @Override
    public int getItemCount() {
        return podcastList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the public id field directly; PodcastFragment sets it to 2 for every podcast tile.
        return podcastList.get(position).id;
    }

    public static class HomePodcastViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public HomePodcastViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }

    public static class PodcastViewHolder extends RecyclerView.ViewHolder {
        public ImageView worldProgramTile;

        public PodcastViewHolder(View view) {
            super(view);
            worldProgramTile = (ImageView) view.findViewById(R.id.worldProgramTile);
        }
    }

    /**
     * Holder for type 3 episode rows; its three views are looked up once here and reused on every
     * bind.
     */
    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView episodeNo, episodeTitle, episodeDate;

        public EpisodeViewHolder(View view) {
            super(view);
            episodeNo = (TextView) view.findViewById(R.id.episodeNo);
            episodeTitle = (TextView) view.findViewById(R.id.episodeTitle);
            episodeDate = (TextView) view.findViewById(R.id.episodeDate);
        }
    }


}
