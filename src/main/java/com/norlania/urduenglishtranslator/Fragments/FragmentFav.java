/*
 * List screen over the favourites in HelperCountryTable, built in code without a layout. It reads
 * all favourites once, when the view is made, and shows each one as input above output. A tap
 * posts a MessageEvent and pops the back stack. onDestroyView then hides the shared container.
 */
package com.norlania.urduenglishtranslator.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.norlania.urduenglishtranslator.Activities.NewTranslator;
import com.norlania.urduenglishtranslator.DataBase.HelperCountryTable;
import com.norlania.urduenglishtranslator.Model.ModelSearches;
import com.norlania.urduenglishtranslator.utils.Constants;
import com.norlania.urduenglishtranslator.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved favourites, shown in NewTranslator.flContainer. Picking one hands "input:output" to
 * NewTranslator through EventBus and closes the list.
 */
public class FragmentFav extends Fragment {

    public static FragmentFav newInstance() {
        return new FragmentFav();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept final so the click handler can index it; rows is built in the same order, so a list
        // position picks the matching favourite.
        final List<ModelSearches> favourites = new HelperCountryTable(requireContext()).getAllFav();
        List<String> rows = new ArrayList<>();
        for (ModelSearches searches : favourites) {
            rows.add(searches.getKeyWord() + "\n" + searches.getResult());
        }
        ListView listFav = new ListView(requireContext());
        listFav.setBackgroundColor(Color.WHITE);
        listFav.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        listFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelSearches searches = favourites.get(position);
                // The Constants.FragmentFav key lets the subscriber tell this event apart;
                // statusChanged is always true here.
                EventBus.getDefault().post(new MessageEvent(Constants.FragmentFav, true,
                        searches.getKeyWord() + ":" + searches.getResult()));
                // The fragment manager runs this pop after the click handler returns, not at once.
                getParentFragmentManager().popBackStack();
            }
        });
        return listFav;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hidden again, so the star can open the list once more.
        NewTranslator.flContainer.setVisibility(View.GONE);
    }
}
