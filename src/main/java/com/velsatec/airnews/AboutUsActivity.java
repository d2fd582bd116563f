/*
 * Shows a fixed About page. onCreate inflates the layout, makes the back button close the activity
 * and passes the activity's content root to showAbout. showAbout fills the heading and info
 * TextViews with fixed text and fills the website view from a string resource. Because showAbout
 * is static and takes any root view, another screen whose layout has the same view IDs can reuse
 * it.
 */
package com.velsatec.airnews;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUsActivity extends AppCompatActivity {

    TextView prasarBharati, prasarBharatiInfo,
            air, airInfo,
            dd, ddInfo,
                    website;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // android.R.id.content is the activity's content container, so showAbout's lookups search
        // this activity's layout.
        showAbout(findViewById(android.R.id.content));
    }

    /** Sets the about texts into root's views; the hub's About page shows the same. */
    public static void showAbout(View root) {
        // Locals looked up under root, separate from the fields of the same names. A layout that
        // lacks one of these IDs yields null, and the matching setText call then throws a
        // NullPointerException.
        TextView prasarBharati = root.findViewById(R.id.prasarBharati), prasarBharatiInfo = root.findViewById(R.id.prasarBharatiInfo),
                air = root.findViewById(R.id.air), airInfo = root.findViewById(R.id.airInfo),
                dd = root.findViewById(R.id.dd), ddInfo = root.findViewById(R.id.ddInfo),
                website = root.findViewById(R.id.website);

        prasarBharati.setText("Prasar Bharati");
        prasarBharatiInfo.setText("Prasar Bharati is a statutory autonomous body established under the Prasar Bharati Act and came into existence on 23.11.1997. It is the Public Service Broadcaster of the country. The objectives of public service broadcasting are achieved in terms of Prasar Bharati Act through All India Radio and Doordarshan, which earlier were working as media units under the Ministry of I&B and since the above said date became constituents of Prasar Bharati.");

        air.setText("All India Radio");
        airInfo.setText("All India Radio, India’s Public Service Broadcaster, is the radio vertical of Prasar Bharati and has been serving to inform, educate and entertain its audiences since its inception, living up to its motto – ‘Bahujan Hitaya : Bahujan Sukhaya’. One of the largest broadcasting organisations in the world in terms of the number of languages of broadcast and the spectrum of socio-economic and cultural diversity it serves.");

        dd.setText("Doordarshan");
        ddInfo.setText("Doordarshan is India's Public Service Television network, the TV vertical of Prasar Bharati. It is one of the largest broadcasting organisations in the world in terms of the studios and transmitters. Doordarshan has started replacing its analogue transmitters to digital transmitters, which will allow up to 8 channels to be carried from a single transmitter. Doordarshan has a three tier programme services – National, Regional and Local.");

        website.setText(R.string.visit_us);
        // LinkMovementMethod makes any link spans in the visit_us text respond to taps; plain text
        // without spans is unaffected.
        website.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        // Records the screen view on every resume, including each return from another screen.
        MyApplication.Companion.getInstance().trackScreenView("About Us Screen");
        super.onResume();
    }
}
