/*
 * Shows a fixed privacy-policy page in a WebView, with a progress overlay, a back control and two
 * AdMob ads. onCreate sets everything up in one pass. It schedules the overlay to hide, configures
 * the WebView so script-opened windows become child WebViews, loads the page, then sets up the
 * exit interstitial and the banner. Both exit paths, the system back key and the on-screen back
 * button, show the interstitial if it has loaded and otherwise close the activity. The banner is
 * paused, resumed and destroyed along with the activity's lifecycle.
 */
package io.caldalin.lifehacks;

import app.helpers.CommonUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.caldalin.lifehacks.custum_classes.FontIcon;

/**
 * Silences the lint warnings raised by enabling JavaScript in the WebViews below.
 */
@SuppressLint({"JavascriptInterface", "SetJavascriptEnabled"})
public class WebViewActivity extends AppCompatActivity {

    public FontIcon backButton;
    public TextView titleView;
    public WebView webView;
    public CustomWebViewClient webViewClient;
    public LinearLayout progressLayout;

    public String token = null;
    public String encodedToken = "";
    // Loaded once into the main WebView at the end of the WebView setup in onCreate.
    public String privacyPolicyUrl = "https://policy.example/privacy-policy";
    // Assigned in onCreate and read by both back paths, so those paths rely on onCreate having run
    // first.
    public InterstitialAd mExitInterstitialAd;

    public AdView mAdView;

    @Override
    public void onBackPressed() {
        if (mExitInterstitialAd.isLoaded()) {
            // When the ad is shown, the activity stays open; no new ad is requested, so the next
            // back press closes it.
            mExitInterstitialAd.show();
        } else {
            // finish() marks the activity to close, and super.onBackPressed() then runs the
            // default back handling as well.
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons, which suit a light status bar behind them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_web_view);
        progressLayout = findViewById(R.id.progressLayout);
        // The overlay is hidden after a fixed 6000 ms, whether or not the page has finished
        // loading. The Handler is created on the main thread here, so the Runnable also runs on
        // that thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        }, 6000L);

        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        titleView.setText("Privacy Policy");
        webView = findViewById(R.id.web_view);

        webViewClient = new CustomWebViewClient();
        webView.setWebViewClient(webViewClient);

        // Together with the two JavaScript settings below, this sends window.open calls from the
        // page to onCreateWindow instead of loading them in the same view.
        webView.getSettings().setSupportMultipleWindows(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Create a new WebView to handle the new window
                WebView newWebView = new WebView(WebViewActivity.this);
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setSupportZoom(false);
                newWebView.getSettings().setBuiltInZoomControls(false);
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setSupportMultipleWindows(true);
                // The child WebView is added inside the view that asked for the window, so it
                // draws over the policy page.
                view.addView(newWebView);

                // Set the new WebView as the transport's WebView
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                // Sending the message back completes the window handshake, and returning true
                // tells WebView that a window was created.
                resultMsg.sendToTarget();

                // Keep links of the new window inside the new WebView
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loading the link in the same child view and returning true keeps the
                        // navigation inside that view instead of handing the URL elsewhere.
                        view.loadUrl(url);
                        return true;
                    }
                });

                return true;
            }
        });
        webView.loadUrl(privacyPolicyUrl);
        webView.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like onBackPressed, this path shows the ad but does not request a new one.
                if (mExitInterstitialAd.isLoaded()) {
                    mExitInterstitialAd.show();
                } else {
                    onBackPressed();
                }
            }
        });

        // The ads SDK is initialized before either ad is configured or asked to load.
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");

        mExitInterstitialAd = new InterstitialAd(this);
        // The unit id must be set before the first load, which starts with the
        // CommonUtils.loadInterstitial call below.
        mExitInterstitialAd.setAdUnitId(
                "YOUR_INTERSTITIAL_AD_UNIT_ID");

        mAdView = (AdView) findViewById(R.id.adView);
        // This request is used only for the banner; the interstitial load goes through
        // CommonUtils.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        CommonUtils.loadInterstitial(mExitInterstitialAd);
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Child views are removed before the banner is destroyed, and both steps happen before
            // the activity's own teardown.
            mAdView.removeAllViews();
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            // Pausing before super.onPause and resuming after super.onResume ties banner activity
            // to the time the activity is in the foreground.
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    // Handles links followed in the main WebView. Each link shows a toast and then loads in the
    // same view, and returning true skips the default handling.
    @SuppressWarnings("deprecation")
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Toast.makeText(WebViewActivity.this, "Launched new url", Toast.LENGTH_LONG).show();
            view.loadUrl(url);
            return true;

        }
    }
}
