/*
 * Binds a list of AdditionalNews items into a RecyclerView and picks one of three row layouts per
 * item. Each item's id field doubles as its view type: 1 gives a news card with an image and a
 * relative age, 2 a video playlist tile, and 3 or 4 a numbered episode row. onCreateViewHolder
 * inflates the layout for a type, and onBindViewHolder casts the holder back to the matching
 * class, so both depend on getItemViewType giving the same answer for a position. Titles and dates
 * pass through Html.fromHtml before display.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdditionalNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so getItemCount and binding read the caller's list directly;
     * changes appear only after the adapter is notified.
     */
    private List<AdditionalNews> additionalNewsList;
    private Context context;

    public AdditionalNewsListAdapter(List<AdditionalNews> additionalNewsList,Context context) {
        this.additionalNewsList = additionalNewsList;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 3 and 4 share the episode layout and ListViewHolder, and they are bound
        // identically below.
        switch (viewType) {
            case 1:
                View news = LayoutInflater.from(parent.getContext() ).inflate(R.layout.list, parent, false );
                return new NewsViewHolder( news );
            case 2:
                View video = LayoutInflater.from(parent.getContext() ).inflate(R.layout.playlist_tile, parent, false );
                return new VideoViewHolder( video );
            case 3:
            case 4:
                View audio = LayoutInflater.from(parent.getContext() ).inflate(R.layout.episode_list, parent, false );
                return new ListViewHolder( audio );
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The type is read again from the item, so the cast below holds only if the item's id
        // still matches the type this holder was created for.
        int type = getItemViewType(pos);
        AdditionalNews data = additionalNewsList.get(pos);
        switch (type) {
            case 1:
                NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
                newsViewHolder.newss.setText(Html.fromHtml(data.getTitle()));
                // Only a null image hides the view here; an empty or "null" string still goes to
                // Picasso, unlike the video branch.
                if (data.getImage() == null) {
                    newsViewHolder.image.setVisibility(View.GONE);
                } else {
                    // Shown again: a recycled holder may have hidden it for an item without one.
                    newsViewHolder.image.setVisibility(View.VISIBLE);
                    try {
                        Picasso.get()
                                .load(data.getImage())
                                .fit()
                                .transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP))
                                .into(newsViewHolder.image);
                    } catch (Exception e) {
                        // Catches only a request Picasso rejects while it is being built; failures
                        // during the later asynchronous download do not reach this block.
                        newsViewHolder.image.setVisibility(View.GONE);
                    }
                }
                // Hidden first so a recycled holder never keeps an earlier item's label when this
                // item has no date or its date fails to parse.
                newsViewHolder.time.setVisibility(View.GONE);
                if (data.getDate() != null)
                    try {
                        // Build a relative "time ago" label from the item's date
                        newsViewHolder.time.setVisibility(View.VISIBLE);
                        // The text must match this pattern exactly, including the " | " separator
                        // and the AM/PM marker, and is read in the default locale and time zone;
                        // any mismatch throws and is caught below.
                        Date d = new SimpleDateFormat("EEE, dd-MM-yyyy | hh:mm aa").parse(data.getDate());
                        // Elapsed whole seconds; each unit below comes from truncating integer
                        // division, e.g. 7500 s gives 125 minutes, 2 hours and 0 days.
                        long diff = (Calendar.getInstance().getTime().getTime() - d.getTime()) / 1000;
                        long minutes = diff / 60;
                        long hours = minutes / 60;
                        long days = hours / 24;
                        String str = "";
                        if (days == 1) {
                            str += String.valueOf(days) + " day " + "ago ";
                        } else if (days > 1) {
                            str += String.valueOf(days) + " days " + "ago ";
                        }
                        // Hours appear only under a day and minutes only under an hour, so at most
                        // one unit is shown: 7500 s yields "2 hrs ago ".
                        if (days == 0 && hours == 1) {
                            str += String.valueOf(hours % 24) + " hr " + "ago ";
                        } else if (days == 0 && hours > 1) {
                            str += String.valueOf(hours % 24) + " hrs " + "ago ";
                        }
                        if (days == 0 && hours == 0 && minutes == 1) {
                            str += String.valueOf(minutes % 60) + " min " + "ago ";
                        } else if (days == 0 && hours == 0 && minutes > 1) {
                            str += String.valueOf(minutes % 60) + " mins " + "ago ";
                        }
                        // Reached for ages under a minute, and for future dates, whose negative
                        // values match no branch: -120 s gives minutes -2 and hours 0, so the
                        // label reads "just now".
                        if (str.equals("")) {
                            str = "just now";
                        }
                        newsViewHolder.time.setText(Html.fromHtml(str));
                    } catch (Exception e) {
                        newsViewHolder.time.setVisibility(View.GONE);
                    }
                break;
            case 2:
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                videoViewHolder.playlistTitle.setText(Html.fromHtml(data.getTitle()));
                // Falls back to the bundled air2 image for null, empty or the literal string
                // "null".
                if (data.getImage() == null || data.getImage().equals("") || data.getImage().equals("null")) {
                    Picasso.get()
                            .load(R.mipmap.air2)
                            .fit()
                            .transform(new RoundedCornersTransform(20, 0))
                            .into(videoViewHolder.playlistTile);
                } else {
                    Picasso.get()
                            .load(data.getImage())
                            .fit()
                            .transform(new RoundedCornersTransform(20, 0))
                            .into(videoViewHolder.playlistTile);
                }
                break;
            case 3:
            case 4:
                ListViewHolder audioViewHolder = (ListViewHolder) viewHolder;
                // Numbering follows adapter position, so position 0 shows "1. ".
                audioViewHolder.episodeNo.setText(String.valueOf(pos + 1) + ". ");
                audioViewHolder.episodeTitle.setText(Html.fromHtml(data.getTitle()));
                // The marquee scrolls only while the view is selected, and single-line mode keeps
                // the title on one row so it has something to scroll.
                audioViewHolder.episodeTitle.setSelected(true);
                audioViewHolder.episodeTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                audioViewHolder.episodeTitle.setSingleLine(true);
                // The date is shown as stored, unlike the news card's relative label; null, empty
                // or "null" hides it.
                if (data.getDate() == null || data.getDate().equals("") || data.getDate().equals("null")) {
                    audioViewHolder.episodeDate.setVisibility(View.GONE);
                } else {
                    audioViewHolder.episodeDate.setVisibility(View.VISIBLE);
                    audioViewHolder.episodeDate.setText(Html.fromHtml(data.getDate()));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.additionalNewsList.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // The item's id is the view type; onCreateViewHolder creates holders only for the values 1
        // to 4.
        return additionalNewsList.get(pos).id;
    }

    /**
     * Title, image and time views of a news card, looked up once per inflated row and reused on
     * every bind.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView newss;
        public ImageView image;
        public TextView time;

        public NewsViewHolder(View v) {
            super(v);
            newss = v.findViewById(R.id.title);
            image = v.findViewById(R.id.image);
            time = v.findViewById(R.id.time);
        }

    }

    /**
     * Number, title and date views of an episode row, used for types 3 and 4.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView episodeTitle;
        public TextView episodeNo;
        public TextView episodeDate;

        public ListViewHolder(View v) {
            super(v);
            episodeNo = v.findViewById(R.id.episodeNo);
            episodeTitle = v.findViewById(R.id.episodeTitle);
            episodeDate = v.findViewById(R.id.episodeDate);
        }

    }

    /**
     * Title and thumbnail views of a video playlist tile.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView playlistTitle;
        public ImageView playlistTile;

        public VideoViewHolder(View v) {
            super(v);
            playlistTile = v.findViewById(R.id.playlistTile);
            playlistTitle = v.findViewById(R.id.playlistTitle);
        }

    }
}
