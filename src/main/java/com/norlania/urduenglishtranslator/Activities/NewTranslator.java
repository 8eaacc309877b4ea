/*
 * Runs the main Urdu–English translation screen: the two direction buttons send the text in
 * etInput either to LingvanexApi or to an in-memory cache for that direction, and the reply
 * reaches tvOutput through a Dismiss method that re-enables the button and records history. Input
 * can also come from speech recognition, from a favourite delivered over EventBus, or from a
 * camera or gallery image that is cropped and then read by ML Kit text recognition. The output can
 * be spoken with TextToSpeech, copied, shared, zoomed or saved as a favourite. TinyDB holds the
 * flags that pick the dialog shown at start, the speech rate, the speed-dialog choice and the
 * back-press sequence, while AppLovin MAX fills the banner and native ad views.
 */
package com.norlania.urduenglishtranslator.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.norlania.urduenglishtranslator.DataBase.HelperCountryTable;
import com.norlania.urduenglishtranslator.Fragments.FragmentFav;
import com.norlania.urduenglishtranslator.Model.ModelSearches;
import com.norlania.urduenglishtranslator.R;
import com.norlania.urduenglishtranslator.api.LingvanexApi;
import com.norlania.urduenglishtranslator.api.TranslationCallback;
import com.norlania.urduenglishtranslator.baseclass.BaseActivity;
import com.norlania.urduenglishtranslator.chat.ActivityChat;
import com.norlania.urduenglishtranslator.history.activity.HistoryActivity;
import com.norlania.urduenglishtranslator.history.database.AppDatabase;
import com.norlania.urduenglishtranslator.history.model.History;
import com.norlania.urduenglishtranslator.phrasebook.main.PhraseBookActivity;
import com.norlania.urduenglishtranslator.utils.Constants;
import com.norlania.urduenglishtranslator.utils.MessageEvent;
import com.norlania.urduenglishtranslator.utils.TinyDB;
import com.norlania.urduenglishtranslator.utils.Util;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All state lives in instance fields shared by the click handlers and the async callbacks.
 * Translation replies reach the views only through runOnUiThread in the Dismiss methods and in
 * showToast, and TextToSpeech work happens in each engine's onInit.
 */
public class NewTranslator extends BaseActivity {

    /**
     * etInput is the source for every translation request, for reading the input aloud, for
     * copying, and for the key of a favourite or history entry.
     */
    private EditText etInput, num_txt, num_txt2;
    private TextView tvOutput, solution_txt, tvSpeakResult;
    private ImageView ibEnglishVoice, ibUrduVoice, ivEnglishFlag, ivShare, ivMic, ivRightArrow, ivLeftArrow, ivUrduFlag, ivShareNew, ivShareFacebook, ivShareWhatsApp, ivCopyInput,
            ivCopyOutput, ivSpeakInput, ivEraseInput, ivEraseOutput, ivAddFavInput, ivZoom, ivHideKeyboard, ivShareTwitter,ivCameraNew, chatIcon;
    private LinearLayout llSpeakResult, llPinYin, llChinese,llVoiceTrans,llCameraNew,llHistory,llPhrasebook;
    private TextView title4, tvPinYin, tvMoreApps, tvFeedback;
    private TextView werb_txt;
    private ImageButton eraser, ivStar, options;
    private Button back_button, eng, urdu, calc_button, exit_button;
    private TextToSpeech tts;
    /**
     * Set to this in init. The TextToSpeech callbacks use it to read string resources.
     */
    private NewTranslator ctx;
    /**
     * Filled by loadOfflineDictionary from two CSV assets. Each key is the lower-cased first
     * column and each value is the second column.
     */
    private HashMap<String, String> offlineMapToUrdu = new HashMap<>(), offlineMapToEnglish = new HashMap<>();
    /**
     * Holds the four characters added by loadTurkishLetters; isProbablyTurkishString tests each
     * character of a word against this list.
     */
    private ArrayList<String> spanishLetters;
    /**
     * isUrdu is true after an English to Urdu request. It selects the voice and is passed to
     * ZoomActivity.
     */
    private Boolean isUrdu = false, translated = false;
    private ProgressBar pbResults;
    /**
     * In-memory caches for this instance, keyed by exact input. transMapUrdu holds Urdu to
     * English results and transMapEnglish holds English to Urdu results.
     */
    private HashMap<String, String> transMapUrdu = new HashMap<>(), transMapEnglish = new HashMap<>();
    /**
     * Set to 1 by DismissUrduOne and DismissEnglishOne, so only after a reply that came over the
     * network, not after a cache hit.
     */
    int adStarted = 0;

    private static final String URL_PREFIX_DEFAULT = "";

    private Boolean backClick = false, backAd = false, rate = false;
    private String access = "";
    /**
     * Used by both recognizer buttons. It must stay distinct from REQ_CODE_SPEECH_INPUT, 105 and
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, which onActivityResult tells apart.
     */
    private static final int SPEECH_REQUEST_CODE = 1000;
    private String text;
    private Boolean googletranslate = true;
    /**
     * Static, so it refers to the container of whichever instance ran init most recently. The
     * favourites button reads it through the class name.
     */
    public static FrameLayout flContainer;
    private NotificationManager mNM;
    private Intent notificationIntent;
    /**
     * Records how the last request went: reset to 0 when a request starts, set to 4 on a cache
     * hit, and set to 5 once englishTranslate has sent its network request.
     */
    int typ = 0;
    static long lastAdTime;
    /**
     * Written only by englishTranslate. Its network callback reads the field again when the reply
     * arrives and uses it as the cache key; the urdu button stays disabled until that reply is
     * handled, so no second English to Urdu request can overwrite it first.
     */
    private String inputTextString = "";
    /**
     * Favourites table; the star button saves pairs through createFav.
     */
    private HelperCountryTable db;
    final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Shared by several dialogs (rating, speech speed, welcome, native ad). Their button handlers
     * dismiss whatever this field holds when they run, which is the dialog created last.
     */
    public AlertDialog rateDialog;
    /**
     * translatedTXT holds the latest result. Each request resets it to "" when it starts, the
     * network callback or cache path writes it, and the Dismiss methods read it on the UI thread.
     */
    private String translatedTXT = "", translatedLANGUAGE = "";
    private String notify_count = "1";
    private String promotion_string = "";
    /**
     * startTranslate is set to the current time when a direction button starts a request.
     */
    private long startTranslate = 0L, endTranslate = 0L;
    private ProgressDialog dialog;
    /**
     * Key–value store for the start-up dialog flags, the speech rate, the speechControl choice and
     * the back-press keys below.
     */
    private TinyDB tinyDB;
    /**
     * Incremented once per network reply that reaches DismissUrduOne or DismissEnglishOne.
     */
    int translateCount = 0;
    /**
     * Target of addToHistory; each translation that comes back from the network is saved here.
     */
    private AppDatabase database;
    /**
     * Created once in init and reused for every image passed to detectTextInImage.
     */
    private TextRecognizer recognizer;
    /**
     * Shared by the camera path: CameraImageIntent creates it, request 105 in onActivityResult
     * crops it, and detectTextInImage deletes it after recognition succeeds or fails.
     */
    private File photoFile;
    private MaxAdView maxAdView;
    /**
     * firstTime and secondTime are TinyDB key names, not flags themselves. onBackPressed stores
     * its back-press sequence under them.
     */
    private String firstTime = "First";
    private String secondTime = "Second";

    /**
     * Registering here and unregistering in onStop means favourite events reach onMessageEvent
     * only while the screen is started. The two calls must stay paired, because registering an
     * object that is already registered makes EventBus throw.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The engine of the last read-aloud is released with the screen.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }



    /**
     * Reacts only to events keyed Constants.FragmentFav that report a change. The message must
     * hold the input and its translation separated by a colon; for example, "hello:salaam" puts
     * "hello" in etInput and "salaam" in tvOutput.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){

        if (event.getKey().equals(Constants.FragmentFav)){
            Log.e("Profile Update", "status "+event.isStatusChanged());
            Log.e("Profile Update", "msg "+event.getMessage());

            if (event.isStatusChanged()) {

                // Text after a second colon is dropped, because only the first two parts are used.
                // A message with no colon has just one part, so reading str[1] throws.
                String [] str = event.getMessage().split(":");
                etInput.setText("");
                tvOutput.setText("");
                etInput.setText(str[0]);
                tvOutput.setText(str[1]);
            }
        }

    }

    /**
     * click() must follow init(), because it attaches listeners to the view fields that init()
     * fills through findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_custom_interface_design);
        tinyDB = new TinyDB(this);
        init();
        click();

        // The banner is requested once here whatever the flags hold. The chain below then checks
        // the TinyDB ad flags in order, and only the first one that is true acts. isBothAds
        // defaults to true, so on a fresh install loadAds runs and loadBannerAds runs a second
        // time.
        loadBannerAds();
        if (tinyDB.getBoolean(Constants.isBothAds,true)){
            loadAds();
            loadBannerAds();
        }else if (tinyDB.getBoolean(Constants.isInterstitialAds,false)){
            loadAds();
        }else if (tinyDB.getBoolean(Constants.isBannerAds,false)){
            loadBannerAds();
        }

    }

    /**
     * Binds views, creates the favourites table, the history database and the text recognizer,
     * reads the launch counter and the offline dictionaries, and then shows at most one start-up
     * dialog.
     */
    public void init() {
        llSpeakResult = findViewById(R.id.llSpeak);
        eng = findViewById(R.id.english);
        urdu = findViewById(R.id.turk);
        etInput = findViewById(R.id.etInput);
        tvOutput = findViewById(R.id.tvOutput);
        tvOutput.setTextIsSelectable(true);
        ivMic = findViewById(R.id.ivMic);
        ivShare = findViewById(R.id.ivShare);
        tvSpeakResult = findViewById(R.id.tvSpeakResult);
        ctx = this;
        offlineMapToUrdu = new HashMap<String, String>();
        transMapEnglish = new HashMap<String, String>();
        translated = false;
        offlineMapToEnglish = new HashMap<String, String>();
        spanishLetters = new ArrayList<String>();
        ibEnglishVoice = findViewById(R.id.ib_english_voice);
        ibUrduVoice = findViewById(R.id.ib_spanish_voice);
        ivEnglishFlag = findViewById(R.id.ivEnglishFlag);
        ivRightArrow = findViewById(R.id.ivRightArrow);
        ivLeftArrow = findViewById(R.id.ivLeftArrow);
        ivUrduFlag = findViewById(R.id.ivSpanishFlag);
        ivShareNew = findViewById(R.id.ivShareNew);
        tvMoreApps = findViewById(R.id.tvMoreApps);
        tvFeedback = findViewById(R.id.tvFeedback);
        ivShareFacebook = findViewById(R.id.ivShareFacebook);
        ivShareWhatsApp = findViewById(R.id.ivShareWhatsApp);
        ivCopyInput = findViewById(R.id.ivCopyInput);
        ivCopyOutput = findViewById(R.id.ivCopyOutput);
        ivSpeakInput = findViewById(R.id.ivSpeakInput);
        ivEraseInput = findViewById(R.id.ivEraseInput);
        ivEraseOutput = findViewById(R.id.ivEraseOutput);
        ivAddFavInput = findViewById(R.id.ivAddFavInput);
        ivHideKeyboard = findViewById(R.id.ivHideKeyboard);
        ivShareTwitter = findViewById(R.id.ivShareTwitter);
        eraser = findViewById(R.id.eraser);
        ivStar = findViewById(R.id.ivStar);
        options = findViewById(R.id.options);
        flContainer = findViewById(R.id.container);
        // Uses the application context, so the helper is not tied to this activity's lifetime.
        db = new HelperCountryTable(getApplicationContext());
        llPinYin = findViewById(R.id.llPinYin);
        llChinese = findViewById(R.id.llChinese);
        title4 = findViewById(R.id.title4);
        tvPinYin = findViewById(R.id.tvPinYin);
        pbResults=findViewById(R.id.pbResults);
        chatIcon = findViewById(R.id.chatIcon);
        llVoiceTrans = findViewById(R.id.llVoiceTrans);
        ivCameraNew = findViewById(R.id.ivCameraNew);
        llCameraNew = findViewById(R.id.llCameraNew);
        llHistory = findViewById(R.id.llHistory);
        llPhrasebook = findViewById(R.id.llPhrasebook);
        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        database = new AppDatabase(getBaseContext());
        ivZoom = findViewById(R.id.ivZoom);

        // A failure while reading or writing the launch counter is swallowed, so the rest of init
        // still runs.
        try {
            accessCounter();
        } catch (Exception e) {
        }
        // Without the dictionary files the maps stay empty and start-up continues.
        try {
            loadOfflineDictionary();
        } catch (Exception e) {
        }
        // Fills spanishLetters, which isProbablyTurkishString needs.
        start();

     // Only the first flag that is true is acted on per launch, in this order: new app, new
     // version, feedback, rating, open NewApp. Each of the first three flags is cleared once its
     // dialog is shown, so it fires only once.
     if (tinyDB.getBoolean(Constants.NewAppAlertMessage,false)){
            newAppAlert();
            tinyDB.putBoolean(Constants.NewAppAlertMessage,false);
        }else if (tinyDB.getBoolean(Constants.NewVersionForThisApp,false)){
            newVersion();
            tinyDB.putBoolean(Constants.NewVersionForThisApp,false);
        }else if (tinyDB.getBoolean(Constants.FeedBack,false)){
            FeedBack();
            tinyDB.putBoolean(Constants.FeedBack,false);
        }else if (tinyDB.getBoolean(Constants.RatingAlert,false)){
            Log.e("values",tinyDB.getBoolean(Constants.NewCheck,false)+" ");
            // The rating dialog is skipped once NewCheck is true, which RateNow and
            // showRateDialogOnly set. In that case RatingAlert is not cleared and stays true.
            if (!tinyDB.getBoolean(Constants.NewCheck,false)){
                showRateDialogOnly();
                tinyDB.putBoolean(Constants.RatingAlert,false);
            }
        }else if (tinyDB.getBoolean(Constants.OpenNewAppActivity,false)){
            startActivity(new Intent(NewTranslator.this,NewApp.class));

        }

       // Each icon is looked up by name through getImage. A failure in any load is printed, and
       // the images after it in this block are skipped.
       try {
           Glide.with(this).load(this.getImage("ic_round_mic")).into(ibEnglishVoice);
           Glide.with(this).load(this.getImage("ic_english_flag")).into(ivEnglishFlag);
           Glide.with(this).load(this.getImage("ic_right")).into(ivRightArrow);
           Glide.with(this).load(this.getImage("ic_round_mic")).into(ibUrduVoice);
           Glide.with(this).load(this.getImage("ic_pakistan_flag")).into(ivUrduFlag);
           Glide.with(this).load(this.getImage("ic_left")).into(ivLeftArrow);
           Glide.with(this).load(this.getImage("ic_chat")).into(chatIcon);
           Glide.with(this).load(this.getImage("ic_camera_green")).into(ivCameraNew);
           Glide.with(this).load(this.getImage("ic_zoom")).into(ivZoom);

       }catch (Exception e){
           e.printStackTrace();
       }
    }



    /**
     * Resolves a drawable resource ID from its name in this package. Resources.getIdentifier
     * returns 0 when no drawable has that name.
     */
    public int getImage(String imageName) {

        return this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
    }

    /**
     * The banner is made visible only in onAdLoaded. A failed load leaves its visibility as the
     * layout set it, and any exception, such as a missing view, is printed.
     */
    private void loadBannerAds() {

        try {
            maxAdView = findViewById(R.id.applovin_banner);
            
            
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

            maxAdView.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Attaches a listener to every button and layout bound in init. Most handlers first check that
     * the relevant text is not empty and show a toast if it is.
     */
    public void click() {

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs a result. An empty tvOutput gives a toast, and anything else opens
                // the system chooser with the output as plain text.
                if(tvOutput.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Translate your Words First then You can Share It",Toast.LENGTH_SHORT).show();
                }
                else {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, tvOutput.getText().toString());
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.action_share)));
                }
            }
        });

        ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptSpeechInput();
            }
        });

        ibEnglishVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(NewTranslator.this, "Speak up your Word", Toast.LENGTH_SHORT).show();

                displaySpeechRecognizerEnglish();
            }
        });


        ibUrduVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(NewTranslator.this, "Speak up your Word", Toast.LENGTH_SHORT).show();
                displaySpeechRecognizerUrdu();
            }
        });

        // Reads the output aloud. An empty output gives a toast and nothing else.
        llSpeakResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tvOutput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.result_speak_empty_msg), Toast.LENGTH_SHORT).show();
                } else {

                    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int value = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                    Log.e("Stream Volume:", " " + value);
                    // At zero music volume, ADJUST_SAME with FLAG_SHOW_UI only shows the system
                    // volume panel without changing the level. Nothing is spoken, so the user must
                    // raise the volume and tap again.
                    if (value == 0) {
                        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                    } else {
                        // speechControl is set by the checkbox in the speed dialog. Once it is
                        // true, later taps skip the dialog and speak at the stored rate.
                        if (tinyDB.getBoolean(Constants.speechControl, false)) {
                            speakUp();
                        } else {
                            try {
                                showSpeechSpeedDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etInput.getText().toString().equals("")) {
                    Toast.makeText(NewTranslator.this, R.string.empty_msg, Toast.LENGTH_SHORT).show();
                } else {
                    // ctx is this instance, so this writes the same startTranslate field that the
                    // urdu handler sets directly.
                    ctx.startTranslate=System.currentTimeMillis();
                    try {
                        // eng runs the Urdu to English request. isUrdu is set after the request
                        // starts; it picks the voice in speakUp and is passed to ZoomActivity.
                        englishTask();
                        // If no view has focus, requireNonNull throws before isUrdu is updated.
                        // The catch prints the exception, isUrdu keeps its previous value, and the
                        // request started by englishTask is already running.
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                        isUrdu = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        urdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etInput.getText().toString().equals("")) {
                    Toast.makeText(NewTranslator.this, R.string.empty_msg, Toast.LENGTH_SHORT).show();
                } else {
                    startTranslate = System.currentTimeMillis();
                    try {
                        // urdu runs the English to Urdu request. isUrdu is set true after it
                        // starts.
                        urduTask();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                        isUrdu = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens a chooser over apps that handle the mailto scheme, with a fixed subject
                // and body.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@translator-apps.example")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_SUBJECT, "Chinese English Translator FeedBack");
                intent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(intent, "Send Email"));
            }
        });

        tvMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the developer's store page in whatever app handles the web link.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);
            }
        });

        ivShareNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(tvOutput.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Translate your Words First then You can Share It",Toast.LENGTH_SHORT).show();
                }
                else{
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, tvOutput.getText().toString());
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.action_share)));
                }


            }
        });

        ivShareWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tvOutput.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Translate your Words First then You can Share It",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The send intent is limited to the single package named here, so only that
                    // app is offered; the other two social buttons below work the same way with
                    // their own packages.
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    String content = tvOutput.getText().toString();
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                    startActivity(Intent.createChooser(sendIntent, content));
                }
            }
        });

        ivShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(tvOutput.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Translate your Words First then You can Share It",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    String content = tvOutput.getText().toString();
                    sendIntent.setPackage("com.facebook.orca");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                    startActivity(Intent.createChooser(sendIntent, content));
                }
            }
        });

        ivShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(tvOutput.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Translate your Words First then You can Share It",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    String content = tvOutput.getText().toString();
                    sendIntent.setPackage("com.twitter.android");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                    startActivity(Intent.createChooser(sendIntent, content));
                }
            }
        });

        // The input is copied as plain text through setClipboard, which picks the clipboard API by
        // SDK level.
        ivCopyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (etInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.first_copy_msg), Toast.LENGTH_SHORT).show();
                } else {
                    setClipboard(getApplicationContext(), etInput.getText().toString());

                    Toast.makeText(getApplicationContext(), getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivCopyOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvOutput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.second_copy_msg), Toast.LENGTH_SHORT).show();
                } else {
                    setClipboard(getApplicationContext(), tvOutput.getText().toString());

                    Toast.makeText(getApplicationContext(), getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Reads the input text aloud. This mirrors the output speaker above, with the same volume
        // check and speechControl choice, but goes through speakUp2 and showSpeechSpeedDialog2.
        ivSpeakInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (etInput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.first_copy_msg), Toast.LENGTH_SHORT).show();
                } else {

                    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int value = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                    Log.e("Stream Volume:", " " + value);
                    if (value == 0) {
                        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                    } else {
                        if (tinyDB.getBoolean(Constants.speechControl, false)) {
                            speakUp2();
                        } else {
                            showSpeechSpeedDialog2();
                        }
                    }
                }
            }
        });

        // Erasing asks for confirmation first. eraseDialog code 1 clears the input, and the output
        // handler below uses code 2.
        ivEraseInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_text_to_erase), Toast.LENGTH_SHORT).show();
                } else {
                    eraseDialog(NewTranslator.this, getString(R.string.delete_text), getString(R.string.delete_text_msg), 1);
                }
            }
        });

        ivEraseOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tvOutput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_text_to_erase), Toast.LENGTH_SHORT).show();
                } else {
                    eraseDialog(NewTranslator.this, getString(R.string.delete_text), getString(R.string.delete_text_msg), 2);

                }
            }
        });

        // Unlike the single-field erasers, this has no empty check. After confirmation, code 3
        // clears both fields.
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraseDialog(NewTranslator.this, getString(R.string.delete_text), getString(R.string.erase_all_fields), 3);
            }
        });


        ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The favourites fragment is added only while the container is hidden. A tap while
                // it shows just logs.
                if (NewTranslator.flContainer.getVisibility() == View.GONE) {

                    NewTranslator.flContainer.setVisibility(View.VISIBLE);
                    animFragIn(FragmentFav.newInstance(), "FragmentFav");

                } else {

                    Log.e("Else ", "Is Running");

                }
            }
        });

        ivAddFavInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A favourite is saved when at least one of the two fields has text.
                if (tvOutput.getText().toString().equals("") && etInput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.save_fav_msg), Toast.LENGTH_SHORT).show();

                } else {
                    try {

                        String word;
                        ModelSearches searches = new ModelSearches();
                        word = etInput.getText().toString();
                        // Apostrophes and commas are swapped for fixed markers before storage,
                        // with apostrophes first. For example "it's, ok" becomes "it+-+s+--+ ok".
                        // The output text below gets the same treatment.
                        if (word.contains("'")) {
                            word = word.replaceAll("'", "+-+");
                        }
                        if (word.contains(",")) {
                            word = word.replaceAll(",", "+--+");
                        }
                        searches.setKeyWord(word);
                        word = tvOutput.getText().toString();
                        if (word.contains("'")) {
                            word = word.replaceAll("'", "+-+");
                        }
                        if (word.contains(",")) {
                            word = word.replaceAll(",", "+--+");
                        }
                        searches.setResult(word);

                        // createFav returning 0 is shown as already saved, and any other value as
                        // success.
                        Long result = db.createFav(searches);
                        if (result != 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.saved_successfully_msg), Toast.LENGTH_SHORT).show();

                        } else if (result == 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.already_saved_msg), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
        });

        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewTranslator.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        ivHideKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.toggleKeyboard(NewTranslator.this);
            }
        });

        // Shows the pinyin row and hides the Chinese row. Nothing here reverses it.
        title4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPinYin.setVisibility(View.VISIBLE);
                llChinese.setVisibility(View.GONE);


            }
        });

        llVoiceTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTranslator.this,ActivityChat.class));
            }
        });

        // Asks whether to read text from the camera or from a stored image; both paths end in
        // detectTextInImage.
        llCameraNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextRecognitionTypeDialog();
            }
        });

        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTranslator.this, HistoryActivity.class));
            }
        });

        llPhrasebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTranslator.this, PhraseBookActivity.class));
            }
        });

        ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ZoomActivity gets the output text and isUrdu under the keys LONG_STRING and
                // MY_BOOLEAN.
                if(!tvOutput.getText().toString().equalsIgnoreCase("")){
                    Intent intent = new Intent(NewTranslator.this,ZoomActivity.class);
                    intent.putExtra("LONG_STRING",tvOutput.getText().toString());
                    intent.putExtra("MY_BOOLEAN",isUrdu);
                    startActivity(intent);
                }else {
                    Toast.makeText(getApplicationContext(),getString(R.string.second_copy_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public void start() {
        loadTurkishLetters();
    }

    /**
     * Keeps a launch count in the private file spantrans_count. When the file is missing, it is
     * created with "1" and the count is not raised on that launch. On later launches the stored
     * value goes up by one, so "3" becomes "4".
     */
    public void accessCounter(){

        try{

            // Reads only the first line. An empty file makes readLine return null.
            BufferedReader inputReader = new BufferedReader(new InputStreamReader(
                    openFileInput("spantrans_count")));

            access = inputReader.readLine();
            inputReader.close();
        }catch (Exception e){

            // Reached when the file cannot be opened, as on the first launch. access is left as
            // the field's initial empty literal.
            try{
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("spantrans_count", Context.MODE_PRIVATE));
                outputStreamWriter.write("1");
                outputStreamWriter.flush();
                outputStreamWriter.close();
            }catch (Exception eq){
                e.printStackTrace();
            }
        }

        // This compares references. After a failed read, access is still the same interned empty
        // literal, so the branch is skipped. A value read from the file is a different object and
        // enters it.
        if (access != ""){


            // A null or non-numeric value makes parseInt throw. The exception leaves this method
            // and is swallowed by the try in init, so the count is not written.
            if (Integer.parseInt(access) > -1){

                access = "" + (Integer.parseInt(access) + 1);
                try {
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("spantrans_count", Context.MODE_PRIVATE));
                    outputStreamWriter.write(access);
                    outputStreamWriter.flush();
                    outputStreamWriter.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Below Honeycomb the older text-only clipboard service is used. From Honeycomb on, the text
     * is wrapped in a plain-text ClipData labelled "Copied Text".
     */
    private void setClipboard(Context context, String text) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Disables the english button and shows the translating label. Only DismissUrduOne or
     * DismissUrduTwo restore it.
     */
    private void englishTask() {

        // The zoom icon is hidden and the progress bar shown until a Dismiss method restores them.
        eng.setEnabled(false);
        eng.setText(getResources().getString(R.string.trans_name));
        ivZoom.setVisibility(View.GONE);
        pbResults.setVisibility(View.VISIBLE);
        try{
            // Any exception thrown before a Dismiss call is swallowed here. If that happens, the
            // button stays disabled.
            urduTranslate();
        }catch (Exception e){

        }
    }

    /**
     * Sends the input for Urdu to English translation, or serves it from transMapUrdu. Without a
     * network the cache is not checked at all: the button is reset and a toast is shown.
     */
    public void urduTranslate() throws Exception {

        // A final local is captured by the callback, so the cache key is the exact text present
        // when the request began, even if the field changes before the reply.
        final String inputTextString = etInput.getText().toString();
        translatedTXT = "";
        typ = 0;

        Log.i("TRANSLATE", inputTextString);

        if (haveNetworkConnection()) {
            if (transMapUrdu.containsKey(inputTextString) == false){
                // Urdu to English. The call returns before the reply arrives. The english button
                // stays disabled until DismissUrduOne or DismissUrduTwo runs.
                new LingvanexApi().translateText(inputTextString, "ur_PK", "en_GB", new TranslationCallback() {
                    @Override
                    public void onTranslationResult(String translatedText) {
                        Log.i("TRANSLATE", translatedText);
                        translatedTXT = translatedText;
                        // Empty results are not cached and do not set translated, so the same
                        // input goes to the network again next time.
                        if (translatedText.length()>0){
                            transMapUrdu.put(inputTextString, translatedText);
                        }
                        if (translatedText.length()>0){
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

            }
            else if (transMapUrdu.containsKey(inputTextString)==true){

                // A cache hit writes the output directly and resets the button through
                // DismissUrduTwo. Unlike a network reply, it adds no history entry and does not
                // raise translateCount or adStarted.
                Log.i("Trans: ", "Cache");
                translatedTXT = transMapUrdu.get(inputTextString);
                if(translatedTXT.length()>0){
                    translated = true;
                }
                typ = 4;
                DismissUrduTwo();
                tvOutput.setText(translatedTXT);
            }
        }
        else {
            DismissUrduTwo();
            showToast("Internet Error : Please Check Your Internet");
        }
    }


    /**
     * Runs after a network reply. It restores the button and progress bar, writes the result even
     * when it is empty, saves a history entry tagged "en", and counts the translation.
     */
    public void DismissUrduOne() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbResults.setVisibility(View.GONE);
                ivZoom.setVisibility(View.VISIBLE);
                eng.setEnabled(true);
                eng.setText(getResources().getString(R.string.eng_name));
                if (translatedTXT != null){
                    tvOutput.setText(translatedTXT);
                    addToHistory(translatedTXT,"en");
                }
                translateCount++;
                adStarted = 1;


            }});

    }

    /**
     * Resets only the english button, the progress bar and the zoom icon. It is used on cache
     * hits, errors and when there is no network, so the output is left as the caller sets it.
     */
    public void DismissUrduTwo() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbResults.setVisibility(View.GONE);
                ivZoom.setVisibility(View.VISIBLE);
                eng.setEnabled(true);
                eng.setText(getResources().getString(R.string.eng_name));
            }});

    }

    /**
     * Builds a History entry from the current input and the given output, with the language pair
     * chosen by the output tag. The save is posted to the main looper, so it runs after the
     * current UI task finishes rather than at once.
     */
    private void addToHistory(String out, String outLang) {
        String fromLang,toLang;
        // The tag names the output's language: "ur" records the pair as en to ur, any other tag
        // as ur to en.
        if(outLang.equals("ur")){
            fromLang="en";
            toLang="ur";
        }else {
            toLang="en";
            fromLang="ur";
        }

        String str = out;
        // Each apostrophe is doubled in both texts before storage; for example "don't" becomes
        // "don''t".
        if (str.contains("'")) {
            str = str.replace("'","''");
        }

        String input = etInput.getText().toString();
        if (input.contains("'")) {
            input = input.replace("'","''");
        }

        History history = new History(System.currentTimeMillis(),input,str,toLang,fromLang);
        Log.e("history",history.toString());
        // The lambda reads history, so it captures the entry built above. The current text of
        // etInput is not read again when the save runs.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    database.saveToHistory(history);
                }catch (Exception e){
                    // A failed save is only logged, and the translation shown on screen is
                    // unaffected.
                    Log.e("exception-k",e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Disables the urdu button and shows the translating label until DismissEnglishOne or
     * DismissEnglishTwo restores them. Exceptions from englishTranslate are swallowed, just as in
     * englishTask.
     */
    private void urduTask() {

        urdu.setEnabled(false);
        urdu.setText(getResources().getString(R.string.trans_name));
        ivZoom.setVisibility(View.GONE);
        pbResults.setVisibility(View.VISIBLE);
        try{
            englishTranslate();
        }catch (Exception e){

        }

    }

    /**
     * Sends the input for English to Urdu translation, or serves it from transMapEnglish. The
     * input is stored in the field inputTextString rather than in a local, and the callback reads
     * that field.
     */
    public void englishTranslate() throws Exception
    {
        inputTextString = etInput.getText().toString();
        translatedTXT = "";
        typ = 0;
        Log.i("TRANSLATE", inputTextString);

        if(haveNetworkConnection()){

            if(transMapEnglish.containsKey(inputTextString) == false){

                Log.i("TRANSLATELOG", "MYTRANSLATE START");
                Log.i("TRANSLATELOG", "MYTRANSLATE RESULT: " + translatedTXT);

                // English to Urdu. The call returns before the reply arrives, and the urdu button
                // stays disabled until a DismissEnglish method runs.
                new LingvanexApi().translateText(inputTextString, "en_GB", "ur_PK", new TranslationCallback() {
                    @Override
                    public void onTranslationResult(String translatedText) {
                        Log.i("TRANSLATE", translatedText);
                        translatedTXT = translatedText;
                        if (translatedText.length()>0){
                            transMapEnglish.put(inputTextString, translatedTXT);
                        }
                        if(translatedText.length()>0){
                            translated = true;
                        }
                        DismissEnglishOne();

                    }

                    @Override
                    public void onError(String errorMessage) {
                        DismissEnglishTwo();
                        showToast(errorMessage);
                    }
                });

                if (translatedTXT.length()>0){
                    translated = true;
                }
                if (translatedTXT.length()>0){
                    transMapEnglish.put(inputTextString, translatedTXT);
                }

                // typ is set to 5 as soon as the request is sent, before any reply. A cache hit
                // sets it to 4 instead.
                typ = 5;
            }

            else if(transMapEnglish.containsKey(inputTextString) == true)
            {

                // A cache hit behaves as in urduTranslate: the output is written directly, the
                // button is reset, and no history entry or count is added.
                Log.i("Trans: ", "Cache");
                translatedTXT = transMapEnglish.get(inputTextString);
                if(translatedTXT.length()>0){
                    translated = true;
                }
                typ = 4;
                DismissEnglishTwo();
                tvOutput.setText(translatedTXT);

            }
        }
        else
        {
            DismissEnglishTwo();
            showToast("Internet Error : Please Check Your Internet");
        }


    }

    /**
     * The network-reply counterpart of DismissUrduOne for the urdu button. It writes the
     * output, records history with the tag "ur" and counts the translation.
     */
    public void DismissEnglishOne() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbResults.setVisibility(View.GONE);
                ivZoom.setVisibility(View.VISIBLE);
                urdu.setEnabled(true);
                urdu.setText(getResources().getString(R.string.span_name));
                // The regex matches a literal backslash followed by n in the reply and turns it
                // into a real line break; for example the seven characters a\nb become "a", a
                // newline, then "b".
                translatedTXT = translatedTXT.replaceAll("\\\\n","\n");
                if(translatedTXT!=null){
                    tvOutput.setText(translatedTXT);
                    addToHistory(translatedTXT,"ur");
                }
                translateCount++;
                adStarted = 1;

            }
        });


    }

    /**
     * Resets the urdu button and progress bar only. Used for cache hits and errors.
     */
    public void DismissEnglishTwo() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbResults.setVisibility(View.GONE);
                ivZoom.setVisibility(View.VISIBLE);
                urdu.setEnabled(true);
                urdu.setText(getResources().getString(R.string.span_name));
            }});

    }

    /**
     * Callers may be on any thread, because the toast is always posted to the UI thread.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NewTranslator.this, msg, Toast.LENGTH_SHORT).show();
            }});

    }

    /**
     * Returns true when any network reported by ConnectivityManager has the type name WIFI or
     * MOBILE and is connected. Other types, such as ethernet, do not count. Any exception gives
     * false.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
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
     * Posts one notification that reopens this activity when tapped and clears itself, because of
     * setAutoCancel. ExitApp calls it just before the app closes.
     */
    private void showNotification() {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        // From Lollipop on, the transparent small icon is used; older versions use the plain logo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_small_transparent);
        } else {
            builder.setSmallIcon(R.drawable.logo_small);
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_medium));
        builder.setContentTitle("Chinese English Translator");
        builder.setContentText("Push to Start Again");
        builder.setAutoCancel(true);


        Intent notifyIntent = new Intent(this, NewTranslator.class);
        PendingIntent intent;
        // Android 12 (S) requires every PendingIntent to state its mutability. Older
        // versions get FLAG_ONE_SHOT, so that intent can be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT);

        }
        builder.setContentIntent(intent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, a notification needs a channel. The high-importance "default" channel is
        // created, or reused if it exists, and the builder is pointed at it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default", "Chinese Translator Notification", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder.setChannelId("default");
        }
        // The fixed ID 0 means each exit replaces the previous notification instead of adding
        // another.
        manager.notify(0, builder.build());
    }

    /**
     * The Urdu file is read first. If it fails, the exception leaves before the English file is
     * read, so both maps stay as far as they got.
     */
    public void loadOfflineDictionary() throws Exception {

        loadOfflineDictionaryToUrdu();
        loadOfflineDictionaryToEnglish();

    }

    /**
     * Reads the to_english_dictionary.csv asset into offlineMapToEnglish, skipping its first line.
     */
    public void loadOfflineDictionaryToEnglish() throws Exception {

        BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("to_english_dictionary.csv")));

        // The first line is a header and is discarded.
        in.readLine();
        String line = "";
        while ((line = in.readLine()) != null) {
            try {
                // Only the first two comma-separated fields are used, with quotes removed and the
                // key lower-cased. For example, the line "Water","x" stores the key water. A line
                // with no comma throws and is skipped, a later duplicate key overwrites an earlier
                // one, and a value that contains commas keeps only its first part.
                offlineMapToEnglish.put(line.split(",")[0].replace("\"", "").toLowerCase(), line.split(",")[1].replace("\"", ""));
            } catch (Exception e) {

            }
        }
        in.close();
    }

    /**
     * Same format and rules as the English loader, reading to_spanish_dictionary.csv into
     * offlineMapToUrdu.
     */
    public void loadOfflineDictionaryToUrdu() throws Exception {

        BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("to_spanish_dictionary.csv")));

        in.readLine();
        String line = "";
        while ((line = in.readLine()) != null) {
            try {
                offlineMapToUrdu.put(line.split(",")[0].replace("\"", "").toLowerCase(), line.split(",")[1].replace("\"", ""));
            } catch (Exception e) {

            }
        }
        in.close();
    }

    public void promptSpeechInput() {
        // Uses the device locale. Results arrive under REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), "Speech not supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for English recognition: en-GB when isEuropeanCountry matches the SIM or locale
     * country, otherwise en-US. The result comes back under SPEECH_REQUEST_CODE.
     */
    private void displaySpeechRecognizerEnglish() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (isEuropeanCountry(this))
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-GB");
        else
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Speak something...");
        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Google Speech Recognition is not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for recognition with the ur-PK language tag. The result comes back under the same
     * SPEECH_REQUEST_CODE as the English recognizer, so both fill etInput the same way.
     */
    private void displaySpeechRecognizerUrdu() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "کچھ بھی بولیں...");
        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Google Speech Recognition is not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends results back by request code: 100 and SPEECH_REQUEST_CODE hold speech text, 105 is the
     * camera capture, and the cropper code holds the cropped image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // From promptSpeechInput. Only the top recognition result is used.
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etInput.setText(result.get(0));
                }
                break;
            }
            // The camera result code is not checked. Cropping starts whenever the photo file
            // exists, and a cancelled capture normally leaves no file behind.
            case 105: {

                if (photoFile != null && photoFile.exists()) {
                    CropImage.activity(Uri.fromFile(photoFile))
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
                break;
            }

            // The request code the cropper library's start() uses. Cropped images from both the
            // camera and the gallery arrive here.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
                if (resultCode == RESULT_OK) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    // Reading the extras of data assumes data and its extras are present; an
                    // exception here ends the method before text recognition starts.
                    Log.e("data", data.getExtras().get("data") + " null");
                    Uri resultUri = result.getUri();
                    if (null != resultUri)
                        detectTextInImage(resultUri);
                }
                break;
            }
            // The request code is checked again inside the branch, which changes nothing here. A
            // cancelled recognition is ignored, and only the top result replaces the input.
            case SPEECH_REQUEST_CODE: {
                if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK) {
                    List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String spokenText = result.get(0);
                    Log.e("Prediction Array", " " + spokenText + " " + result.size() + " " + data.getDataString());
                    etInput.setText(spokenText);
                }
                break;
            }
        }
    }

    private  void speakUp2() {
        // Each call shuts the last engine down and builds a new TextToSpeech. onInit runs later,
        // and only then is the language set and the text spoken. A missing or unsupported voice
        // means nothing is spoken.
        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale;
                    if (isEuropeanCountry(NewTranslator.this))
                        locale = new Locale("en", "GB");
                    else
                        locale = new Locale("en", "US");

                    int result = tts.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    } else {
                        ConvertTextToSpeech2();
                    }
                }
            }

        });
    }

    /**
     * Reads the current input when the engine is ready. Empty input is spoken as "Content not
     * available".
     */
    private void ConvertTextToSpeech2() {
        text = etInput.getText().toString();
        if (text == null || "".equals(text)) {
            text = "Content not available";
            // The rate comes from the speed dialog's Save button, with 0.5 when none has been
            // stored.
            float val = tinyDB.getFloat(Constants.speechRate, 0.5f);
            tts.setSpeechRate(val);
            Log.e("Float Val", "" + val);
            // QUEUE_FLUSH drops anything this engine is still saying and starts the new text at
            // once.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

        } else {
            float val = tinyDB.getFloat(Constants.speechRate, 0.5f);
            tts.setSpeechRate(val);
            Log.e("Float Val", "" + val);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * isUrdu is true after an English to Urdu request, so the output is read with the Urdu
     * voice. Otherwise an English voice is used, chosen by isEuropeanCountry.
     */
    private void speakUp() {
        // The old engine is shut down before a new one is built, so only one engine at a time is
        // tied to this screen.
        if (tts != null) tts.shutdown();
        if (isUrdu) {
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    try {
                        if (status == TextToSpeech.SUCCESS) {
                            // The Urdu voice is the same whatever the country.
                            Locale locale = new Locale("ur", "PK");

                            int result = tts.setLanguage(locale);
                            if (result == TextToSpeech.LANG_MISSING_DATA ||
                                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("error", "This Language is not supported");
                            } else {
                                // Only the Urdu path disables the speak button and shows the
                                // translating label. ConvertTextToSpeech turns the button back on
                                // and restores its label on both paths.
                                llSpeakResult.setEnabled(false);
                                tvSpeakResult.setText(ctx.getResources().getString(R.string.trans_name));
                                ConvertTextToSpeech();
                            }

                        } else {
                            Log.e("error", "Initilization Failed!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } else {
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        Locale locale;
                        if (isEuropeanCountry(NewTranslator.this))
                            locale = new Locale("en", "GB");
                        else
                            locale = new Locale("en", "US");

                        int result = tts.setLanguage(locale);
                        if (result == TextToSpeech.LANG_MISSING_DATA ||
                                result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                        } else {
                            ConvertTextToSpeech();
                        }

                    } else {
                        Log.e("error", "Initilization Failed!");
                    }

                }

            });
        }

    }

    /**
     * Speaks the current output, or "Content not available" when it is empty, at the stored rate.
     * It then re-enables the speak button and restores its label.
     */
    private  void ConvertTextToSpeech() {
        text = tvOutput.getText().toString();
        if (text == null || "".equals(text)) {
            text = "Content not available";
            float val = tinyDB.getFloat(Constants.speechRate, 0.5f);
            tts.setSpeechRate(val);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            llSpeakResult.setEnabled(true);
            tvSpeakResult.setText(ctx.getResources().getString(R.string.speak_button));
        } else {
            float val = tinyDB.getFloat(Constants.speechRate, 0.5f);
            tts.setSpeechRate(val);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            llSpeakResult.setEnabled(true);
            tvSpeakResult.setText(ctx.getResources().getString(R.string.speak_button));
        }
    }

    /**
     * Decides whether English voices and recognition use en-GB. It takes the country from the SIM,
     * or from the default locale when the SIM code is null or an exception is thrown, and looks it
     * up in the fixed list below.
     */
    private static boolean isEuropeanCountry(Context pContext) {
        String countryCode = null;

        try {
            //Get the Telephony Manager
            TelephonyManager telephonyManager =
                    (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
            //Get the Country Code using SIM and Locale Information
            if (telephonyManager != null)
                countryCode = telephonyManager.getSimCountryIso();
            if (countryCode == null)
                countryCode = Locale.getDefault().getCountry();

        } catch (Exception e) {
            countryCode = Locale.getDefault().getCountry();
        }

        String[] europeanCountries =
                {"BE", "GR", "LT", "PT", "BG", "ES", "LU", "RO", "CZ", "FR", "HU", "SI", "DK", "HR", "MT", "SK", "DE", "IT", "NL", "FI", "EE", "CY", "AT", "SE", "IE", "LV", "PL", "GB",
                        "CH", "NO", "IS", "LI"};
        List<String> EuropeanCountriesList = Arrays.asList(europeanCountries);

        // The code is upper-cased before the lookup, so a SIM code such as "de" matches "DE".
        return EuropeanCountriesList.contains(countryCode.toUpperCase());
    }

    /**
     * Fills spanishLetters. start() calls this once from init, and calling it again would add the
     * same four characters a second time.
     */
    public void loadTurkishLetters() {
        spanishLetters.add("¡");
        spanishLetters.add("¿");
        spanishLetters.add("ı");
        spanishLetters.add("ş");
    }

    public Boolean isProbablyTurkishString(String word) {
        int numTurkishLikeChars = 0;

        for (int i = 0; i < word.length(); i++) {
            // Each character is lower-cased before the lookup, so an upper-case letter also
            // matches its lower-case entry in spanishLetters.
            if (spanishLetters.contains(String.valueOf(word.charAt(i)).toLowerCase()))
                numTurkishLikeChars += 1;
        }

        // One match is enough; for example "baş" has one listed character and gives true.
        if (numTurkishLikeChars > 0)
            return true;

        return false;
    }

    public Boolean isEnglish(String word) {

        // True only for non-empty text made of ASCII letters, digits, periods and spaces. "Hello
        // 2." gives true, while "Hi!" or an empty string gives false.
        if (word.matches("^[A-Za-z0-9. ]+$"))
            return true;

        return false;
    }

    public void loadAds() {

    }

    /**
     * Open fragments, such as favourites, are popped one per press. With none open, TinyDB drives
     * a sequence: the first press ever shows the exit dialog, the next shows the rating dialog,
     * and every later press shows the exit dialog.
     */
    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        Log.e("Found fragment: ", " " + count);
        if (count > 0) {
            Log.e("first", "count if");
            fm.popBackStack();
        } else {

            // Trace on a fresh install: firstTime defaults to true, so it is set false, secondTime
            // is set true and ExitApp runs. On the next press secondTime is true, so
            // showRateDialog runs and secondTime becomes false, and after that the else branch
            // always runs.
            if (tinyDB.getBoolean(firstTime,true)){
                tinyDB.putBoolean(firstTime,false);
                tinyDB.putBoolean(secondTime,true);
                ExitApp();

            }else if (tinyDB.getBoolean(secondTime,true)){
                showRateDialog();
                tinyDB.putBoolean(secondTime,false);
            }else {
                ExitApp();
            }

        }
    }

    /**
     * Shows the exit dialog and loads a native ad into it. No only closes the dialog, while quit
     * posts the restart notification and finishes every activity in the task.
     */
    public void ExitApp(){
        try {
            Dialog dialog = new Dialog(NewTranslator.this);
            // A one-element array lets the ad listener replace the held ad, because locals
            // captured by inner classes must be effectively final.
            MaxAd[] nativeAd = new MaxAd[1];
            nativeAd[0] = null;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_new_exit);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            AppCompatButton no = dialog.findViewById(R.id.no);
            AppCompatButton quit = dialog.findViewById(R.id.quit);

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNotification();
                    NewTranslator.this.finishAffinity();
                    dialog.dismiss();
                }
            });

            // show() is skipped while the activity is finishing, which avoids showing a window for
            // an activity that is going away. The ad still loads into the view that was not shown.
            if (!NewTranslator.this.isFinishing()) {
                dialog.show();
            }

            LinearLayout llProgressBar = dialog.findViewById(R.id.llProgressBar);
            FrameLayout nativeAdContainer = dialog.findViewById(R.id.native_ad_layout);
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID",NewTranslator.this);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    try {

                        // The spinner is hidden only when an ad arrives. A failed load leaves it
                        // showing.
                        llProgressBar.setVisibility(View.GONE);                     // Recycle any previous ad
                        if (nativeAd[0] != null) { nativeAdLoader.destroy(nativeAd[0]); }
                        // Save ad for cleanup
                        nativeAd[0] = ad;
                        // Add ad view to view.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback

                }
            });
            nativeAdLoader.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Asks the user to rate the app. Yes opens this app's store page, and if that cannot be opened
     * the internet alert is shown. No closes this screen.
     */
    public void showRateAlert() {
        rate = true;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Rate this App!");

        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse("market://details?id=com.norlania.urduenglishtranslator"));
                    startActivity(i1);
                } catch (Exception e) {
                    showInternetAlert();
                }
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });

        alertDialog.setIcon(R.drawable.logo_medium);
        alertDialog.show();
    }

    /**
     * A plain error alert. Its OK button does nothing beyond the dismissal that AlertDialog
     * buttons perform by default.
     */
    public void showInternetAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage("You need an internet connection!");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.setIcon(R.drawable.logo_medium);
        alertDialog.show();
    }

    /**
     * Shows the message stored under Constants.NewAppMessage. The accept button opens the store
     * page for the package ID stored under Constants.NewVersionUrl.
     */
    public void newAppAlert(){

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_app_alert);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        TextView tvAppMsg = dialog.findViewById(R.id.tvAppMsg);

        tvAppMsg.setText(tinyDB.getString(Constants.NewAppMessage));
        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i2 = new Intent(Intent.ACTION_VIEW);
                i2.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.NewVersionUrl)));
                startActivity(i2);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Same layout logic as newAppAlert, with the new-version layout. It shows the same stored
     * message and opens the same stored package ID.
     */
    public void newVersion(){

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_version);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(tinyDB.getString(Constants.NewAppMessage));
        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i2 = new Intent(Intent.ACTION_VIEW);
                i2.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.NewVersionUrl)));
                startActivity(i2);
                dialog.dismiss();

            }
        });





        dialog.show();
    }

    /**
     * The accept button opens an email chooser with a fixed subject and body, then closes the
     * dialog.
     */
    public void FeedBack(){


        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@translator-apps.example")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_SUBJECT, "Chinese Translator FeedBack");
                intent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(intent, "Send Email"));
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Rating now opens the store page for the ID stored under Constants.RateNowUrl. Both rating
     * now and No Thanks set NewCheck, which stops the start-up rating dialog in init; Later only
     * closes the dialog.
     */
    public void RateNow(){

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_rate);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        TextView tvNoThanks = dialog.findViewById(R.id.tvNoThanks);
        TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tinyDB.putBoolean(Constants.NewCheck,true);
                dialog.dismiss();
            }
        });
        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i3 = new Intent(Intent.ACTION_VIEW);
                i3.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.RateNowUrl)));
                startActivity(i3);
                tinyDB.putBoolean(Constants.NewCheck,true);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Start-up rating dialog. Any change on the rating bar opens this app's store page and sets
     * NewCheck, so the dialog is not offered again at start-up.
     */
    private void showRateDialogOnly() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        builder.setView(view);

        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Intent i2 = new Intent(Intent.ACTION_VIEW);
                i2.setData(Uri.parse("market://details?id=com.norlania.urduenglishtranslator"));
                startActivity(i2);
                tinyDB.putBoolean(Constants.NewCheck,true);
                // The dialog is closed through the field, which holds this dialog because it is
                // assigned below before the user can touch the bar.
                rateDialog.cancel();
            }
        });

        builder.setPositiveButton("More Apps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });


        rateDialog = builder.create();
        rateDialog.show();
    }

    /**
     * The back-press rating dialog. It works like showRateDialogOnly except that rating does not
     * set NewCheck.
     */
    private void showRateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        builder.setView(view);

        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Intent i2 = new Intent(Intent.ACTION_VIEW);
                i2.setData(Uri.parse("market://details?id=com.norlania.urduenglishtranslator"));
                startActivity(i2);
                rateDialog.cancel();
            }
        });
        builder.setPositiveButton("More Apps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });


        rateDialog = builder.create();
        rateDialog.show();

    }

    /**
     * what picks the fields cleared on confirmation: 1 for the input, 2 for the output, 3 for
     * both. Any other value clears nothing, and No only closes the dialog.
     */
    private void eraseDialog(Context ctx, String title, String msg, int what) {
        new AlertDialog.Builder(ctx).setTitle(title)
                .setMessage(msg).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (what == 1) {
                    etInput.setText("");
                } else if (what == 2) {
                    tvOutput.setText("");
                } else if (what == 3) {
                    etInput.setText("");
                    tvOutput.setText("");
                }
            }
        }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * A speed picker without the checkbox. Save only stores the rate and does not speak.
     */
    private void generalSpeechRate() {

        // A one-element array so the radio listener can change the value that the Save handler
        // reads.
        final float[] rate = {0.5f};

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_gernal_speech_rate,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        Button cancel_button = view.findViewById(R.id.buttonCancel);
        Button saveButton = view.findViewById(R.id.buttonSave);

        RadioGroup radioGroup = view.findViewById(R.id.radioGroup1);
        ImageView closeImg = view.findViewById(R.id.imageIconCross);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                Log.e("Radio Id", "" + checkedId);
                // The three radio buttons map to 0.4, 0.7 and 0.0. With no choice made, Save
                // stores the starting 0.5; choosing radio1 and then Save stores 0.7.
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

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tinyDB.putFloat(Constants.speechRate, rate[0]);
                rateDialog.dismiss();
            }
        });

        rateDialog = builder.create();
        if (rateDialog.getWindow() != null) {
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rateDialog.show();
    }

    /**
     * Speed dialog for the output speaker. The radio choice is kept only until Save, and Save
     * stores it and speaks the output.
     */
    private void showSpeechSpeedDialog() {

        try {
            final float[] rate = {0.5f};

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_speed_control,
                    findViewById(R.id.layoutDialogContainer)
            );
            builder.setView(view);

            Button cancel_button = view.findViewById(R.id.buttonCancel);
            Button saveButton = view.findViewById(R.id.buttonSave);

            CheckBox checkBox = view.findViewById(R.id.checkBox);

            RadioGroup radioGroup = view.findViewById(R.id.radioGroup1);
            ImageView closeImg = view.findViewById(R.id.imageIconCross);

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Log.e("Radio Id", "" + checkedId);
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

            // The checkbox writes speechControl as soon as it changes, even if the dialog is then
            // cancelled. Once it is true, the speak buttons skip this dialog.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    tinyDB.putBoolean(Constants.speechControl, isChecked);
                }
            });


            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });
            cancel_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The rate is stored before speakUp runs, so ConvertTextToSpeech reads the new
                    // value.
                    tinyDB.putFloat(Constants.speechRate, rate[0]);
                    speakUp();
                    rateDialog.dismiss();
                }
            });

            rateDialog = builder.create();
            if (rateDialog.getWindow() != null) {
                rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            rateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The same dialog for the input speaker. Save stores the rate and then reads the input through
     * speakUp2.
     */
    private void showSpeechSpeedDialog2() {

        try {
            final float[] rate = {0.5f};

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_speed_control,
                    findViewById(R.id.layoutDialogContainer)
            );
            builder.setView(view);

            Button cancel_button = view.findViewById(R.id.buttonCancel);
            Button saveButton = view.findViewById(R.id.buttonSave);
            CheckBox checkBox = view.findViewById(R.id.checkBox);

            RadioGroup radioGroup = view.findViewById(R.id.radioGroup1);
            ImageView closeImg = view.findViewById(R.id.imageIconCross);

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Log.e("Radio Id", "" + checkedId);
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

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    tinyDB.putBoolean(Constants.speechControl, isChecked);
                }
            });

            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });
            cancel_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    tinyDB.putFloat(Constants.speechRate, rate[0]);
                    speakUp2();
                    rateDialog.dismiss();
                }
            });

            rateDialog = builder.create();
            if (rateDialog.getWindow() != null) {
                rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            rateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Item 0 starts the camera path, which first asks for permission, and item 1 opens the
     * cropper's own image picker. Both paths come back through the crop request code.
     */
    private void showTextRecognitionTypeDialog() {

        final String [] textFromOptions = {getString(R.string.camera),getString(R.string.image)};
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.text_recognition_from));
        alert.setItems(textFromOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which==0){
                    Log.e("camera","hi");
                    checkPermission();
                }else if (which==1){
                    CropImage.activity()
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(NewTranslator.this);
                }

            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * The capture intent is sent only after the camera permission is granted. A denial shows a
     * toast, and a rationale request lets the system prompt continue without an explanation.
     */
    private void checkPermission(){

        Dexter.withContext(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Log.e("camera","granted");
                        CameraImageIntent();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(NewTranslator.this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the token lets the system permission prompt go ahead.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Starts a full-size camera capture into a new file in the external cache. The file's content
     * URI comes from the app's FileProvider authority, and the result returns under request code
     * 105.
     */
    private void CameraImageIntent() {
        try {
            // Installs a VM policy built with no checks enabled, replacing whatever VM policy was
            // set before.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            Log.e("camera", "launched");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Only one capture file is kept: the previous one is removed before a new name is
            // made.
            if(photoFile != null && photoFile.exists())
                photoFile.delete();
            // photoFile is assigned inside the argument, so it already points at the new file when
            // onActivityResult case 105 reads it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                            "com.norlania.urduenglishtranslator.provider",
                            photoFile= new File(getExternalCacheDir(), String.valueOf(System.currentTimeMillis()) + ".jpg")));
            startActivityForResult(intent,105);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs text recognition on the cropped image and puts the found lines into etInput. The photo
     * file is deleted on both success and failure. An IOException while reading the image is only
     * logged.
     */
    private void detectTextInImage(Uri photoUri) {
        try {
            Log.e("photoUri",photoUri.toString());
            InputImage image = InputImage.fromFilePath(NewTranslator.this, photoUri);
            recognizer.process(image).addOnSuccessListener(
                    new OnSuccessListener<Text>() {
                        @Override
                        public void onSuccess(@NonNull Text text) {

                            ArrayList<String> source = new ArrayList<String>();
                            for (Text.TextBlock block : text.getTextBlocks()) {
                                for (Text.Line line : block.getLines()) {
                                    source.add(line.getText());
                                }
                            }
                            if (source.isEmpty()){
                                Toast.makeText(NewTranslator.this, "Text not found or language not supported", Toast.LENGTH_SHORT).show();
                            }
                            else{
                                // Lines from every block are joined in order with ", "; for
                                // example, lines "Hello" and "World" become "Hello, World".
                                etInput.setText(String.join(", ", source));
                            }

                            if (photoFile != null && photoFile.exists()) {
                                photoFile.delete();
                            }
                        }
                    }).addOnFailureListener(
                    new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(NewTranslator.this,e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                            if (photoFile != null && photoFile.exists()) {
                                photoFile.delete();
                            }
                        }
                    });
        } catch (IOException e) {
            Log.e("exception OCR", e.getLocalizedMessage());
        }
    }

    /**
     * A welcome dialog that cannot be dismissed until the native ad loads or fails. Either outcome
     * hides the waiting views, shows the welcome image and button, and makes the dialog
     * cancelable.
     */
    public void WelcomeMsg(){

        try {
            MaxAd [] nativeAd = new MaxAd[1];
            nativeAd[0] = null;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.welcome_dialog_new, null);
                TextView tvWait = view.findViewById(R.id.tvWait);
                TextView tvSettingsMsg = view.findViewById(R.id.tvSettingsMsg);
                ImageView btnStart = view.findViewById(R.id.ivStartBtn);
                ImageView ivSettings = view.findViewById(R.id.ivSettings);
                ImageView ivWelcome = view.findViewById(R.id.ivWelcome);
                LinearLayout llBtn = view.findViewById(R.id.llBtn);
                Glide.with(this).load(this.getImage("settings_screen_image")).into(ivSettings);
                Glide.with(this).load(this.getImage("welcome_msg")).into(ivWelcome);
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The start button dismisses whatever rateDialog holds at the moment of
                        // the click.
                        rateDialog.dismiss();
                    }
                });
                LinearLayout llProgressBar = view.findViewById(R.id.llProgressBar);
                FrameLayout nativeAdContainer = view.findViewById(R.id.native_ad_layout);
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID",NewTranslator.this);
                nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                        try {
                            rateDialog.setCancelable(true);
                            llProgressBar.setVisibility(View.GONE);
                             tvWait.setVisibility(View.GONE);
                            tvSettingsMsg.setVisibility(View.GONE);
                            ivSettings.setVisibility(View.GONE);
                            ivWelcome.setVisibility(View.VISIBLE);
                            llBtn.setVisibility(View.VISIBLE);


                            // Recycle any previous ad
                            if (nativeAd[0] != null) { nativeAdLoader.destroy(nativeAd[0]); }
                            // Save ad for cleanup
                            nativeAd[0] = ad;
                            // Add ad view to view.
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(nativeAdView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        rateDialog.setCancelable(true);
                        llProgressBar.setVisibility(View.GONE);
                        tvWait.setVisibility(View.GONE);
                        tvSettingsMsg.setVisibility(View.GONE);
                        ivSettings.setVisibility(View.GONE);
                        ivWelcome.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                        // Optional click callback
                    }
                });

                builder.setView(view);
                rateDialog = builder.create();
                rateDialog.show();
                // Cancelable is switched off only after show(), and the ad load starts last, so
                // the ad listener always finds rateDialog set.
                rateDialog.setCancelable(false);
                nativeAdLoader.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }


}

/**
 * Shows a dialog that only holds a native ad. It is not cancelable until the ad loads or fails,
 * while the cross button can close it at any time.
 */
public void NativeAds(){

    try {
        MaxAd [] nativeAd = new MaxAd[1];
        nativeAd[0] = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.native_ads_dialog, null);
        TextView tvWait = view.findViewById(R.id.tvWait);
        ImageView ivCross = view.findViewById(R.id.ivCross);
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        LinearLayout llProgressBar = view.findViewById(R.id.llProgressBar);
        FrameLayout nativeAdContainer = view.findViewById(R.id.native_ad_layout);
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID",NewTranslator.this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                try {
                    // rateDialog is already assigned below before loadAd runs, so this callback
                    // acts on this dialog unless another dialog has replaced the field meanwhile.
                    rateDialog.setCancelable(true);
                    llProgressBar.setVisibility(View.GONE);
                    tvWait.setVisibility(View.GONE);
                    // Recycle any previous ad
                    if (nativeAd[0] != null) { nativeAdLoader.destroy(nativeAd[0]); }
                    // Save ad for cleanup
                    nativeAd[0] = ad;
                    // Add ad view to view.
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(nativeAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // A failed load still makes the dialog cancelable and removes the waiting views,
                // leaving the ad area empty.
                rateDialog.setCancelable(true);
                llProgressBar.setVisibility(View.GONE);
                tvWait.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });

        builder.setView(view);
        rateDialog = builder.create();
        rateDialog.show();
        rateDialog.setCancelable(false);
        nativeAdLoader.loadAd();
    }catch (Exception e){
        e.printStackTrace();
    }


}
}
