/*
 * Shows one news article built from intent extras: headline, HTML content, image, source with
 * date, and an optional view count. It also wires share buttons, a bookmark toggle stored through
 * DatabaseHelper, and a text-to-speech button that pauses the shared MediaPlayerService. It sends
 * a background POST that reports the view and loads a banner ad. An item with newsId 0 gets no
 * bookmark button and no view report. An item with a null link hides the share row and skips the
 * per-app share buttons and the speech engine.
 */
package com.velsatec.airnews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.velsatec.airnews.view.activity.ActivityMain;

public class NewsActivity extends AppCompatActivity {
    private TextView heading;
    private ImageView img;
    private TextView pubDateTextView;
    /**
     * Created only when a link exists, which is why onPause and onDestroy check it for null.
     */
    TextToSpeech t1;
    /**
     * Read from ActivityMain's static field when the activity is constructed; the TTS button uses
     * it.
     */
    private MediaPlayerService mediaPlayerService=ActivityMain.mediaPlayerService;
    /**
     * Remembers the bookmark state between clicks, so the toggle knows whether to delete or
     * insert.
     */
    private boolean isBookmarked=false;
    /**
     * Zero when the intent has no newsId extra; zero disables both bookmarking and the view-count
     * update.
     */
    private int newsId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // headline and content are used below without null checks, so callers must supply both;
        // image, pubDate, views and link are checked before use.
        Intent intent = getIntent();
        newsId=intent.getIntExtra("newsId",0);
        final String headline = intent.getStringExtra("title");
        final String content = intent.getStringExtra("content");
        final String link = intent.getStringExtra("link");
        final String publishDate = intent.getStringExtra("pubDate");
        final String image = intent.getStringExtra("image");
        final String source=intent.getStringExtra("source");
        String views=intent.getStringExtra("views");
        final Boolean rightAllign = intent.getBooleanExtra("rightAllign",false);

        heading = findViewById(R.id.headline);
        heading.setText(Html.fromHtml(headline));

        if(rightAllign)
            heading.setGravity(Gravity.RIGHT);

        TextView contentTextView = findViewById(R.id.contentTextView);

        Log.d("Content",content);
        // When the content contains a paragraph tag, everything before the first <p> is dropped.
        // For example, "<img src=x><p>Text</p>" is shown as "<p>Text</p>".
        if(content.contains("<p>"))
            contentTextView.setText(Html.fromHtml(content.substring(content.indexOf("<p>"))));
        else
            contentTextView.setText(Html.fromHtml(content));

        if(rightAllign)
            contentTextView.setGravity(Gravity.RIGHT);

        img = findViewById(R.id.image);

        // Picasso loads asynchronously, so the catch only covers exceptions thrown synchronously
        // by this call, not later download failures.
        if (image != null) {
            try {
                Picasso.get().load(image).fit().into(img);
            } catch (Exception e) {
                img.setVisibility(View.GONE);
            }
        } else {
            img.setVisibility(View.GONE);
        }

        pubDateTextView =findViewById(R.id.pubDateTextView);

        // The source is rendered bold, followed by the publish date when one was passed.
        if(publishDate!=null)
        {
            String datesource = "<b>"+source+"</b> "+publishDate;
            pubDateTextView.setText(Html.fromHtml(datesource));
        }
        else
        {
            String sourcestring = "<b>"+source+"</b> ";
            pubDateTextView.setText(Html.fromHtml(sourcestring));
        }

        // The literal text "null" is treated like a missing count, along with null and the empty
        // string.
        if(views==null || views.equals("") || views.equals("null"))
        {
            findViewById(R.id.views).setVisibility(View.GONE);
        }
        else
        {
            TextView viewsText = findViewById(R.id.viewsText);
            viewsText.setText(formatCount(views));
        }

        final ImageButton shareNews = findViewById(R.id.shareNews);

        shareNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

                sharingIntent.setType("text/plain");
                // The generic share uses the same text as the per-app buttons: the headline, a
                // space, then the link.
                String shareBody = headline+" "+link;
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "NewsOnAIR");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });


        if(newsId==0)
            findViewById(R.id.bookmarkNews).setVisibility(View.GONE);
        else {
            //bookmark functionality
            DatabaseHelper dbHelper=new DatabaseHelper(getApplicationContext());
            // The helper is opened only for this lookup and closed again; each click below opens
            // and closes its own helper the same way.
            isBookmarked=dbHelper.isNewsBookmarked(newsId);
            dbHelper.close();
            final ImageButton bookmarkNews = findViewById(R.id.bookmarkNews);
            bookmarkNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isBookmarked)
                    {
                        DatabaseHelper dbHelper=new DatabaseHelper(getApplicationContext());
                        dbHelper.deleteNewsBookmarksRow(newsId);
                        isBookmarked=false;
                        dbHelper.close();
                        bookmarkNews.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey),PorterDuff.Mode.SRC_IN);
                    }
                    else
                    {
                        DatabaseHelper dbHelper=new DatabaseHelper(getApplicationContext());
                        // The stored row takes the values from the intent extras, but not the
                        // views count.
                        dbHelper.insertNewsBookmarksRow(newsId,headline,content,link,publishDate,image,source,rightAllign);
                        isBookmarked=true;
                        dbHelper.close();
                        bookmarkNews.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorOrange),PorterDuff.Mode.SRC_IN);
                    }
                }
            });

            // The initial tint reflects the stored state, orange when bookmarked and grey
            // otherwise, matching the colours the click handler sets.
            if(isBookmarked)
                bookmarkNews.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorOrange),PorterDuff.Mode.SRC_IN);
            else
                bookmarkNews.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey),PorterDuff.Mode.SRC_IN);
        }

        if (link == null) {
            final RelativeLayout shareLayout = findViewById(R.id.shareLayout);
            shareLayout.setVisibility(View.GONE);
             shareNews.setVisibility(View.GONE);
        }

        else {
            final String shareBody = headline+" "+link;

            // Each per-app button restricts the share intent to one package with setPackage.
            // startActivity throws ActivityNotFoundException when that package is not installed;
            // this button then shows a toast.
            final ImageButton whatsappShare = findViewById(R.id.whatsappShare);
            whatsappShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.whatsapp");

                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "NewsOnAIR");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException ex) {
                      Toast.makeText(getApplicationContext(), "WhatsApp not installed!", Toast.LENGTH_LONG).show();
                    }
                }
            });

            final ImageButton linkedinShare = findViewById(R.id.linkedinShare);
            linkedinShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    shareIntent.setPackage("com.linkedin.android");

                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "NewsOnAIR");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException ex) {
                        // Falls back to the web share page in a browser, with the link appended as
                        // the url parameter.
                        goToUrl("http://www.linkedin.com/sharing/share-offsite/?url=" + link);
                    }
                }
            });

            final ImageButton facebookShare = findViewById(R.id.facebookShare);
            facebookShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.facebook.orca");

                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "NewsOnAIR");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException ex) {
                        // Same fallback pattern as the button above: the web sharer page with the
                        // link as the u parameter.
                        goToUrl("http://www.facebook.com/sharer.php?u=" + link);
                    }

                }
            });

            final ImageButton twitterShare = findViewById(R.id.twitterShare);
            twitterShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    shareIntent.setPackage("com.twitter.android");

                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "NewsOnAIR");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException ex) {
                        // Spaces in the headline become %20 for the query string; for example,
                        // "Rain today" becomes "Rain%20today".
                        goToUrl("http://twitter.com/share?text=" + headline.replace(" ", "%20") + "&url=" + link);
                    }
                }
            });


            final ImageButton tts = findViewById(R.id.tts);

            // The engine initialises asynchronously, and the language is set to US English only
            // after onInit reports a non-error status.
            t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        t1.setLanguage(Locale.US);
                    }
                }
            });

            SharedPreferences languageSPrefs = getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
            String language = languageSPrefs.getString("language", "english");

            // The speak button is hidden unless the saved language is english, the default when
            // nothing is stored; its listener is attached either way.
            if(language.equals("english")==false)
            {
                tts.setVisibility(View.GONE);
            }
            tts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback in the shared service is paused first, so speech and the stream do
                    // not overlap. QUEUE_FLUSH replaces any utterance still queued, and
                    // Html.fromHtml(...).toString() strips the markup to plain text.
                    if (mediaPlayerService.pause())
                        t1.speak(Html.fromHtml(content).toString(), TextToSpeech.QUEUE_FLUSH, null);
                    t1.speak(Html.fromHtml(content).toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
            });
        }

        if(newsId!=0) {
            // Runs on the thread-pool executor so it can run alongside other AsyncTasks; the URL
            // is the only parameter.
            new updateNewsCount().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://newsservice.example/app/broadcaster/code/index.php/channels/updateMetaCount_news/11");
        }


        // Ad requests are marked child-directed and capped at G rating before the banner loads.
        // MobileAds.setRequestConfiguration applies to every later ad request in the app.
        RequestConfiguration requestConfiguration =
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        AdView adView = findViewById(R.id.adViewNewsActivity);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause()
    {
        // Speech stops on every pause; the engine is kept for the speak button after a resume and
        // shut down when the activity is destroyed.
        if(t1 !=null){
            t1.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        if(t1 !=null){
            t1.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Opens the URL with an ACTION_VIEW intent, handled by whichever app resolves web links.
     */
    public  void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Shortens counts above 1000 to whole thousands with a k suffix, using integer division: 1500
     * gives 1k, 25999 gives 25k, and 1000 stays 1000 because the test is strictly greater. Text
     * that does not parse as an int is logged and returned unchanged.
     */
    String formatCount(String count)
    {
        try
        {
            int count1=Integer.parseInt(count);
            if(count1>1000)
            {
                count1=count1/1000;
                count = String.valueOf(count1);
                count += "k";
            }
        }
        catch (Exception e)
        {
            Log.e("newsactivity","unable to parse count",e);
        }

        return count;
    }

    /**
     * Reports one view of this article by posting to the URL in strings[0] on a background thread.
     * The response is discarded and any exception is only logged; onPostExecute does nothing with
     * the returned URL.
     */
    class updateNewsCount extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            try{
                OkHttpClient client = new OkHttpClient();
                MediaType mediaType = MediaType.parse("application/octet-stream");
                // The body text is JSON; for example, newsId 42 gives {"nid":42}. The declared
                // media type is application/octet-stream.
                RequestBody body = RequestBody.create(mediaType,"{\"nid\":"+String.valueOf(newsId)+"}");
                Request request = new Request.Builder()
                        .url(strings[0])
                        .post(body)
                        .build();

                client.newCall(request).execute();

            }
            catch(Exception e) {
                Log.e("responseUpdateVideo","",e);
            }
            return strings[0];
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }
}
