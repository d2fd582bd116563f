/*
 * Displays a fixed terms-of-use heading and body text. onCreate wires the back button to close the
 * screen, then fills its own layout through showTerms. showTerms is static and needs only a root
 * view, so any screen whose layout contains the terms and termsInfo text views can show the same
 * text.
 */
package com.velsatec.airnews;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TermsActivity extends AppCompatActivity {

    TextView terms, termsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Qualified with TermsActivity.this because the call sits inside the anonymous
                // listener; it closes this screen and returns to the previous one.
                TermsActivity.this.finish();
            }
        });

        // android.R.id.content is the container that holds the inflated activity_terms layout, so
        // showTerms finds both text views under it.
        showTerms(findViewById(android.R.id.content));
    }

    /** Sets the heading and body into root's views; the hub's Terms page shows the same. */
    public static void showTerms(View root) {
        // root must contain views with the ids terms and termsInfo; both are looked up again on
        // every call.
        TextView terms = root.findViewById(R.id.terms), termsInfo = root.findViewById(R.id.termsInfo);

        terms.setText("Terms Of Use");
        // The whole body is one string, and paragraphs are separated by pairs of newline
        // characters inside it.
        termsInfo.setText("Prasar Bharati is the owner of this app and use of this app is provided subject to the following terms and conditions, and you are deemed to have read and accepted and agreed to be bound by this disclaimer. Please read these terms and conditions carefully as access and use of this site constitute acceptance of these terms & conditions. \n" +
                " \n" +
                "The contents, news, information, art work, text, video, audio, or picture (collectively \"materials\") content on our app are protected by the copyrights laws. You may only access and use the material for personal or educational purposes. Any alteration/modification either in whole or in part or usage of the materials for other than educational and personal purposes, violates the copyrights laws. You may not modify/alter for any purpose without Prasar Bharati's written consent any material on this app. Except as provided below, you may not reproduce, republish, post, transmit or distribute any material on this app.\n\n" +
                " You may print materials on the app for personal or educational purposes only, and you must include, any copyright notes, originally included with the materials in all copies. Any computer software downloaded or otherwise available from our website/ app is licensed subject to the term of the applicable license agreement.\n\n" +
                "The materials included in this app have been compiled by Prasar Bharati from a variety of sources and are subject to change without any further notice.\n\n" +
                "The information provided by Prasar Bharati on this app is for general informational purposes only. All information on the app is provided in good faith, however we make no representation or warranty of any kind, express or implied, regarding the accuracy, adequacy, validity, reliability, availability or completeness of any information on the app. \n\n" +
                " Under no circumstance shall we have any liability to you for any loss or damage of any kind incurred as a result of the use of the app or reliance on any information provided here. Your use of the app and your reliance on any information on the app is solely at your own risk.");
    }
}
