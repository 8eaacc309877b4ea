package com.norlania.urduenglishtranslator.baseclass;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norlania.urduenglishtranslator.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Shows the fragment in R.id.container, on the back stack under tag, so back pops it.
     */
    public void animFragIn(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
