/*
 * Shows a fixed information screen. onCreate sets the theme and layout, then wires the back arrow
 * to the normal back action. It fills three text views with hard-coded paragraphs and a fourth
 * with HTML links that can be tapped.
 */
package com.velsatec.airnews;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity {
  ImageView back;
  TextView pbinfo,ddinfo,radioinfo,webinfo;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is set before setContentView so that the views inflated next pick it up. Views
    // inflated before the theme change would keep the old styling.
    setTheme(R.style.mainTheme);
    setContentView(R.layout.aboutus_activity);
    back=findViewById(R.id.aboutback);
    // No onBackPressed override exists in this activity, so tapping the arrow simply finishes it.
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    pbinfo=findViewById(R.id.pbinfo);
    ddinfo=findViewById(R.id.ddinfo);
    radioinfo=findViewById(R.id.radioifo);
    webinfo=findViewById(R.id.websitetext);


    pbinfo.setText("Prasar Bharati is a statutory autonomous body established under the Prasar Bharati Act and came into existence on 23.11.1997. It is the Public Service Broadcaster of the country. The objectives of public service broadcasting are achieved in terms of Prasar Bharati Act through All India Radio and Doordarshan, which earlier were working as media units under the Ministry of I&B and since the above said date became constituents of Prasar Bharati.");
    ddinfo.setText("Doordarshan is India's Public Service Television network, the TV vertical of Prasar Bharati. It is one of the largest broadcasting organisations in the world in terms of the studios and transmitters. Doordarshan has started replacing its analogue transmitters to digital transmitters, which will allow up to 8 channels to be carried from a single transmitter. Doordarshan has a three tier programme services \u2013 National, Regional and Local.");
    radioinfo.setText("Akashvani, India\u2019s Public Service Broadcaster, is the radio vertical of Prasar Bharati and has been serving to inform, educate and entertain its audiences since its inception, living up to its motto \u2013 \u2018Bahujan Hitaya : Bahujan Sukhaya\u2019. One of the largest broadcasting organisations in the world in terms of the number of languages of broadcast and the spectrum of socio-economic and cultural diversity it serves.");

    // A LinkMovementMethod is what turns taps on link spans into opened URLs. Without it, the
    // anchors below render as links but ignore touches.
    webinfo.setMovementMethod(LinkMovementMethod.getInstance());
    // Html.fromHtml converts each anchor into a URLSpan and each br tag into a line break. The
    // result is three labelled lines, each with its own link.
    webinfo.setText(Html.fromHtml("Visit Us: <a href=\"http://prasarbharati.gov.in\">http://prasarbharati.gov.in</a><br/>Akashvani News <a href=\"https://newsonair.gov.in\">https://newsonair.gov.in</a><br/> DD News <a href=\"https://newsonair.gov.in\">https://newsonair.gov.in</a><br/>"));
  }

}
