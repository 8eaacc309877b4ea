/*
 * List of saved translations built in code. ArrayAdapter shows each History through its toString,
 * so input, output and direction each take one line of a row.
 */
package com.norlania.urduenglishtranslator.history.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norlania.urduenglishtranslator.baseclass.BaseActivity;
import com.norlania.urduenglishtranslator.history.database.AppDatabase;

/**
 * The translations NewTranslator saved, newest first: input, output and direction.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listHistory = new ListView(this);
        listHistory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new AppDatabase(this).getAllHistory()));
        setContentView(listHistory);
    }
}
