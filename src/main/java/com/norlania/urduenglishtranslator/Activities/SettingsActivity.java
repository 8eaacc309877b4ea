/*
 * Speed dialog whose two settings are saved in different ways. The skip checkbox writes to TinyDB
 * as soon as it changes. The chosen rate is held locally and written only by Save. Cancel and the
 * cross close without writing the rate, but any checkbox change has already been stored.
 */
package com.norlania.urduenglishtranslator.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.norlania.urduenglishtranslator.R;
import com.norlania.urduenglishtranslator.baseclass.BaseActivity;
import com.norlania.urduenglishtranslator.utils.Constants;
import com.norlania.urduenglishtranslator.utils.TinyDB;

/**
 * The speech settings that the speak buttons read: the rate, with the choices of
 * NewTranslator.generalSpeechRate, and whether the speed dialog is skipped.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speed_control);
        final TinyDB tinyDB = new TinyDB(this);
        // One-element array so the anonymous listeners can change the value; it stays 0.5 when no
        // radio button is changed before Save.
        final float[] rate = {0.5f};

        RadioGroup radioGroup = findViewById(R.id.radioGroup1);
        // radio0 gives 0.4, radio1 gives 0.7 and radio2 gives 0.0; any other id leaves the rate as
        // it was.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio0) {
                    rate[0] = 0.4f;
                }
                if (checkedId == R.id.radio1) {
                    rate[0] = 0.7f;
                }
                if (checkedId == R.id.radio2) {
                    rate[0] = 0.0f;
                }
            }
        });

        CheckBox checkBox = findViewById(R.id.checkBox);
        // Starts from the stored flag, which is false when it was never written, so the box shows
        // the last choice.
        checkBox.setChecked(tinyDB.getBoolean(Constants.speechControl, false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tinyDB.putBoolean(Constants.speechControl, isChecked);
            }
        });

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.buttonCancel).setOnClickListener(close);
        findViewById(R.id.imageIconCross).setOnClickListener(close);
        findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes whatever rate the radio group last set, so opening the dialog and saving
                // without a pick stores 0.5.
                tinyDB.putFloat(Constants.speechRate, rate[0]);
                finish();
            }
        });
    }
}
