/*
 * Feeds a RecyclerView from either a list of News or a list of Info, chosen once by which
 * constructor ran. Each item's id field serves as its view type: getItemViewType returns it,
 * onCreateViewHolder inflates the matching layout and wraps it in one of the nested holder
 * classes, and onBindViewHolder casts the holder back by the same code and fills its views with
 * text, HTML and Picasso images. Types 2 and 18 read a News item and turn its publication date
 * into a relative "ago" label, while every other type reads Info fields. Type 3 rows read a stored
 * radio layout setting when their holder is created and become either grid tiles or audio rows.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The two lists are never used together: isNews decides which one getItemCount, getItemViewType
 * and onBindViewHolder read, so it has to match the constructor that filled a list.
 */
public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the News constructor; it stays null in Info mode, where isNews is false and no
     * method reads it.
     */
    private List<News> newsList;
    /**
     * Set by both Info constructors and left null in News mode.
     */
    private List<Info> infoList;
    /**
     * Needed for the RadioLayout preferences in onCreateViewHolder and for the by-name resource
     * lookup of type 22 promo images.
     */
    private Context context;
    /**
     * Only the three-argument constructor can make this true; while it is false, every type 3 row
     * becomes an audio row whatever layout is stored.
     */
    private Boolean isRadioView = false;
    /**
     * Holds the last value read from the RadioLayout preferences: 1 and 2 select grid tiles, and
     * any other value selects the audio list.
     */
    private int radioLayout = 1;

    /**
     * True only after the News constructor has run; every method that reads data branches on it.
     */
    private Boolean isNews = false;

    /**
     * News mode. Types 2 and 18 are the only ones whose binding reads the News item, so News ids
     * are expected to be one of those two.
     */
    public ListAdapter(Context c, List<News> list) {

        newsList = list;
        context = c;
        isNews = true;
    }

    /**
     * Info mode without grid tiles, since isRadioView keeps its default of false.
     */
    public ListAdapter(List<Info> list, Context context) {
        this.infoList = list;
        this.context = context;
    }

    /**
     * Info mode in which type 3 rows may become grid tiles, depending on the stored radio layout.
     */
    public ListAdapter(List<Info> list, Context context, Boolean isRadioView) {
        this.infoList = list;
        this.context = context;
        this.isRadioView = isRadioView;
    }

    /**
     * Maps each type code to one layout and one holder class. The inflate call gets the parent so
     * the row receives its layout parameters, but passes false because RecyclerView attaches the
     * view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 1: a category heading row.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_heading, parent, false);
            return new ListAdapter.MyCategoryViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list, parent, false);
            return new ListAdapter.MyTextViewHolder(view);
        } else if (viewType == 3) {

            // The radio layout setting is reread every time a type 3 holder is created, and the
            // result is kept in radioLayout. Binding goes by the class of the holder chosen here,
            // as holders made under an earlier setting are reused after it changes.
            SharedPreferences sharedpreferences = context.getSharedPreferences("RadioLayout", Context.MODE_PRIVATE);
            this.radioLayout = sharedpreferences.getInt("radioLayout", 1);

            // Grid tiles need both the constructor flag and a stored value of 1 or 2. For example,
            // isRadioView true with a stored 3 gives an audio row, and isRadioView false gives an
            // audio row for any stored value.
            if (isRadioView && (radioLayout == 1 || radioLayout == 2)) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_tile, parent, false);
                return new ListAdapter.MyGridViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_list, parent, false);
                return new ListAdapter.MyAudioViewHolder(view);
            }


        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.world_program_tile, parent, false);
            return new ListAdapter.MyWorldProgramTileViewHolder(view);
        } else if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list, parent, false);
            return new ListAdapter.MyNotificationViewHolder(view);
        } else if (viewType == 6) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list, parent, false);
            return new ListAdapter.MyVideoViewHolder(view);
        } else if (viewType == 8) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekly_digest_tile, parent, false);
            return new MyWeeklyDigestTileViewHolder(view);
        } else if (viewType == 11) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_tile, parent, false);
            return new ListAdapter.MyPlaylistViewHolder(view);
        } else if (viewType == 12) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_video_carousel, parent, false);
            return new ListAdapter.MyTopVideoCarouselViewHolder(view);
        } else if (viewType == 13) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_list, parent, false);
            return new ListAdapter.MyPodcastListViewHolder(view);
        } else if (viewType == 14) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_list, parent, false);
            return new ListAdapter.MyInfoViewHolder(view);
        } else if (viewType == 15) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_tile, parent, false);
            return new ListAdapter.MyFavTileViewHolder(view);
        } else if (viewType == 16) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list, parent, false);
            return new ListAdapter.MyStoreViewHolder(view);
        } else if (viewType == 17) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_tile, parent, false);
            return new ListAdapter.MyHomeViewHolder(view);
        } else if (viewType == 18) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_news_tile, parent, false);
            return new ListAdapter.MyHomeNewsViewHolder(view);
        } else if (viewType == 19) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_video_tile, parent, false);
            return new ListAdapter.MyHomeVideoViewHolder(view);
        } else if (viewType == 20) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_image_tile, parent, false);
            return new ListAdapter.MyHomeImageViewHolder(view);
        } else if (viewType == 21) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_live_tv_tile, parent, false);
            return new ListAdapter.MyHomeLiveTVViewHolder(view);
        }else if (viewType == 22) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_promo_carousel, parent, false);
            return new ListAdapter.MyHomePromoCarouselHolder(view);
        }else if (viewType == 23) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_special_video_tile, parent, false);
            return new ListAdapter.MyHomeSpecialVideosViewHolder(view);
        }

        // Reached by any code without a branch above; because the method is declared @NonNull,
        // item ids must stay within the codes handled here.
        return null;
    }

    /**
     * Fills a holder according to the type of the item at position. Each branch casts to the
     * holder class onCreateViewHolder made for that code, so a branch and its creation case must
     * name the same class or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Read from the data rather than from the holder, so it is the id of the item that is at
        // this position now.
        int viewType = getItemViewType(position);
        // Both variables start as new objects, so the one that does not match the mode is still
        // non-null. Only the list for the current mode overwrites its variable.
        Info info = new Info();
        News news = new News();

        // Position indexes straight into the list of the current mode.
        if (isNews) {
            news = newsList.get(position);
        } else {
            info = infoList.get(position);
        }


        // Type 1 writes the Info category into the heading text.
        if (viewType == 1) {
            MyCategoryViewHolder viewHolder = (ListAdapter.MyCategoryViewHolder) holder;
            viewHolder.category.setText(info.getCategory());
        } else if (viewType == 2) {


            MyTextViewHolder viewHolder = (MyTextViewHolder) holder;
            // Titles are parsed as HTML, so tags and entities in them are rendered rather than
            // shown literally.
            viewHolder.newss.setText(Html.fromHtml(news.getTitle()));
            // Gravity is set to the right only when the item's flag is true; nothing in this
            // branch sets it back.
            if (news.getRightAlign()) {
                viewHolder.newss.setGravity(Gravity.RIGHT);
            }
            // A null image URL hides the picture, and any non-null value is handed to Picasso.
            if (news.getImage() == null) {
                viewHolder.image.setVisibility(View.GONE);
            } else {
                // Shown again: a recycled holder may have hidden it for an item without an image.
                viewHolder.image.setVisibility(View.VISIBLE);
                // If building or starting the Picasso request throws, the catch hides the picture.
                try {
                    Picasso.get().load(news.getImage()).fit().transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(viewHolder.image);
                } catch (Exception ex) {
                    viewHolder.image.setVisibility(View.GONE);
                }
            }

            // Hidden first, then shown again only by the branches below.
            viewHolder.time.setVisibility(View.GONE);
            if (news.getPubDate() != null) {
                try {
                    // The pattern expects a weekday name, day-month-year, a pipe and a 12-hour
                    // time with an AM/PM marker. A string in any other shape makes parse throw,
                    // which lands in the catch. This constructor parses with the device's default
                    // locale and time zone.
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MM-yyyy | hh:mm aa");
                    viewHolder.time.setVisibility(View.VISIBLE);
                    Date date = format.parse(news.getPubDate());
                    // Time elapsed since publication. Each unit below is cut down by integer
                    // division, so 150 minutes gives hours 2 and days 0.
                    long millis = (Calendar.getInstance().getTime().getTime() - date.getTime());
                    long mins = (millis / 1000) / 60;
                    long hours = mins / 60;
                    long days = hours / 24;
                    String timeString = "";
                    // At most one unit ends up in the label: days if there are any, otherwise
                    // hours, otherwise minutes. Example: 26 hours ago gives mins 1560, hours 26
                    // and days 1, so the label is "1 day ago ".
                    if (days == 1) {
                        timeString += String.valueOf(days) + " day ago ";
                    } else if (days > 1) {
                        timeString += String.valueOf(days) + " days ago ";
                    }
                    // Whenever days is 0, hours is below 24, so hours % 24 equals hours. For
                    // example, 90 minutes gives "1 hr ago " and the minutes are dropped.
                    if (days == 0) {
                        if (hours == 1) {
                            timeString += String.valueOf(hours % 24) + " hr ago ";
                        } else if (hours > 1) {
                            timeString += String.valueOf(hours % 24) + " hrs ago ";
                        }
                    }

                    // Minutes are used only when less than an hour has passed; 45 minutes gives
                    // "45 mins ago ".
                    if (days == 0 && hours == 0) {
                        if (mins == 1) {
                            timeString += String.valueOf(mins % 60) + " min ago ";
                        } else if (mins > 1) {
                            timeString += String.valueOf(mins % 60) + " mins ago ";
                        }
                    }
                    // Less than a minute, or a date in the future, leaves the label empty. For
                    // example, a date two hours ahead gives hours -2 and days 0, which match no
                    // branch above. Either case shows "just now".
                    if (timeString.equals("")) {
                        timeString = "just now";
                    }
                    // The source is put in front in bold. It goes through Html.fromHtml, so any
                    // markup inside the source name is rendered too.
                    if (news.getSource() != null) {
                        timeString = "<b>" + news.getSource() + "</b> " + timeString;
                    }
                    viewHolder.time.setText(Html.fromHtml(timeString));
                } catch (Exception ex) {
                    // On a parse failure the line shows the bold source alone, or is hidden if
                    // there is no source.
                    viewHolder.time.setVisibility(View.VISIBLE);
                    if (news.getSource() != null) {
                        viewHolder.time.setText(Html.fromHtml("<b>" + news.getSource() + "</b> "));
                    } else {
                        viewHolder.time.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a date the line is made visible, and its text is written only when a
                // source exists.
                viewHolder.time.setVisibility(View.VISIBLE);
                if (news.getSource() != null) {
                    viewHolder.time.setText(Html.fromHtml("<b>" + news.getSource() + "</b> "));
                }
            }


        } else if (viewType == 3) {

            // The holder's class says which row onCreateViewHolder chose for it: a MyGridViewHolder
            // or a MyAudioViewHolder. radioLayout holds only what the most recent type 3 creation
            // read from preferences, which an older holder need not match.
            if (holder instanceof MyGridViewHolder) {

                if (info.getImage() != null && !info.getImage().equals("")) {
                    Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(((MyGridViewHolder) holder).gridviewThumbnail);
                } else {
                    Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0)).into(((MyGridViewHolder) holder).gridviewThumbnail);
                }

            } else {

                // A TextView marquee scrolls only while the view is single-line and selected,
                // which is why these calls go together.
                MyAudioViewHolder viewHolder = (ListAdapter.MyAudioViewHolder) holder;
                viewHolder.audioTitle.setText(info.getName());
                viewHolder.audioTitle.setSelected(true);
                viewHolder.audioTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                viewHolder.audioTitle.setSingleLine(true);

                // The icon is shown only when the category is exactly "Radio" and there is an
                // image. Every other audio row hides it, including a recycled holder that showed
                // an icon before.
                if (info.getImage() != null && info.getCategory() != null && info.getCategory().equals("Radio")) {

                    viewHolder.audioIcon.setVisibility(View.VISIBLE);
                    Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(viewHolder.audioIcon);

                } else {
                    viewHolder.audioIcon.setVisibility(View.GONE);
                }
            }


        } else if (viewType == 4) {
            // If starting the load throws, the error is logged under the tag ImageError and the
            // tile is left as it was.
            try {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(((MyWorldProgramTileViewHolder) holder).worldProgramTile);
            } catch (Exception ex) {
                Log.e("ImageError", "", ex);
            }
        } else if (viewType == 5) {

            // Type 5 is a notification row: the title and message are rendered as HTML, and the
            // date string is shown as stored.
            MyNotificationViewHolder viewHolder = (MyNotificationViewHolder) holder;
            viewHolder.title.setText(Html.fromHtml(info.getName()));
            viewHolder.message.setText(Html.fromHtml(info.getDescription()));
            // LinkMovementMethod makes links inside the message respond to taps.
            viewHolder.message.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.date.setText(info.getPubDate());
            viewHolder.date.setGravity(Gravity.END);


        } else if (viewType == 6) {

            // Type 6 is a video row: it reads Info.getName() as plain text, with the same
            // right-align flag and null-image rule as type 2.
            MyVideoViewHolder viewHolder = (MyVideoViewHolder) holder;
            viewHolder.title.setText(info.getName());
            if (info.getRightAlign()) {
                viewHolder.title.setGravity(Gravity.RIGHT);
            }
            if (info.getImage() == null) {
                viewHolder.image.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                // Resized to exactly 100 by 80 pixels rather than fitted to the view, and no
                // corner transform is applied.
                Picasso.get().load(info.getImage()).resize(100, 80).into(viewHolder.image);
            }

        } else if (viewType == 7) {
            // Fills a playlist holder with an HTML title and a fixed 320 by 240 image with no
            // rounding. A null or empty URL leaves the tile's image untouched.
            MyPlaylistViewHolder viewHolder = (ListAdapter.MyPlaylistViewHolder) holder;
            viewHolder.playlistTitle.setText(Html.fromHtml(info.getName()));
            if (info.getRightAlign()) {
                viewHolder.playlistTitle.setGravity(Gravity.RIGHT);
            }
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).resize(320, 240).into(viewHolder.playlistTile);
            }
        } else if (viewType == 8) {
            // A width of 0 makes Picasso scale the image to 520 pixels high and keep its aspect
            // ratio.
            Picasso.get().load(info.getImage()).resize(0, 520).into(((MyWeeklyDigestTileViewHolder) holder).weeklyDigestTile);
        } else if (viewType == 11) {
            // Playlist tile: a null or empty image URL falls back to the bundled air2 mipmap, so a
            // recycled tile gets a new image either way.
            MyPlaylistViewHolder viewHolder = (ListAdapter.MyPlaylistViewHolder) holder;
            viewHolder.playlistTitle.setText(Html.fromHtml(info.getName()));
            if (info.getRightAlign()) {
                viewHolder.playlistTitle.setGravity(Gravity.RIGHT);
            }
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(viewHolder.playlistTile);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0)).into(viewHolder.playlistTile);
            }
        } else if (viewType == 12) {

            // Only non-empty URLs are loaded; this carousel has no fallback image.
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(((ListAdapter.MyTopVideoCarouselViewHolder) holder).topVideoCarouselTile);
            }
        } else if (viewType == 13) {
            MyPodcastListViewHolder viewHolder = (ListAdapter.MyPodcastListViewHolder) holder;
            viewHolder.podcastTitle.setText(info.getName());
            // The description field carries the tile's background colour as a string for
            // Color.parseColor, which throws IllegalArgumentException for a value it cannot parse.
            viewHolder.podcast_tile_bg.setBackgroundColor(Color.parseColor(info.getDescription()));
        } else if (viewType == 14) {
            // The title is plain text here; unlike most rows, the name is not parsed as HTML.
            MyInfoViewHolder viewHolder = (ListAdapter.MyInfoViewHolder) holder;
            viewHolder.title.setText(info.getName());


        } else if (viewType == 15) {


            // Follows the same image-or-air2 rule as types 11 and 16, with the transform that
            // takes no corner type.
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(((ListAdapter.MyFavTileViewHolder) holder).favThumbnail);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0)).into(((ListAdapter.MyFavTileViewHolder) holder).favThumbnail);
            }


        } else if (viewType == 16) {

            // Store item: an HTML name plus a thumbnail that falls back to air2.
            MyStoreViewHolder viewHolder = (ListAdapter.MyStoreViewHolder) holder;
            viewHolder.title.setText(Html.fromHtml(info.getName()));


            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(viewHolder.storeItemThumbnail);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0)).into(viewHolder.storeItemThumbnail);
            }
        } else if (viewType == 17) {
            // Home tile: an HTML name and an image loaded with CornerType.TOP, falling back to
            // air2 when the URL is null or empty.
            MyHomeViewHolder viewHolder = (ListAdapter.MyHomeViewHolder) holder;
            viewHolder.title.setText(Html.fromHtml(info.getName()));
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(viewHolder.image);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(viewHolder.image);
            }
        } else if (viewType == 18) {

            // The same News binding as type 2, applied to the home-screen holder. The date logic
            // is duplicated, so a change to one copy needs the same change in the other.
            MyHomeNewsViewHolder viewHolder = (MyHomeNewsViewHolder) holder;
            viewHolder.title.setText(Html.fromHtml(news.getTitle()));
            if (news.getRightAlign()) {
                viewHolder.title.setGravity(Gravity.RIGHT);
            }
            if (news.getImage() == null) {
                viewHolder.image.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                try {
                    Picasso.get().load(news.getImage()).fit().transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(viewHolder.image);
                } catch (Exception ex) {
                    viewHolder.image.setVisibility(View.GONE);
                }
            }

            viewHolder.time.setVisibility(View.GONE);
            if (news.getPubDate() != null) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MM-yyyy | hh:mm aa");
                    viewHolder.time.setVisibility(View.VISIBLE);
                    Date date = format.parse(news.getPubDate());
                    // The same elapsed-time breakdown as type 2; for example, 3 minutes gives "3
                    // mins ago ".
                    long millis = (Calendar.getInstance().getTime().getTime() - date.getTime());
                    long mins = (millis / 1000) / 60;
                    long hours = mins / 60;
                    long days = hours / 24;
                    String timeString = "";
                    if (days == 1) {
                        timeString += String.valueOf(days) + " day ago ";
                    } else if (days > 1) {
                        timeString += String.valueOf(days) + " days ago ";
                    }
                    if (days == 0) {
                        if (hours == 1) {
                            timeString += String.valueOf(hours % 24) + " hr ago ";
                        } else if (hours > 1) {
                            timeString += String.valueOf(hours % 24) + " hrs ago ";
                        }
                    }

                    if (days == 0 && hours == 0) {
                        if (mins == 1) {
                            timeString += String.valueOf(mins % 60) + " min ago ";
                        } else if (mins > 1) {
                            timeString += String.valueOf(mins % 60) + " mins ago ";
                        }
                    }
                    if (timeString.equals("")) {
                        timeString = "just now";
                    }
                    if (news.getSource() != null) {
                        timeString = "<b>" + news.getSource() + "</b> " + timeString;
                    }
                    viewHolder.time.setText(Html.fromHtml(timeString));
                } catch (Exception ex) {
                    viewHolder.time.setVisibility(View.VISIBLE);
                    if (news.getSource() != null) {
                        viewHolder.time.setText(Html.fromHtml("<b>" + news.getSource() + "</b> "));
                    } else {
                        viewHolder.time.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.time.setVisibility(View.VISIBLE);
                if (news.getSource() != null) {
                    viewHolder.time.setText(Html.fromHtml("<b>" + news.getSource() + "</b> "));
                }
            }

        } else if (viewType == 19) {
            // Home video tile: an HTML title and a top-cornered image, or air2 when the URL is
            // null or empty.
            MyHomeVideoViewHolder viewHolder = (ListAdapter.MyHomeVideoViewHolder) holder;
            viewHolder.title.setText(Html.fromHtml(info.getName()));
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(viewHolder.image);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(viewHolder.image);
            }
        } else if (viewType == 20) {
            // Image-only home tile using the transform without a corner type, with the same air2
            // fallback.
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(((MyHomeImageViewHolder) holder).image);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0)).into(((MyHomeImageViewHolder) holder).image);
            }
        } else if (viewType == 21) {
            // Live TV tile: the image field is the main picture and the description field is a
            // second URL, used for the small icon.
            MyHomeLiveTVViewHolder viewHolder = (ListAdapter.MyHomeLiveTVViewHolder) holder;
            viewHolder.title.setText(Html.fromHtml(info.getName()));
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(viewHolder.image);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0, RoundedCornersTransform.CornerType.TOP)).into(viewHolder.image);
            }
            // The icon uses a corner value of 5 instead of 20 and has its own air2 fallback.
            if (info.getDescription() != null && !info.getDescription().equals("")) {
                Picasso.get().load(info.getDescription()).fit().transform(new RoundedCornersTransform(5, 0)).into(viewHolder.icon);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(5, 0)).into(viewHolder.icon);
            }
        }else if (viewType == 22) {
            // Here the image field names a mipmap resource of this package, not a URL.
            if (info.getImage() != null && !info.getImage().equals("")) {
                // getIdentifier looks up the resource by name in the mipmap type and returns 0
                // when no resource of that name exists.
                int img = context.getResources().getIdentifier(info.getImage(), "mipmap", context.getPackageName());
                Picasso.get().load(img).fit().transform(new RoundedCornersTransform(10, 0)).into(((MyHomePromoCarouselHolder) holder).image);
            }
        }else if (viewType == 23) {
            // Special video tile: the image-or-air2 rule with the transform that takes no corner
            // type.
            if (info.getImage() != null && !info.getImage().equals("")) {
                Picasso.get().load(info.getImage()).fit().transform(new RoundedCornersTransform(20, 0)).into(((MyHomeSpecialVideosViewHolder) holder).image);
            } else {
                Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0)).into(((MyHomeSpecialVideosViewHolder) holder).image);
            }
        }
    }

    /**
     * Returns the size of the list for the current mode; the other list is never consulted and may
     * be null.
     */
    @Override
    public int getItemCount() {
        if (isNews) {
            return newsList.size();
        } else {
            return infoList.size();
        }
    }


    /**
     * The item's id field doubles as its view type, so the data has to carry one of the codes
     * onCreateViewHolder handles. For example, an Info with id 14 becomes an info_list row.
     */
    @Override
    public int getItemViewType(int position) {
        if (isNews) {
            return newsList.get(position).id;
        }
        return infoList.get(position).id;
    }

    /**
     * Holder for type 2 News rows, in which newss is the title view. Its views are looked up once
     * here, so binding calls no findViewById.
     */
    public static class MyTextViewHolder extends RecyclerView.ViewHolder {
        public TextView newss;
        public ImageView image;
        public TextView time;

        public MyTextViewHolder(View view) {
            super(view);
            newss = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
            time = view.findViewById(R.id.time);
        }
    }

    /**
     * Type 3 holder used whenever the grid is not chosen; it holds the marquee title and the
     * optional radio icon.
     */
    public static class MyAudioViewHolder extends RecyclerView.ViewHolder {

        public TextView audioTitle;
        public ImageView audioIcon;

        public MyAudioViewHolder(View view) {
            super(view);
            audioTitle = view.findViewById(R.id.audioTitle);
            audioIcon = view.findViewById(R.id.audioIcon);
        }
    }

    /**
     * Holder for the type 1 category heading.
     */
    public static class MyCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView category;

        public MyCategoryViewHolder(View view) {
            super(view);
            category = view.findViewById(R.id.category);
        }
    }

    /**
     * Holder for the type 4 tile, which has only an image.
     */
    public static class MyWorldProgramTileViewHolder extends RecyclerView.ViewHolder {
        public ImageView worldProgramTile;


        public MyWorldProgramTileViewHolder(View view) {
            super(view);
            worldProgramTile = view.findViewById(R.id.worldProgramTile);
        }
    }

    /**
     * Holder for type 5 notification rows: title, message and date.
     */
    public static class MyNotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView message;
        public TextView date;

        public MyNotificationViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            message = view.findViewById(R.id.message);
            date = view.findViewById(R.id.date);
        }
    }

    /**
     * Holder for type 6 video rows: title and thumbnail.
     */
    public static class MyVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public MyVideoViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }

    /**
     * onBindViewHolder casts to this class for both type 7 and type 11; onCreateViewHolder builds
     * it from playlist_tile for type 11.
     */
    public static class MyPlaylistViewHolder extends RecyclerView.ViewHolder {

        public TextView playlistTitle;
        public ImageView playlistTile;

        public MyPlaylistViewHolder(View view) {
            super(view);
            playlistTile = view.findViewById(R.id.playlistTile);
            playlistTitle = view.findViewById(R.id.playlistTitle);
        }

    }

    /**
     * Holder for the type 8 image, which is loaded at a height of 520 pixels.
     */
    public static class MyWeeklyDigestTileViewHolder extends RecyclerView.ViewHolder {
        public ImageView weeklyDigestTile;

        public MyWeeklyDigestTileViewHolder(View view) {
            super(view);
            weeklyDigestTile = view.findViewById(R.id.weeklyDigestTile);
        }
    }

    /**
     * Type 3 holder when isRadioView is set and the stored layout is 1 or 2. onBindViewHolder
     * tests for this class with instanceof.
     */
    public static class MyGridViewHolder extends RecyclerView.ViewHolder {

        public ImageView gridviewThumbnail;

        public MyGridViewHolder(View view) {
            super(view);
            gridviewThumbnail = view.findViewById(R.id.gridviewThumbnail);

        }
    }

    /**
     * Holder for the type 12 carousel image.
     */
    public static class MyTopVideoCarouselViewHolder extends RecyclerView.ViewHolder {

        public ImageView topVideoCarouselTile;

        public MyTopVideoCarouselViewHolder(View itemView) {
            super(itemView);
            topVideoCarouselTile = itemView.findViewById(R.id.topVideoCarouselTile);
        }
    }

    /**
     * Holder for type 13; podcast_tile_bg receives the colour parsed from the item's description.
     */
    public static class MyPodcastListViewHolder extends RecyclerView.ViewHolder {

        public TextView podcastTitle;
        public RelativeLayout podcast_tile_bg;

        public MyPodcastListViewHolder(View itemView) {
            super(itemView);
            podcastTitle = itemView.findViewById(R.id.podcastTitle);
            podcast_tile_bg = itemView.findViewById(R.id.podcast_tile_bg);
        }
    }

    /**
     * Holder for type 14, which has a plain-text title.
     */
    public static class MyInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public MyInfoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for the type 15 thumbnail.
     */
    public static class MyFavTileViewHolder extends RecyclerView.ViewHolder {

        public ImageView favThumbnail;

        public MyFavTileViewHolder(View itemView) {
            super(itemView);
            favThumbnail = itemView.findViewById(R.id.favThumbnail);
        }
    }

    /**
     * Holder for type 16 store rows: HTML title and thumbnail.
     */
    public static class MyStoreViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ImageView storeItemThumbnail;

        public MyStoreViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            storeItemThumbnail = itemView.findViewById(R.id.storeItemThumbnail);
        }
    }

    /**
     * Holder for type 17 home tiles: title and top-cornered image.
     */
    public static class MyHomeViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public MyHomeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for type 18, the home-screen News row with title, image and time line.
     */
    public static class MyHomeNewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView time;

        public MyHomeNewsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);

        }
    }

    /**
     * Holder for type 19 home video tiles.
     */
    public static class MyHomeVideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;

        public MyHomeVideoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for the type 20 image-only home tile.
     */
    public static class MyHomeImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;


        public MyHomeImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);

        }
    }

    /**
     * Holder for type 21: the main image, a small icon loaded from the description URL, and the
     * title.
     */
    public static class MyHomeLiveTVViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView icon;
        public TextView title;

        public MyHomeLiveTVViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);

        }
    }

    /**
     * Holder for type 22, whose image comes from a mipmap resource looked up by name.
     */
    public static class MyHomePromoCarouselHolder extends RecyclerView.ViewHolder {

        public ImageView image;


        public MyHomePromoCarouselHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);

        }
    }

    /**
     * Holder for the type 23 special video tile, which has only an image.
     */
    public static class MyHomeSpecialVideosViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;


        public MyHomeSpecialVideosViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);

        }
    }
}
