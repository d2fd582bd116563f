/*
 * Binds News items to RecyclerView rows in one of two layouts, chosen per item by its id field: 1
 * inflates a home tile and 2 inflates a list row. onCreateViewHolder and onBindViewHolder both
 * branch on that same value, so each holder is cast to the class that was made for its type.
 * Binding sets the HTML title, loads the image through Picasso with rounded top corners, and
 * builds a time line from the bold source name and a relative age such as "2 hrs ago", parsed from
 * the publish date. The list is held by reference, so its owner edits it and then calls the notify
 * methods.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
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

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the owner's list, not a copy; it is read on every count, type lookup and bind.
     */
    private List<News> newsList;
    private Context context;
    public NewsListAdapter(List<News> newsList, Context context){
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Only types 1 and 2 get a holder. Any other id reaches the null return, so every item
        // must carry one of these two ids.
        if(viewType==1){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_news_tile, parent, false);
            return new HomeNewsViewHolder(itemView);
        }
        if(viewType==2){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list, parent, false);
            return new NewsViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is newsList.get(position).id, the same value that chose the holder class in
        // onCreateViewHolder.
        int itemType = getItemViewType(position);
        News news = newsList.get(position);
        if(itemType==1){
            ((HomeNewsViewHolder)holder).title.setText(Html.fromHtml(news.getTitle()));
            if(news.getRightAlign()){
                ((HomeNewsViewHolder)holder).title.setGravity(Gravity.RIGHT);
            }

            // A null image hides the view. If building the Picasso request throws, the view is
            // hidden as well.
            if(news.getImage() == null){
                ((HomeNewsViewHolder)holder).image.setVisibility(View.GONE);
            } else {
                // Shown again: a recycled holder may have hidden it for an item without an image.
                ((HomeNewsViewHolder)holder).image.setVisibility(View.VISIBLE);
                try{
                    Picasso.get().load(news.getImage()).fit().transform(new RoundedCornersTransform(20,0,RoundedCornersTransform.CornerType.TOP)).into(((HomeNewsViewHolder)holder).image);
                } catch (Exception e){
                    ((HomeNewsViewHolder) holder).image.setVisibility(View.GONE);
                }
            }

            ((HomeNewsViewHolder) holder).time.setVisibility(View.GONE);
            // The time line is hidden first, and each branch below shows it again when it has text
            // for it.
            if(news.getPubDate()!=null) {
                try{
                    ((HomeNewsViewHolder)holder).time.setVisibility(View.VISIBLE);
                    // The date must match this pattern exactly: short day name, day-month-year, a
                    // bar, then 12-hour time with AM/PM. A string that fails to parse throws into
                    // the catch below.
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MM-yyyy | hh:mm aa");
                    Date pubDate = format.parse(news.getPubDate());

                    Date curDate = Calendar.getInstance().getTime();
                    // The age in whole minutes. A publish time in the future gives a negative
                    // value.
                    long different = (curDate.getTime()-pubDate.getTime())/1000/60;

                    String diff = "";
                    // All three units come from the same minute count. 150 minutes gives days 0,
                    // hours 2 and mins 150; 3000 minutes gives days 2 and hours 50.
                    long days = different/60/24;
                    long hours = different/60;
                    long mins = different;

                    // Only the largest non-zero unit is added, because the hour branch needs days
                    // to be 0 and the minute branch needs hours to be 0. So 3000 minutes reads "2
                    // days ago ", 150 reads "2 hrs ago " and 45 reads "45 mins ago ".
                    if(days==1){
                        diff = diff+String.valueOf(days)+" day ago ";
                    } else if(days>1){
                        diff = diff+String.valueOf(days)+" days ago ";
                    }

                    if(days==0 && hours==1){
                        // When days is 0, hours is already below 24, so the %24 leaves it
                        // unchanged; the same holds for mins%60 below.
                        diff = diff+String.valueOf(hours%24)+" hr ago ";
                    }
                    else if(days==0 && hours>1){
                        diff = diff+String.valueOf(hours%24)+" hrs ago ";
                    }

                    if(days==0 && hours==0 && mins==1){
                        diff = diff+String.valueOf(mins%60)+" min ago ";
                    }
                    else if(days==0 && hours==0 && mins>1){
                        diff = diff+String.valueOf(mins%60)+" mins ago ";
                    }

                    // Reached when the age is under one minute, or negative: -30 minutes divides
                    // to 0 days and 0 hours and matches neither minute case.
                    if(diff.equals("")){
                        diff = "just now";
                    }

                    // When there is a source, it is bolded in front of the age; otherwise only the
                    // age is shown.
                    String time = news.getSource();
                    if(time!=null){
                        time = "<b>"+time+"</b> "+diff;
                    } else{
                        time = diff;
                    }

                    ((HomeNewsViewHolder)holder).time.setText(Html.fromHtml(time));
                }
                catch (Exception e){
                    ((HomeNewsViewHolder)holder).time.setVisibility(View.VISIBLE);
                    // When the date fails to parse, the source alone is shown, or the time line is
                    // hidden if there is no source.
                    if(news.getSource()!=null){
                        ((HomeNewsViewHolder)holder).time.setText(Html.fromHtml("<b>"+news.getSource()+"</b> "));
                    }
                    else {
                        ((HomeNewsViewHolder)holder).time.setVisibility(View.GONE);
                    }
                }
            }
            else {
                ((HomeNewsViewHolder)holder).time.setVisibility(View.VISIBLE);
                // With no publish date, the line is made visible and its text is set only when a
                // source exists.
                if(news.getSource()!=null){
                    ((HomeNewsViewHolder)holder).time.setText(Html.fromHtml("<b>"+news.getSource()+"</b> "));
                }
            }
        } else if(itemType==2){
            ((NewsViewHolder)holder).newss.setText(Html.fromHtml(news.getTitle()));
            // The type 2 branch repeats the type 1 binding step for step on NewsViewHolder. A
            // change to the image or time logic in one branch usually needs the same change in the
            // other.
            if(news.getRightAlign()){
                ((NewsViewHolder)holder).newss.setGravity(Gravity.RIGHT);
            }

            if(news.getImage() == null){
                ((NewsViewHolder)holder).image.setVisibility(View.GONE);
            } else {
                ((NewsViewHolder)holder).image.setVisibility(View.VISIBLE);
                try{
                    Picasso.get().load(news.getImage()).fit().transform(new RoundedCornersTransform(20,0,RoundedCornersTransform.CornerType.TOP)).into(((NewsViewHolder)holder).image);
                } catch (Exception e){
                    ((NewsViewHolder) holder).image.setVisibility(View.GONE);
                }
            }

            ((NewsViewHolder) holder).time.setVisibility(View.GONE);
            if(news.getPubDate()!=null) {
                try{
                    ((NewsViewHolder)holder).time.setVisibility(View.VISIBLE);
                    // Same date pattern and minute arithmetic as the type 1 branch, with the same
                    // fallbacks.
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MM-yyyy | hh:mm aa");
                    Date pubDate = format.parse(news.getPubDate());

                    Date curDate = Calendar.getInstance().getTime();
                    long different = (curDate.getTime()-pubDate.getTime())/1000/60;

                    String diff = "";
                    long days = different/60/24;
                    long hours = different/60;
                    long mins = different;

                    if(days==1){
                        diff = diff+String.valueOf(days)+" day ago ";
                    } else if(days>1){
                        diff = diff+String.valueOf(days)+" days ago ";
                    }

                    if(days==0 && hours==1){
                        diff = diff+String.valueOf(hours%24)+" hr ago ";
                    }
                    else if(days==0 && hours>1){
                        diff = diff+String.valueOf(hours%24)+" hrs ago ";
                    }

                    if(days==0 && hours==0 && mins==1){
                        diff = diff+String.valueOf(mins%60)+" min ago ";
                    }
                    else if(days==0 && hours==0 && mins>1){
                        diff = diff+String.valueOf(mins%60)+" mins ago ";
                    }

                    if(diff.equals("")){
                        diff = "just now";
                    }

                    String time = news.getSource();
                    if(time!=null){
                        time = "<b>"+time+"</b> "+diff;
                    } else{
                        time = diff;
                    }

                    ((NewsViewHolder)holder).time.setText(Html.fromHtml(time));
                }
                catch (Exception e){
                    ((NewsViewHolder)holder).time.setVisibility(View.VISIBLE);
                    if(news.getSource()!=null){
                        ((NewsViewHolder)holder).time.setText(Html.fromHtml("<b>"+news.getSource()+"</b> "));
                    }
                    else {
                        ((NewsViewHolder)holder).time.setVisibility(View.GONE);
                    }
                }
            }
            else {
                ((NewsViewHolder)holder).time.setVisibility(View.VISIBLE);
                if(news.getSource()!=null){
                    ((NewsViewHolder)holder).time.setText(Html.fromHtml("<b>"+news.getSource()+"</b> "));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so a cleared list shows no rows until it is
        // refilled and the adapter is notified.
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position){
        // Reads the public id field directly; this field also serves as the layout type used by
        // onCreateViewHolder.
        return newsList.get(position).id;
    }

    /**
     * Holds the tile's image, title and time views, looked up once when the holder is created.
     */
    public static class HomeNewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, time;
        public HomeNewsViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
        }
    }

    /**
     * Holds the same three views for the list row layout; the title view is kept in newss.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView newss, time;
        public NewsViewHolder(View view){
            super(view);
            newss = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
            time = view.findViewById(R.id.time);
        }
    }
}
