/*
 * Shows one item of AdapterTab1.mFilteredList as a rendered skin preview and lets the user step
 * through the list, save the image to a folder named after the app, or write it as custom.png into
 * a fixed game folder. onCreate picks the position, creates the folders, loads an interstitial and
 * a banner for the network named in Settings.SELECT_ADS, sets the title, and calls loadUrlData.
 * loadUrlData fetches a JSON file listing, finds the entry named title + ".png", stores its id in
 * the static url_skin and renders a preview page in the WebView. back and next move the position
 * cyclically and repeat the title and fetch steps. download and install build a link from url_skin
 * and copy the bytes on a background thread, then dismiss the dialog, show a toast, request a
 * media scan and show an interstitial on the UI thread. Every method that indexes
 * AdapterTab1.mFilteredList needs it to be non-empty and to contain the current position.
 */
package skin.boboiboy.skinboom;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skin.boboiboy.skinboom.adapter.AdapterTab1;
import skin.boboiboy.skinboom.config.Settings;

public class DetailActivity extends AppCompatActivity {

    private WebView mWebView;

    /**
     * Static, so one value is shared by every instance of this screen. It holds the current item's
     * name with its image extensions removed, and it is used both to match the listing entry in
     * loadUrlData and in the install toast.
     */
    public static String title;
    /**
     * Static id of the listing entry matched by the last completed fetch; download and install
     * read it to build their links.
     */
    public static String url_skin;
    private ProgressDialog pDialog;
    /**
     * Dialog id handled by onCreateDialog; any other id gets no dialog.
     */
    public static final int progress_bar_type = 0;
    /**
     * Both folders are set in onCreate before any copy can start, then read from the worker
     * threads in installFile and saveFile.
     */
    File dirInstall, dirDown;
    File root;
    private AdView adView;
    private RelativeLayout layAds;
    /**
     * Created lazily in loadUrlData and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * The three static interstitial holders are filled only for the network chosen in onCreate;
     * the others keep whatever value they already had. After each show they are reloaded so the
     * next finished copy has an ad ready.
     */
    public static InterstitialAd interstitialAdfb;
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    public static MoPubInterstitial mInterstitial;

    /**
     * Index into AdapterTab1.mFilteredList; it is saved in onSaveInstanceState and changed by back
     * and next.
     */
    private int position = 0;
    TextView txt_title;
    int count;

    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        // Stored under the same key that onCreate reads back when the intent has no extras.
        b.putInt("position", position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        // Intent extras win over saved state. A recreated activity usually still has its launch
        // intent, so the saved value is only used when the extras bundle is null. If the bundle
        // exists but lacks the key, getInt gives 0. With neither source, the default is 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }

        // Both folders are created if absent so the FileOutputStream paths used later point into
        // an existing directory.
        root = Environment.getExternalStorageDirectory();
        dirInstall = new File(root.getAbsolutePath() + "/games/com.mojang/minecraftpe/");
        if (!dirInstall.exists()) {
            dirInstall.mkdirs();
        }
        // The download folder is named after the app_name string resource, e.g. a name "Skins"
        // gives <external storage>/Skins/.
        dirDown = new File(root.getAbsolutePath() + "/"+getResources().getString(R.string.app_name)+"/");
        if (!dirDown.exists()) {
            dirDown.mkdirs();
        }

        // Only ADMOB, FACEBOOK and MOPUB load an interstitial here. Any other value, including
        // STARTAPP and UNITY, leaves the static holders untouched.
        switch (Settings.SELECT_ADS) {
            case "ADMOB":
                AdRequest adRequest = new AdRequest.Builder().build();

                // Loading is asynchronous. mInterstitialAd stays at its previous value until a
                // callback sets it, so a copy that finishes first finds no ad to show.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(DetailActivity.this, Settings.ADMOB_INTER, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                mInterstitialAd = null;
                            }
                        });
                break;
            case "FACEBOOK":
                interstitialAdfb = new InterstitialAd(this, Settings.FAN_INTER);
                // Load the interstitial ad
                interstitialAdfb.loadAd();
                break;
            case "MOPUB":
                mInterstitial = new MoPubInterstitial(this, Settings.INTER_MOPUB);
                mInterstitial.load();
                break;
        }

        txt_title = findViewById(R.id.txt_title_detal);
        // Every occurrence of each extension is removed, not just a trailing one. For example
        // "Hero.png" becomes "Hero", and "a.png.jpg" becomes "a". The ".jpg" pass does not touch
        // ".jpeg", because the letters differ.
        title = AdapterTab1.mFilteredList.get(position).getName();
        title = title.replace(".jpg", "");
        title = title.replace(".jpeg", "");
        title = title.replace(".png", "");
        title = title.replace(".webp", "");
        txt_title.setText(title);

        // loadUrlData runs before mWebView is assigned below. This works because Volley delivers
        // the response on the main thread after onCreate has returned. Offline, nothing is
        // fetched, and url_skin keeps whatever value it last held.
        if (checkConnectivity()) {
            loadUrlData();
        }

        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/alienguide/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mWebView = findViewById(R.id.webview);
        // Wide viewport and overview mode with a 50 percent initial scale make the whole preview
        // page fit the view at first.
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setInitialScale(50);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // One banner is added to this container, chosen by the same Settings.SELECT_ADS value used
        // for interstitials.
        layAds = findViewById(R.id.layAds);
        if (Settings.SELECT_ADS.equals("ADMOB")) {
            adView = new AdView(this);
            adView.setAdUnitId(Settings.ADMOB_BANNER);
            layAds.addView(adView);
            // adView must already exist and carry its unit id before loadBanner sets its size and
            // loads it.
            loadBanner();
        } else if (Settings.SELECT_ADS.equals("FACEBOOK")) {
            com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(this, Settings.FAN_BANNER, AdSize.BANNER_HEIGHT_50);
            layAds.addView(facebookAdView);
            facebookAdView.loadAd();
        } else if (Settings.SELECT_ADS.endsWith("MOPUB")) {
            MoPubView moPubView = new MoPubView(this);
            moPubView.setAdUnitId(Settings.BANNER_MOPUB);
            layAds.addView(moPubView);
            moPubView.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
        } else if (Settings.SELECT_ADS.equals("STARTAPP")) {
            Banner banner = new Banner(this);
            // The banner is sized by its own content within the container.
            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layAds.addView(banner, bannerParameters);
        } else if (Settings.SELECT_ADS.equals("UNITY")) {
            // The Unity SDK is initialized here, with a listener whose callbacks do nothing,
            // before its 320 by 50 banner is created and loaded.
            UnityAds.initialize(this, Settings.unityGameID, new UnityAdsListener(), Settings.TESTMODE_UNITY_ADS);
            BannerView bottomBanner = new BannerView(this, Settings.Unity_BANNER, new UnityBannerSize(320, 50));
            layAds.addView(bottomBanner);
            // Load a banner ad.
            bottomBanner.load();
        }
    }

    /**
     * Every callback is empty; the listener exists only to satisfy UnityAds.initialize in
     * onCreate.
     */
    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }

    }

    /**
     * The size has to be set on the AdView before loadAd, so getAdSize is called first.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units, because the adaptive
     * size takes a width in dp. For example, 1080 px at density 3.0 gives 360, and the returned
     * size is an anchored banner 360 dp wide for the current orientation.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows a progress dialog, requests the whole listing with GET, and dismisses the dialog in
     * both the success and the error callbacks. Each call sends a new request, so back and next
     * fetch the full listing again.
     */
    private void loadUrlData() {
        final ProgressDialog progressDialog = new ProgressDialog(DetailActivity.this);
        progressDialog.setMessage("Load Skin...");
        progressDialog.show();
        // Cleared until this item's entry is found, so no other item's skin is fetched.
        url_skin = null;

        StringRequest request = new StringRequest(Request.Method.GET, Settings.DRIVE_FILES_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        try {
                            // The response must be an object with a "files" array whose elements
                            // have "id" and "name". A JSONException stops the loop, but a match
                            // found in earlier entries stays applied.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("files");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                // Settings.FILE_SKIN and Settings.NAME_SKIN are overwritten for
                                // every entry, so after the loop they describe the last entry in
                                // the listing, not necessarily the match.
                                Settings.FILE_SKIN = o.getString("id");
                                Settings.NAME_SKIN = o.getString("name");
                                // Only a Drive entry named exactly title + ".png" is matched.
                                // Because title has its extension stripped, items listed as .jpg,
                                // .jpeg or .webp only match when the folder also holds a .png with
                                // the same base name. If no entry matches, url_skin stays null. If
                                // several entries match, the last one wins.
                                if (Settings.NAME_SKIN.equals(title + ".png")) {
                                    try {
                                        url_skin = Settings.FILE_SKIN;
                                        // The thumbnail link is set as the background image of
                                        // every element under #skin-viewer in the page below. The
                                        // page's stylesheets and script are loaded from remote
                                        // links, so the styling also needs the network.
                                        String thumbnailSkin = Settings.DRIVE_URL + "/thumbnail?id=" + Settings.FILE_SKIN;
                                        String htmlSkin = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Alex Sample\"><meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://skins.example/uploads/demo/skinmincraft/minecraft-skinviewer.css\"><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body { max-width: 800px;margin: 0 auto;}</style></head><body><br><br><br><style>#skin-viewer *{ background-image: url('" + thumbnailSkin + "'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";
                                        // URLEncoder writes spaces as '+', which loadData would
                                        // not read back as spaces, so each '+' is replaced by
                                        // "%20". For example, "<div class" becomes "%3Cdiv+class"
                                        // and then "%3Cdiv%20class". A literal '+' in the page was
                                        // already encoded as "%2B", so it is not affected.
                                        mWebView.loadData(URLEncoder.encode(htmlSkin, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        // UTF-8 is a charset every Java runtime must support, so
                                        // this branch only logs.
                                        Log.e("webview", "", e);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The toast text is "Error" followed directly by the VolleyError description.
                Toast.makeText(DetailActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // One queue, made on the first request, serves every request of this screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stopping the queue halts its dispatcher threads, so this screen's requests are not
            // processed after it is destroyed.
            requestQueue.stop();
        }
    }

    /**
     * Returns true only when there is an active network that is both connected and available; with
     * no active network, getActiveNetworkInfo returns null and the result is false.
     */
    private boolean checkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * For progress_bar_type it builds a cancelable horizontal bar running from 0 to 100 and shows
     * it itself before returning it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Load Data " + getString(R.string.app_name));
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    public void back(View v) {
        // Adding the size before the modulo keeps the result non-negative, since Java's % keeps
        // the sign of the left operand. With 5 items, position 0 gives (0 - 1 + 5) % 5 = 4. An
        // empty list would divide by zero.
        position = (position - 1 + AdapterTab1.mFilteredList.size()) % AdapterTab1.mFilteredList.size();
        title = AdapterTab1.mFilteredList.get(position).getName();
        title = title.replace(".jpg", "");
        title = title.replace(".jpeg", "");
        title = title.replace(".png", "");
        title = title.replace(".webp", "");
        txt_title.setText(title);

        if (checkConnectivity()) {
            loadUrlData();
        }
    }

    public void next(View v) {
        // Wraps from the last index to the first, e.g. with 5 items 4 becomes (4 + 1) % 5 = 0. The
        // title steps below repeat those in onCreate.
        position = (position + 1) % AdapterTab1.mFilteredList.size();
        title = AdapterTab1.mFilteredList.get(position).getName();
        title = title.replace(".jpg", "");
        title = title.replace(".jpeg", "");
        title = title.replace(".png", "");
        title = title.replace(".webp", "");
        txt_title.setText(title);

        if (checkConnectivity()) {
            loadUrlData();
        }
    }

    public void download(View v) {
        // url_skin is the id of this item's match. Without one it is null, and the link ends in
        // "null".
        String downSkin = Settings.DRIVE_URL + "/uc?export=download&id=" + url_skin;
        // The saved file keeps the item's full name with its extension, e.g. "Hero.png" is written
        // to dirDown + "/Hero.png".
        String namefile = "/" + AdapterTab1.mFilteredList.get(position).getName();
        saveFile(downSkin, namefile);
    }

    public void install(View v) {
        // Same link as download, but the target is always dirInstall/custom.png, so each install
        // replaces the previous file.
        String installSkin = Settings.DRIVE_URL + "/uc?export=download&id=" + url_skin;
        installFile(installSkin);
    }

    /**
     * Network and file I/O run on a new thread, because Android forbids network access on the main
     * thread. Every UI change goes back through runOnUiThread.
     */
    private void installFile(final String download_link) {
        final ProgressDialog progressDialog = new ProgressDialog(DetailActivity.this);
        progressDialog.setMessage("Install Skin...");
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(download_link);
                    URLConnection connection = url.openConnection();
                    // The read and connect limits come from the fields below; when one is
                    // exceeded, the exception lands in the catch and is shown as a toast.
                    connection.setReadTimeout(TIMEOUT_READ);
                    connection.setConnectTimeout(TIMEOUT_CONNECT);
                    InputStream input = connection.getInputStream();
                    // Copies in chunks of 1024 * 5 = 5120 bytes until read returns -1 at end of
                    // stream, writing only the bytes actually read.
                    BufferedInputStream bis = new BufferedInputStream(input, 1024 * 5);
                    FileOutputStream output = new FileOutputStream(dirInstall + "/custom.png");
                    byte data[] = new byte[1024 * 5];
                    int read;
                    while ((read = bis.read(data)) != -1) {
                        output.write(data, 0, read);
                    }

                    output.flush();
                    output.close();
                    bis.close();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            // title is read when this runnable runs, so it names the item that is
                            // current then, which may differ from the one whose link was
                            // downloaded.
                            Toast.makeText(DetailActivity.this, "Install Success skin " + title, Toast.LENGTH_LONG).show();
                            refreshAndroidGallery(Uri.fromFile(new File(dirInstall + "/custom.png")));
                            // After a successful copy, one interstitial is shown for the selected
                            // network. AdMob and Facebook show a loaded ad and then start a new
                            // load. MoPub does the same when its ad is ready, otherwise it only
                            // starts a load. StartApp shows directly. Other values, such as UNITY,
                            // show nothing.
                            switch (Settings.SELECT_ADS) {
                                case "ADMOB":
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show(DetailActivity.this);
                                        // An AdMob interstitial can only be shown once, so a fresh
                                        // one is requested right after showing, and the static
                                        // holder is replaced when it arrives.
                                        AdRequest adRequest = new AdRequest.Builder().build();

                                        com.google.android.gms.ads.interstitial.InterstitialAd.load(DetailActivity.this, Settings.ADMOB_INTER, adRequest,
                                                new InterstitialAdLoadCallback() {
                                                    @Override
                                                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                        mInterstitialAd = interstitialAd;
                                                    }

                                                    @Override
                                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                        mInterstitialAd = null;
                                                    }
                                                });
                                    } else {
                                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                    }
                                    break;
                                case "STARTAPP":
                                    StartAppAd.showAd(DetailActivity.this);
                                    break;
                                case "FACEBOOK":
                                    if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                                        interstitialAdfb.show();
                                        interstitialAdfb.loadAd();
                                    } else {
                                        interstitialAdfb.loadAd();
                                    }
                                    break;
                                case "MOPUB":
                                    if (mInterstitial.isReady()) {
                                        mInterstitial.show();
                                        mInterstitial.load();
                                    } else {
                                        mInterstitial.load();
                                    }
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the URL, the connection, a timeout or the file write ends
                    // here and is reported as "Error" plus its description.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(DetailActivity.this, "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        }).start();
    }

    private long total = 0;
    // 15000 ms to read and 30000 ms to connect.
    private final int TIMEOUT_READ = 5 * 3000;
    private final int TIMEOUT_CONNECT = 5 * 6000;

    /**
     * Same copy and ad flow as installFile, but the target is dirDown + name and the success toast
     * names the app's folder.
     */
    private void saveFile(final String download_link, final String name) {
        final ProgressDialog progressDialog = new ProgressDialog(DetailActivity.this);
        progressDialog.setMessage("Download Skin...");
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(download_link);
                    URLConnection connection = url.openConnection();
                    connection.setReadTimeout(TIMEOUT_READ);
                    connection.setConnectTimeout(TIMEOUT_CONNECT);
                    InputStream input = connection.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(input, 1024 * 5);
                    // name starts with "/", so appending it to dirDown's path string gives a path
                    // inside that folder.
                    FileOutputStream output = new FileOutputStream(dirDown + name);
                    byte data[] = new byte[1024 * 5];
                    int read;
                    while ((read = bis.read(data)) != -1) {
                        output.write(data, 0, read);
                    }

                    output.flush();
                    output.close();
                    bis.close();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(DetailActivity.this, "Save Success to Folder " + getString(R.string.app_name), Toast.LENGTH_LONG).show();
                            // The scan lets the gallery list the newly saved image.
                            refreshAndroidGallery(Uri.fromFile(new File(dirDown + name)));
                            switch (Settings.SELECT_ADS) {
                                case "ADMOB":
                                    if (mInterstitialAd != null) {
                                        mInterstitialAd.show(DetailActivity.this);
                                        AdRequest adRequest = new AdRequest.Builder().build();

                                        com.google.android.gms.ads.interstitial.InterstitialAd.load(DetailActivity.this, Settings.ADMOB_INTER, adRequest,
                                                new InterstitialAdLoadCallback() {
                                                    @Override
                                                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                        mInterstitialAd = interstitialAd;
                                                    }

                                                    @Override
                                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                        mInterstitialAd = null;
                                                    }
                                                });
                                    } else {
                                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                    }
                                    break;
                                case "STARTAPP":
                                    StartAppAd.showAd(DetailActivity.this);
                                    break;
                                case "FACEBOOK":
                                    if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                                        interstitialAdfb.show();
                                        interstitialAdfb.loadAd();
                                    } else {
                                        interstitialAdfb.loadAd();
                                    }
                                    break;
                                case "MOPUB":
                                    if (mInterstitial.isReady()) {
                                        mInterstitial.show();
                                        mInterstitial.load();
                                    } else {
                                        mInterstitial.load();
                                    }
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(DetailActivity.this, "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        }).start();
    }

    /**
     * Broadcasts a media-scanner request for the given file URI so the system indexes the file.
     * Both copy methods call it on the UI thread after a successful write.
     */
    public void refreshAndroidGallery(Uri fileUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(fileUri);
        this.sendBroadcast(mediaScanIntent);
    }
}
