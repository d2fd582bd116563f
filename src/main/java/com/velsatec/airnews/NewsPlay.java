/*
 * Shows one news story passed in through intent extras: the title, the image, the source with a
 * formatted date, and body text rendered from HTML. A bookmark button toggles the story in the
 * local database. Five share buttons send the story's source URL through the system share sheet,
 * and four of them are limited to a single app package. When the saved language is English or
 * Hindi, a read-aloud button speaks the body text through TextToSpeech; onPause stops speech and
 * onDestroy shuts the engine down.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class NewsPlay extends AppCompatActivity {

    ImageView img;
    TextView t1, t2,t3,headpage;
    SaveLang saveLang;
    /**
     * Created only when lang_code is set, so it stays null for other languages; onPause and
     * onDestroy check for that.
     */
    TextToSpeech ts1;
    DatabaseHelper databaseHelper;
    ImageView back, sharebtn, whatsappbtn, facebookbtn, twitterbtn, linkdinbtn, txtspeach, bookmark;
    /**
     * Language tag for the speech engine, set from the saved language; null means there is no
     * read-aloud.
     */
    String lang_code=null;


    /**
     * The android.icu date classes used below need API 24 (N), hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.mainTheme);
        setContentView(R.layout.newshealine_next);

        img = findViewById(R.id.nimgbig);

        t1 = findViewById(R.id.ntxttit);
        t2 = findViewById(R.id.ntxttit1);
        t3 = findViewById(R.id.ntxttit2);

        sharebtn = findViewById(R.id.sharebtn);
        whatsappbtn = findViewById(R.id.whatsappbtn);
        twitterbtn = findViewById(R.id.twitterbtn);
        facebookbtn = findViewById(R.id.facebookbtn);
        linkdinbtn = findViewById(R.id.linkdinbtn);

        txtspeach = findViewById(R.id.textspeachbtn);
        bookmark = findViewById(R.id.bookmarkbtn);

        databaseHelper = new DatabaseHelper(this);

        back = findViewById(R.id.nhback);
        headpage=findViewById(R.id.nhheadingPage);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each value is read by key from the intent, and a missing key yields null.
        Intent intent = getIntent();
        String newsId = intent.getStringExtra("newsid");
        String title = intent.getStringExtra("txt1");
        String details = intent.getStringExtra("detailstxt");
        String pubDate = intent.getStringExtra("txt2");
        String source = intent.getStringExtra("txt3");
        String source_url = intent.getStringExtra("source_url");
        String imageUrl = intent.getStringExtra("image_url");
        String bookmarkStatus = intent.getStringExtra("bookmark_status");

        // The icon starts from the bookmark_status extra, where "1" means bookmarked; any other
        // value, or none, shows the plain icon.
        if ("1".equals(bookmarkStatus)) {
            bookmark.setImageResource(R.drawable.ic_bookmark_new);
        } else {
            bookmark.setImageResource(R.drawable.ic_bookmark);
        }


        bookmark.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.d("Bookmark", "Button Clicked");
                // Each click checks the database rather than the extra, so the toggle follows the
                // stored state across repeated taps. A stored story is deleted and its icon reset;
                // any other story is inserted with status "1".
                if (databaseHelper.isNewsBookmarked(newsId)) {
                    Log.d("Bookmark", "Deleting Bookmark");
                    bookmark.setImageResource(R.drawable.ic_bookmark);
                    databaseHelper.deleteNewsBookmarksRow(newsId);
                } else {
                    Log.d("Bookmark", "Inserting Bookmark");

                    bookmark.setImageResource(R.drawable.ic_bookmark_new);

                    databaseHelper.insertNewsBookmarksRow(newsId, title, details, source_url, pubDate, source, "1");
                }
            }
        });

        // Everything before a "<p>" in pubDate is dropped (a date without one is kept whole), and
        // the rest, as plain text, is parsed as the date below; without pubDate there is no date.
        String pubDateHtml = pubDate == null ? "" : pubDate.substring(Math.max(0, pubDate.indexOf("<p>")));
        String pubDateText = Html.fromHtml(pubDateHtml).toString();

        // Newlines become <br> first because Html.fromHtml treats a plain newline as whitespace;
        // the text is then shown from its first "<p>" on, or whole if it has none.
        String detailsHtml = details.replace("\n", "<br>");
        // For example, "Intro\nBody<p>More" becomes "Intro<br>Body<p>More"; "<p>" sits at index
        // 13, so only "<p>More" is shown.
        String body = detailsHtml.substring(Math.max(0, detailsHtml.indexOf("<p>")));
        t3.setText(Html.fromHtml(body));

        // Picasso loads the image off the main thread and sets it into img when it is ready.
        Picasso.get().load(imageUrl).into(img);

        t1.setText(Html.fromHtml(title));


        if (pubDate != null) {
            // The input pattern expects two spaces between date and time. The output gives the
            // weekday, the day-month-two-digit year, and 12-hour time with AM/PM.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, dd-MM-yy | hh:mm a");
            // Both formats use GMT, so the clock time is shown as parsed, with no shift to the
            // device's zone.
            inputFormat.setTimeZone(TimeZone.GMT_ZONE);
            outputFormat.setTimeZone(TimeZone.GMT_ZONE);
            try {
                Date date = inputFormat.parse(pubDateText);
                String shownDate = outputFormat.format(date);
                t2.setText(source + " " + shownDate);

            } catch (ParseException e) {
                // When the date does not fit the pattern, t2 keeps whatever text the layout gave
                // it, and the source is not shown either.
                e.printStackTrace();
            }
        }

        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The generic share sends only source_url as text, and the chooser lists every app
                // that accepts plain text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share this page");
                intent.putExtra(Intent.EXTRA_TEXT, source_url);
                startActivity(Intent.createChooser(intent, "Share via"));
            }

        });

        linkdinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // setPackage limits the send to one app; the same pattern repeats for the next
                // three buttons with other package names.
                intent.setPackage("com.linkedin.android");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share this page");
                intent.putExtra(Intent.EXTRA_TEXT, source_url);
                startActivity(Intent.createChooser(intent, "Share via"));

            }

        });

        facebookbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.facebook.orca");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share this page");
                intent.putExtra(Intent.EXTRA_TEXT, source_url);
                startActivity(Intent.createChooser(intent, "Share via"));

            }

        });

        twitterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.twitter.android");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share this page");
                intent.putExtra(Intent.EXTRA_TEXT, source_url);
                startActivity(Intent.createChooser(intent, "Share via"));

            }
        });

        whatsappbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share this page");
                intent.putExtra(Intent.EXTRA_TEXT, source_url);
                startActivity(Intent.createChooser(intent, "Share via"));

            }
        });

        // SaveLang supplies the saved language as a name. Only "English" and "Hindi" map to a
        // speech locale, and the button is made visible only for those two.
        saveLang = new SaveLang(NewsPlay.this);

        String language = saveLang.getLang();

        if ("English".equals(language)) {

            txtspeach.setVisibility(View.VISIBLE);

            lang_code="en-IN";

        }
        if ("Hindi".equals(language)) {

            txtspeach.setVisibility(View.VISIBLE);

            lang_code="hi-IN";

        }

        if(lang_code !=null){

            // Engine setup is asynchronous: the language is applied in onInit, and only when it
            // did not report ERROR.
            ts1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        ts1.setLanguage(Locale.forLanguageTag(  lang_code));
                    }
                }
            });

            txtspeach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String toSpeak = t3.getText().toString();
                    // Speaks the body as shown, with tags already stripped. QUEUE_ADD appends, so
                    // each tap queues the full text again after whatever is playing.
                    ts1.speak(toSpeak, TextToSpeech.QUEUE_ADD, null);

                }
            });
        }
    }
    @Override
    public void onPause(){
        // ts1 is null when no language code was set; otherwise speech is stopped on every pause,
        // and the engine is kept for the read-aloud button after a resume.
        if(ts1 !=null){
            ts1.stop();
        }

        super.onPause();
    }

    @Override
    public void onDestroy(){
        // The engine is released with the activity.
        if(ts1 !=null){
            ts1.shutdown();
        }

        super.onDestroy();
    }

}
