/*
 * Shows the R.array.phrasebook string array as a scrolling list, one row per entry; the ListView
 * is the whole screen and there is no layout file.
 */
package com.norlania.urduenglishtranslator.phrasebook.main;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norlania.urduenglishtranslator.R;
import com.norlania.urduenglishtranslator.baseclass.BaseActivity;

/**
 * Common English phrases with their Urdu, from R.array.phrasebook.
 */
public class PhraseBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listPhrases = new ListView(this);
        // Each array entry becomes one row, exactly as written.
        listPhrases.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.phrasebook)));
        setContentView(listPhrases);
    }
}
