/*
 * Announcement screen built from the dialog layout. Both buttons close it, and only the rate
 * button first sends the user to the store. The message and the target are read from TinyDB, so
 * whatever stored those keys decides what appears; an unset key shows as empty text.
 */
package com.norlania.urduenglishtranslator.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlania.urduenglishtranslator.R;
import com.norlania.urduenglishtranslator.baseclass.BaseActivity;
import com.norlania.urduenglishtranslator.utils.Constants;
import com.norlania.urduenglishtranslator.utils.TinyDB;

/**
 * Announces another app: shows Constants.NewAppMessage and opens the store page of
 * Constants.NewVersionUrl, as NewTranslator.newAppAlert does.
 */
public class NewApp extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_app_alert);
        // One store serves two reads: the message is read now, and the package id is read only
        // when the rate button is tapped.
        final TinyDB tinyDB = new TinyDB(this);

        ((TextView) findViewById(R.id.tvAppMsg)).setText(tinyDB.getString(Constants.NewAppMessage));
        findViewById(R.id.tvRemLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvRateNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.NewVersionUrl)));
                startActivity(intent);
                finish();
            }
        });
    }
}
