/*
 * Full-screen reader built in code without a layout: one TextView inside a ScrollView, so text
 * longer than the screen can scroll.
 */
package com.norlania.urduenglishtranslator.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlania.urduenglishtranslator.baseclass.BaseActivity;

/**
 * Shows the extra LONG_STRING in large type, right to left when MY_BOOLEAN says it is Urdu.
 */
public class ZoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvZoom = new TextView(this);
        // The size is in scaled pixels, the default unit of setTextSize; the padding is in plain
        // pixels.
        tvZoom.setTextSize(40);
        tvZoom.setPadding(32, 32, 32, 32);
        tvZoom.setText(getIntent().getStringExtra("LONG_STRING"));
        // Without the extra, the default false keeps the usual text direction.
        if (getIntent().getBooleanExtra("MY_BOOLEAN", false)) {
            tvZoom.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(tvZoom);
        setContentView(scrollView);
    }
}
