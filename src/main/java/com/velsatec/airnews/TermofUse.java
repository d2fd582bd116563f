/*
 * Displays a fixed terms-of-use text in a scrollable TextView, with a back icon that acts like the
 * system Back action. The text is built in code from string literals, so changing the terms means
 * editing this file rather than a resource.
 */
package com.velsatec.airnews;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TermofUse extends AppCompatActivity {
    ImageView back;
    TextView termofuse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate but before setContentView, so the views inflated below pick
        // up mainTheme.
        setTheme(R.style.mainTheme);
        // Inflate the layout defined in the XML
        setContentView(R.layout.termof_use_activity);
        back=findViewById(R.id.termsback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the activity's default back handling, which finishes this screen
                // when nothing else intercepts Back.
                onBackPressed();
            }
        });
        termofuse = findViewById(R.id.termText);
        // The six paragraphs are joined by pairs of newlines, giving a blank line between them;
        // some separators and paragraph openings contain a space, so the third and sixth
        // paragraphs render with a leading space.
        termofuse.setText("Prasar Bharati is the owner of this app and use of this app is provided subject to the following terms and conditions, and you are deemed to have read and accepted and agreed to be bound by this disclaimer. Please read these terms and conditions carefully as access and use of this site constitute acceptance of these terms & conditions. " +"\n \n"+
                "The contents, news, information, art work, text, video, audio, or picture (collectively \"materials\") content on our app are protected by the copyrights laws. You may only access and use the material for personal or educational purposes. Any alteration/modification either in whole or in part or usage of the materials for other than educational and personal purposes, violates the copyrights laws. You may not modify/alter for any purpose without Prasar Bharati's written consent any material on this app. Except as provided below, you may not reproduce, republish, post, transmit or distribute any material on this app." +"\n\n"+
                        " You may print materials on the app for personal or educational purposes only, and you must include, any copyright notes, originally included with the materials in all copies. Any computer software downloaded or otherwise available from our website/ app is licensed subject to the term of the applicable license agreement." +"\n\n"+
                "The materials included in this app have been compiled by Prasar Bharati from a variety of sources and are subject to change without any further notice." +"\n\n"+
                "The information provided by Prasar Bharati on this app is for general informational purposes only. All information on the app is provided in good faith, however we make no representation or warranty of any kind, express or implied, regarding the accuracy, adequacy, validity, reliability, availability or completeness of any information on the app."+" \n\n"+
                " Under no circumstance shall we have any liability to you for any loss or damage of any kind incurred as a result of the use of the app or reliance on any information provided here. Your use of the app and your reliance on any information on the app is solely at your own risk."
        );

        // Make the TextView scrollable
        termofuse.setMovementMethod(new ScrollingMovementMethod());
    }
}
