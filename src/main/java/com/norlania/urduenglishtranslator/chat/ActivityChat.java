/*
 * Runs a two-way spoken translation chat between Urdu and English and keeps its history in a local
 * database. A voice button launches the speech recogniser, and onActivityResult puts the top
 * hypothesis into spokenText. From there a send method and a task method, which swaps the settings
 * icon for a spinner, hand it to one of the two translate methods. Each translate method checks
 * connectivity and its in-memory cache for that direction, otherwise asks LingvanexApi. It then
 * ends in a Dismiss method that either appends, saves and speaks a ModelChat row or only restores
 * the icon. spokenText, translatedTXT and tts are shared across these callbacks.
 */
package com.norlania.urduenglishtranslator.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.norlania.urduenglishtranslator.Activities.SettingsActivity;
import com.norlania.urduenglishtranslator.DataBase.HelperCountryTable;
import com.norlania.urduenglishtranslator.Model.ModelChat;
import com.norlania.urduenglishtranslator.R;
import com.norlania.urduenglishtranslator.api.LingvanexApi;
import com.norlania.urduenglishtranslator.api.TranslationCallback;
import com.norlania.urduenglishtranslator.baseclass.BaseActivity;
import com.norlania.urduenglishtranslator.chat.adapter.ChatAdapter;
import com.norlania.urduenglishtranslator.utils.Constants;
import com.norlania.urduenglishtranslator.utils.TinyDB;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Screen state lives in fields rather than being passed along, because recognition results,
 * network replies and text-to-speech start-up each arrive in separate callbacks.
 */
public class ActivityChat extends BaseActivity {
    private RecyclerView chatList;
    List<ModelChat> list;
    public ChatAdapter adapter;
    private HelperCountryTable db;
    private LinearLayout blank;
    private ImageView ivUrduVoice;
    private ImageView ivEnglishVoice;
    private LinearLayout llToolbar;
    private TextView tvTitle;
    private ImageButton ibBack;
    private ImageView ivCircularLogo;
    private ImageView ivSettings;
    public ProgressBar pbProgressBar, pbTranslate;
    private MaxAdView maxAdView;
    private static final int SPEECH_REQUEST_CODE_ENGLISH = 1000;
    private static final int SPEECH_REQUEST_CODE_URDU = 2000;
    /**
     * Holds the last recognised phrase. The Dismiss methods read it when they run, so it must
     * still be the phrase that was translated; it becomes the stored keyword of the new row.
     */
    public String spokenText;
    /**
     * Only the most recently created engine is kept here. speakUrdu and speakEnglish shut down the
     * previous one before replacing it.
     */
    public TextToSpeech tts;
    public TinyDB tinyDB;
    private static final String URL_PREFIX_DEFAULT = "";
    private HashMap<String, String> offlineMapToUrdu = new HashMap<String, String>();
    private HashMap<String, String> offlineMapToEnglish = new HashMap<String, String>();
    private HashMap<String, String> offlineMapToTurkish;
    /**
     * Latest reply text. Each translate method clears it before a lookup, and the network callback
     * or the cache hit fills it before the matching Dismiss method reads it.
     */
    private String translatedTXT = "";
    private String translatedLANGUAGE = "";
    int typ = 0;

    /**
     * Cache of en_GB to ur_PK replies, keyed by the exact recognised English text; init replaces
     * it with an empty map.
     */
    private HashMap<String, String> transMapEnglish = new HashMap<String, String>();
    private HashMap<String, String> transMapUrdu = new HashMap<String, String>();
    HashMap<String, String>transMapFilip=new HashMap<String,String>();
    private Boolean translated = false;

    private Boolean isUrdu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_interface_chat_view);

            // init must run first: it builds db, which getAllChat needs below, and finds the views
            // that clickListeners attaches to.
            init();
            clickListeners();
            try {
                // Replaces the empty list from init with the stored history. The Dismiss methods
                // later append to this same field and notify the adapter by index.
                list = db.getAllChat();
                if (list.size() > 0) {
                    chatList.setVisibility(View.VISIBLE);
                    blank.setVisibility(View.GONE);
                    // The banner is only requested when there is history to show; with an empty
                    // history the blank placeholder is shown instead and no banner loads here.
                    loadBannerAds();
                } else {
                    chatList.setVisibility(View.GONE);
                    blank.setVisibility(View.VISIBLE);
                }

                Log.e("List Size", " " + list.size());
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                chatList.setLayoutManager(layoutManager);

                adapter = new ChatAdapter(list, this);
                chatList.setAdapter(adapter);

                if (list.size() != 0) {
                    // With 5 saved rows this scrolls to index 4, the newest entry; the size check
                    // keeps an empty history from scrolling to -1.
                    chatList.smoothScrollToPosition(list.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


    }

    @Override
    protected void onDestroy() {
        // The engine of the last spoken reply is released with the screen.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Resets transMapEnglish and the offline maps. transMapUrdu is created only by its field
     * initialiser.
     */
    public void init() {
        db = new HelperCountryTable(getApplicationContext());
        list = new ArrayList<>();
        tinyDB = new TinyDB(ActivityChat.this);

        ibBack = findViewById(R.id.ibBack);
        tvTitle = findViewById(R.id.tvTitle);
        chatList = findViewById(R.id.listFavorite);
        blank = findViewById(R.id.blank);

        ivUrduVoice = findViewById(R.id.ib_spanish_voice);
        ivEnglishVoice = findViewById(R.id.ib_english_voice);

        ivCircularLogo = findViewById(R.id.ivCircularLogo);
        ivSettings = findViewById(R.id.ivSettings);
        pbProgressBar = findViewById(R.id.pbProgressBar);
        pbTranslate = findViewById(R.id.pbTranslate);


        // Starts with the spinner hidden and the settings icon shown; the task methods swap the
        // two while a translation is pending.
        pbTranslate.setVisibility(View.GONE);
        ivSettings.setVisibility(View.VISIBLE);
        transMapEnglish = new HashMap<>();

        offlineMapToUrdu = new HashMap<>();
        offlineMapToEnglish = new HashMap<>();
        offlineMapToTurkish = new HashMap<>();



    }

    public void clickListeners() {

        // As the code routes it, this button recognises English. sendTranslationRequestUrdu
        // then translates en_GB to ur_PK, and the reply is shown on the "right" side and spoken in
        // Urdu.
        ivUrduVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySpeechRecognizerEnglish();
            }
        });

        // This button recognises Urdu (ur-PK). The reply goes through urduTranslate from ur_PK to
        // en_GB, is shown on the "left" side and is spoken with an English voice.
        ivEnglishVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySpeechRecognizerUrdu();

            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Closes this screen and returns to whatever activity started it.
                finish();
            }
        });

        ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ActivityChat.this, SettingsActivity.class));
            }
        });


    }


    private void loadBannerAds() {

        try {
            maxAdView = findViewById(R.id.applovin_banner);

            // Only onAdLoaded changes the UI. A failed load leaves the banner as the layout
            // declares it, and a missing view throws into the catch below, where it is only
            // printed.
            maxAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    maxAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }


            });

            // The listener is set before this call so the loaded callback cannot be missed.
            maxAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public int getImage(String imageName) {

        // Looks up a drawable by its resource name at runtime. getIdentifier returns 0 when no
        // drawable has that name, so a caller must check for 0 before using the id.
        return this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
    }

    private void displaySpeechRecognizerEnglish() {

        // The free-form model suits open speech rather than short commands. The transcript comes
        // back in onActivityResult under request code 1000.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak something...");
        // Start the activity, the intent will be populated with the speech text
        try {

            // When no installed app handles ACTION_RECOGNIZE_SPEECH the launch throws, only the
            // toast is shown and no translation starts.
            startActivityForResult(intent, SPEECH_REQUEST_CODE_ENGLISH);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(this,
                    "Google Speech Recognition is not supported",
                    Toast.LENGTH_SHORT).show();
        }

    }

    private void displaySpeechRecognizerUrdu() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for Urdu as spoken in Pakistan by its language tag; the transcript returns under
        // request code 2000.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "کچھ بھی بولیں...");
        // Start the activity, the intent will be populated with the speech text
        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE_URDU);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Google Speech Recognition is not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // This callback is invoked when the Speech Recognizer returns.
    // This is where you process the intent and extract the speech text from the intent.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code selects a direction. ENGLISH (1000) leads to the en_GB to ur_PK path,
        // and URDU (2000) leads to ur_PK to en_GB.
        if (requestCode == SPEECH_REQUEST_CODE_ENGLISH) {
            if (resultCode == RESULT_OK) {

                spokenText = "";
                List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // The recogniser lists hypotheses best first, so index 0 is the most likely
                // transcript and the others are ignored.
                spokenText = results.get(0);

                Log.e("Prediction Array", " " + spokenText + " " + results.size() + " " + data.getDataString());

                // Empty text stops here before any spinner change is made.
                if (!spokenText.equalsIgnoreCase("")) {
                    sendTranslationRequestUrdu();
                }
            } else {
                // Any non-OK result, such as the user cancelling the prompt, ends with this toast
                // and no request.
                Toast.makeText(ActivityChat.this, "Result Failed", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == SPEECH_REQUEST_CODE_URDU) {
            if (resultCode == RESULT_OK) {

                spokenText = "";
                List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                spokenText = results.get(0);

                Log.e("Prediction Spanish", " " + spokenText + " " + results.size() + " " + data.getDataString());

                if (!spokenText.equalsIgnoreCase("")) {
                    // Urdu speech goes to the ur_PK to en_GB path, through englishTask and
                    // urduTranslate.
                    sendTranslationRequestEnglish();
                }
            } else {
                Toast.makeText(ActivityChat.this, "Result Failed", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * position is the index in list and id is the database key; both must refer to the same
     * entry. The full refresh after the removal rebinds the remaining rows so their positions
     * match the shorter list.
     */
    public void deleteItem(int position, int id) {
        try {
            // Removing from the list first means a bad position throws before the database row is
            // touched. The exception is only printed, so the list, the database and the adapter
            // are all left unchanged.
            list.remove(position);
            db.deleteChat(id);
            adapter.notifyItemRemoved(position);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendTranslationRequestEnglish() {

        // Repeats the caller's check for direct callers: empty text gets the empty_msg toast and
        // no spinner is shown.
        if (spokenText.equals("")) {
            Toast.makeText(ActivityChat.this, R.string.empty_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            englishTask();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void englishTask() {

        // The spinner replaces the settings icon until a Dismiss method restores it. The success,
        // error, cached and offline paths of urduTranslate each call one.
        pbTranslate.setVisibility(View.VISIBLE);
        ivSettings.setVisibility(View.GONE);
        try {
            urduTranslate();

        } catch (Exception e) {
        }
    }

    /**
     * Finishes the ur_PK to en_GB path with a reply. The body is posted with runOnUiThread because
     * it may be called from the translation callback, whose thread is not fixed here, and views
     * may only be changed on the main thread.
     */
    public void DismissEnglishOne() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    pbTranslate.setVisibility(View.GONE);
                    ivSettings.setVisibility(View.VISIBLE);

                    // The regex matches a literal backslash followed by n. A reply holding the six
                    // characters a\nb\nc becomes three lines a, b and c.
                    translatedTXT =  translatedTXT.replaceAll("\\\\n", "\n");

                    Log.e("Pos Trans English", " " + translatedTXT);
                    ModelChat modelChat = new ModelChat();
                    modelChat.setKeyWord(spokenText);
                    modelChat.setResult(translatedTXT);
                    // "left" marks replies to Urdu speech; DismissUrduOne marks its rows "right".
                    modelChat.setSide("left");
                    // The entry is appended before notifyItemInserted so the index matches. With 3
                    // rows, the new one lands at index 3, which equals size minus 1.
                    list.add(modelChat);

                    // The list may still be hidden if the history was empty when the screen
                    // opened.
                    chatList.setVisibility(View.VISIBLE);
                    // Saving after the add lets addToDataBase set the row id on the same object
                    // that the list holds.
                    addToDataBase(modelChat);

                    adapter.notifyItemInserted(list.size() - 1);
                    chatList.smoothScrollToPosition(list.size() - 1);
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                    // At zero media volume the reply is not spoken. ADJUST_SAME leaves the level
                    // unchanged, and FLAG_SHOW_UI only brings up the volume panel so the user can
                    // raise it.
                    if (volume == 0) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);

                    } else {
                        speakEnglish(translatedTXT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Error and offline ending: it only restores the settings icon. No row is added, so the list
     * and the database stay as they were.
     */
    public void DismissEnglishTwo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    pbTranslate.setVisibility(View.GONE);
                    ivSettings.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendTranslationRequestUrdu() {

        // Same guard as sendTranslationRequestEnglish, for the en_GB to ur_PK path.
        if (spokenText.equals("")) {
            Toast.makeText(ActivityChat.this, R.string.empty_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            urduTask();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void urduTask() {

        // Same spinner swap as englishTask; each outcome of englishTranslate calls a
        // DismissUrdu method.
        pbTranslate.setVisibility(View.VISIBLE);
        ivSettings.setVisibility(View.GONE);
        try {

            englishTranslate();
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of DismissEnglishOne for the en_GB to ur_PK path: the entry is marked "right" and
     * read aloud with the Urdu voice.
     */
    public void DismissUrduOne() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    pbTranslate.setVisibility(View.GONE);
                    ivSettings.setVisibility(View.VISIBLE);

                    translatedTXT = translatedTXT.replaceAll("\\\\n", "\n");

                    Log.e("Pos Tranlation", " " + translatedTXT);
                    ModelChat modelChat = new ModelChat();
                    modelChat.setKeyWord(spokenText);
                    modelChat.setResult(translatedTXT);
                    modelChat.setSide("right");
                    list.add(modelChat);

                    chatList.setVisibility(View.VISIBLE);
                    addToDataBase(modelChat);
                    adapter.notifyItemInserted(list.size() - 1);
                    chatList.smoothScrollToPosition(list.size() - 1);
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                    if (volume == 0) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                    } else {
                        speakUrdu(translatedTXT);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Restores the icon after an offline or error outcome of englishTranslate, leaving the list
     * untouched.
     */
    public void DismissUrduTwo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    pbTranslate.setVisibility(View.GONE);
                    ivSettings.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posted to the main thread so the error callbacks of the translate methods can call it
     * whatever thread they run on.
     */
    public void showToast(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityChat.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*add to db*/

    public void addToDataBase(ModelChat chat) {

        // The skip test reads the shared fields, not chat. A row is saved unless both are empty,
        // so a reply of "" to a non-empty phrase is still stored.
        if (translatedTXT.equals("") && spokenText.equals("")) {

        } else {
            try {

                // A separate copy is escaped for storage, so the entry shown in the list keeps its
                // original text.
                ModelChat modelChat = new ModelChat();

                // Quotes and commas are escaped before storing
                String key = chat.getKeyWord();

                // Apostrophes are replaced before commas. "it's ok, go" becomes "it+-+s ok, go"
                // and then "it+-+s ok+--+ go".
                if (key.contains("'")) {
                    key = key.replaceAll("'", "+-+");
                }
                if (key.contains(",")) {
                    key = key.replaceAll(",", "+--+");
                }

                modelChat.setKeyWord(key);

                String result = chat.getResult();

                if (result.contains("'")) {
                    result = result.replaceAll("'", "+-+");
                }

                if (result.contains(",")) {
                    result = result.replaceAll(",", "+--+");
                }

                modelChat.setResult(result);
                modelChat.setSide(chat.getSide());

                // The list entry takes the new row id, so deleteItem can find its row.
                Long res = db.createChat(modelChat);
                // A returned id of 0 is not copied, so the entry keeps the id it already had.
                if (res != 0) {
                    chat.setId(res.intValue());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Translates spokenText from ur_PK to en_GB. A reply or a cache hit ends in DismissEnglishOne;
     * no network or an API error ends in DismissEnglishTwo plus a toast.
     */
    public void urduTranslate() throws Exception {

        String inputTextString = spokenText;
        translatedTXT = "";
        typ = 0;
        Log.i("TRANSLATE", inputTextString);
        String sourceLanguage = "ur_PK";
        String targetLanguage = "en_GB";

        // The connectivity check comes first, so without Wi-Fi or mobile data even a cached phrase
        // ends with the error toast.
        if (haveNetworkConnection()) {
            // transMapUrdu holds ur_PK to en_GB replies, keyed by the exact spoken text. Only
            // non-empty replies are cached, so an empty reply is requested again next time. The
            // cache lasts only as long as this activity instance.
            if (!transMapUrdu.containsKey(inputTextString)) {

                new LingvanexApi().translateText(inputTextString, sourceLanguage, targetLanguage, new TranslationCallback() {
                    @Override
                    public void onTranslationResult(String translatedText) {
                        Log.i("TRANSLATE", translatedText);
                        translatedTXT = translatedText;

                        // An empty reply is neither cached nor sets translated. It still reaches
                        // DismissEnglishOne, which adds and stores a row and, at non-zero volume,
                        // speaks the fixed fallback text.
                        if (translatedText.length() > 0) {
                            transMapUrdu.put(inputTextString, translatedText);
                        }
                        if (translatedText.length() > 0) {
                            translated = true;
                        }

                        DismissEnglishOne();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // The spinner is restored before the toast; the message text comes from
                        // the API callback.
                        DismissEnglishTwo();
                        showToast(errorMessage);
                    }
                });


            } else if (transMapUrdu.containsKey(inputTextString)) {

                Log.i("Trans: ", "Cache");
                // A hit reuses the stored reply with no request. DismissEnglishOne runs at once on
                // the calling thread, which on the speech path is the main thread running
                // onActivityResult.
                translatedTXT = transMapUrdu.get(inputTextString);
                if (translatedTXT.length() > 0) {
                    translated = true;
                }
                typ = 4;
                DismissEnglishOne();
            }


        } else {
            DismissEnglishTwo();
            showToast("Internet Error : Please Check Your Internet");
        }
    }

    /**
     * Mirror of urduTranslate for en_GB to ur_PK. It caches in transMapEnglish and ends in the
     * DismissUrdu methods.
     */
    public void englishTranslate() throws Exception {

        // A local, so the callback caches the reply under the phrase it was requested for.
        final String inputTextString = spokenText;
        translatedTXT = "";
        typ = 0;
        Log.i("TRANSLATE", inputTextString);
        String sourceLanguage = "en_GB";
        String targetLanguage = "ur_PK";

        if (haveNetworkConnection()) {
            if (!transMapEnglish.containsKey(inputTextString)) {
                Log.i("TRANSLATELOG", "MYTRANSLATE START");
                Log.i("TRANSLATELOG", "MYTRANSLATE RESULT: " + translatedTXT);

                new LingvanexApi().translateText(inputTextString, sourceLanguage, targetLanguage, new TranslationCallback() {
                    @Override
                    public void onTranslationResult(String translatedText) {
                        Log.i("TRANSLATE", translatedText);
                        translatedTXT = translatedText;

                        if (translatedText.length() > 0) {
                            transMapEnglish.put(inputTextString, translatedTXT);
                        }
                        if (translatedText.length() > 0) {
                            translated = true;
                        }

                        DismissUrduOne();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        DismissUrduTwo();
                        showToast(errorMessage);
                    }
                });

                // This line runs straight after the request is handed off. For DismissUrduOne
                // to see the reply, translateText must set translatedTXT in its callback after
                // this point.
                translatedTXT = "";
                typ = 5;
            } else if (transMapEnglish.containsKey(inputTextString)) {

                Log.i("Trans: ", "Cache");
                // Only non-empty replies are ever put in this map, so a hit here always finds text
                // and sets translated.
                translatedTXT = transMapEnglish.get(inputTextString);

                if (translatedTXT.length() > 0) {
                    translated = true;
                }
                typ = 4;
                DismissUrduOne();
            }


        } else {
            DismissUrduTwo();
            showToast("Internet Error : Please Check Your Internet");
        }
    }

    /**
     * A blocking form-encoded POST that returns the "result" field of the JSON reply. Android
     * rejects network calls on the main thread, so it has to be called from a background thread.
     */
    public static String requestTranslation(String inputText, String source, String target) {
        String out = "";
        String apiKey = "YOUR_TRANSLATE_API_KEY";
        HttpURLConnection conn = null;
        try {
            // The address is the setting translation.url, with the service's own as default.
            String urlStr = System.getProperty("translation.url", "https://api-b2b.backenster.com/b1/api/v3/translate");
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setRequestProperty("authorization", apiKey);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // With source en_GB, target ur_PK and text "how are you", URLEncoder turns spaces into
            // plus signs, giving from=en_GB&to=ur_PK&text=how+are+you&platform=api.
            String finalStr = "from=" + source + "&to=" + target + "&text=" + URLEncoder.encode(inputText, "UTF-8") + "&platform=api";
            Log.i("API URL", " "+finalStr);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
            writer.write(finalStr);
            writer.flush();
            // Closing the writer completes the request body before the response code is read
            // below.
            writer.close();

            Log.i("TRANSLATELOG", "REQUEST INPUT: " + inputText);
            Log.i("TRANSLATELOG", "REQUEST: [{\n" +
                    "\t\"Text\": \"" + inputText + "\"\n" +
                    "}]");
            Log.i("TRANSLATELOG", "RESPONSE RESULT: " + conn.getResponseCode());
            // Any status other than 200 skips reading, and the method returns out, still "".
            if (conn.getResponseCode() == 200) {
                Log.i("TRANSLATELOG", "RESPONSE RESULT: " + conn.getResponseCode());

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                StringBuffer response = new StringBuffer();
                String responseLine;
                while ((responseLine = reader.readLine()) != null) {
                    response.append(responseLine);
                }
                reader.close();
                // out is set before parsing. If the body is not JSON with a "result" string, the
                // catch logs the error and the raw body is returned instead.
                out="" + response;
                JSONObject jsonObject=new JSONObject(out);

                Log.e("Results :", " "+jsonObject.getString("result"));

                return jsonObject.getString("result");
            }
        } catch (Exception ex) {
            Log.i("TRANSLATELOG", "REQUEST ERROR: " + ex.getMessage());
        } finally {
            // Runs on every exit, including the early return of the parsed result.
            if (conn != null) conn.disconnect();
        }

        return out;
    }

    public void speakUrdu(String urdu) {
        // A new engine is created for every utterance, and the last one is shut down. setLanguage
        // and speak only work after onInit reports SUCCESS, so both happen inside the listener.
        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(ActivityChat.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
                if (status == TextToSpeech.SUCCESS) {

                    // Pakistani Urdu. If the engine reports missing data or no support, nothing is
                    // spoken and nothing is logged.
                    Locale language = new Locale("ur", "PK");

                    int result = tts.setLanguage(language);
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {

                        // Language data is missing or the language is not supported.

                    } else {
                        ConvertTextToSpeech2(urdu);

                    }
                } else {
                    // Initialization failed.
                }
            }
        });


    }

    public void speakEnglish(String english) {
        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(ActivityChat.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
                if (status == TextToSpeech.SUCCESS) {

                    Locale localeEn;

                    // British English for European SIM countries, US English otherwise
                    if(isEuropeanCountry(ActivityChat.this)){
                        localeEn = new Locale("en", "GB");
                    }
                    else {
                        localeEn = new Locale("en", "US");
                    }

                    int result = tts.setLanguage(localeEn);

                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {

                        // Language data is missing or the language is not supported.
                        Log.e("error", "This Language is not supported");

                    } else {
                        ConvertTextToSpeech2(english);


                    }
                } else {
                    // Initialization failed.
                    Log.e("error", "Initilization Failed!");
                }
            }
        });


    }

    /**
     * Both branches first apply the saved speech rate, defaulting to 0.5, half the normal rate of
     * 1.0, when none is saved. QUEUE_FLUSH drops anything the engine is still saying.
     */
    public void ConvertTextToSpeech2(String tts_message) {

        // A null or empty message speaks a fixed placeholder, so the user still hears that no text
        // came back.
        if (tts_message == null || "".equals(tts_message)) {

            float speechRate = tinyDB.getFloat(Constants.speechRate, 0.5f);
            tts.setSpeechRate(speechRate);

            Log.e("Float Val", "" + speechRate);
            tts.speak("Content not available", TextToSpeech.QUEUE_FLUSH, null);

        } else {

            float speechRate = tinyDB.getFloat(Constants.speechRate, 0.5f);
            tts.setSpeechRate(speechRate);

            Log.e("Float Val", "" + speechRate);

            tts.speak(tts_message, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * Below API 11 only the older text clipboard exists. From API 11 the text is stored as a
     * plain-text ClipData labelled "Copied Text".
     */
    public void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Chooses the English voice from the SIM's country. A SIM code "de" is upper-cased to "DE" and
     * found in the list, giving true; "pk" gives false. Only a null code, a missing telephony
     * service or an exception falls back to the default locale's country.
     */
    public static boolean isEuropeanCountry(Context context) {

        String userCountryCode=null;
        try {

            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                userCountryCode = tm.getSimCountryIso();

            }

            if (userCountryCode == null) {

                userCountryCode=Locale.getDefault().getCountry();

            }


        } catch (Exception e) {

            userCountryCode= Locale.getDefault().getCountry();

        }

        List<String> europeanCountries = Arrays.asList("BE","GR","LT","PT","BG","ES","LU","RO","CZ","FR","HU","SI","DK","HR","MT","SK","DE","IT","NL","FI","EE","CY","AT","SE","IE","LV","PL","GB","CH","NO","IS","LI");




        if(europeanCountries.contains(userCountryCode.toUpperCase())){

            return true;

        }
        else {

            return false;
        }

    }

    /**
     * Counts as connected when any network whose type name is WIFI or MOBILE reports isConnected;
     * other types are not counted. Any exception, such as from a null manager, leaves both flags
     * false and the result false.
     */
    private boolean haveNetworkConnection() {

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfos = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfos) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
        } catch (Exception e) {

        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Loads one native ad into native_ad_layout. The single-element array lets the listener
     * replace the ad it last showed, since a captured local variable cannot be reassigned.
     */
    public void ShowNativeAds(){

        try {
            final MaxAd[] nativeAd = {null};
            FrameLayout nativeAdContainer = findViewById(R.id.native_ad_layout);

            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_NATIVE_AD_UNIT_ID", this);



            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {

                    try {
                        // A later load destroys the previous ad before its view is swapped out, so
                        // only one loaded ad is held at a time.
                        if (nativeAd[0] != null) {
                            nativeAdLoader.destroy(nativeAd[0]);
                        }

                        // Save ad for cleanup.
                        nativeAd[0] = ad;
                        // Clearing the container first keeps exactly one ad view inside it.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(view);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // Native ad load failed

                    nativeAdContainer.setVisibility(View.GONE);
                    Log.e("Native Load", " Failed");
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback
                }
            });

            // Results arrive through the listener set above, which is in place before this call.
            nativeAdLoader.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
