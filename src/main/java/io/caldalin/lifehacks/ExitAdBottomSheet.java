/*
 * Shows an exit-confirmation bottom sheet over a given activity, with a banner inside it and an
 * interstitial shown as soon as that ad loads. getInstance hands out one shared instance, and
 * showCustomPopup or showBottomSheetDialog builds a fresh dialog on each call. The exit button
 * dismisses the sheet and finishes the activity, cancel only dismisses it, and the dismiss
 * listener clears mBottomSheetDialog in both cases. The fragment's pause, resume and destroy
 * callbacks are passed on to the banner.
 */
package io.caldalin.lifehacks;

import app.helpers.CommonUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExitAdBottomSheet extends Fragment {

    public View bottom_sheet;

    public BottomSheetBehavior mBehavior;
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * This field is static, so the instance outlives any one activity and keeps the last dialog
     * and ad views it created.
     */
    public static ExitAdBottomSheet mObject;
    public String title;
    public InterstitialAd mInterstitialAd;
    public AdView mAdView;

    /**
     * Creates the instance on the first call and returns that same object on every later one.
     */
    public static ExitAdBottomSheet getInstance() {
        if (mObject==null)
            mObject=new ExitAdBottomSheet();
        return mObject;
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Each call creates a new dialog and new ad objects, replacing those from the previous call.
     * The sheet is shown first, then its buttons are wired and both ad loads start.
     */
    public void showBottomSheetDialog(final Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.custom_exit_ad_layout, null);
        this.mBottomSheetDialog = new BottomSheetDialog(activity);
        this.mBottomSheetDialog.setContentView(view);
        // The translucent status flag is added only on API 21 and up.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ((View) view.getParent()).setBackgroundColor(activity.getResources().getColor(R.color.whiteColor));
        this.mBottomSheetDialog.show();
        // Both branches set the field to null and finish the activity, so exit works whether or
        // not the dismiss listener has already cleared it.
        view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                    mBottomSheetDialog = null;
                    activity.finish();
                } else {
                    mBottomSheetDialog = null;
                    activity.finish();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener());
        // This listener fires on any later dismissal: the exit or cancel button, back, or a tap
        // outside the sheet.
        this.mBottomSheetDialog.setOnDismissListener(new DismissListener());

        // The interstitial is shown once it has loaded.
        MobileAds.initialize(activity,"YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(activity);

        mInterstitialAd.setAdUnitId("YOUR_EXIT_SHEET_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the interstitial the moment it finishes loading, on top of the sheet.
                mInterstitialAd.show();
            }
        });

        mAdView = (AdView) view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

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
        });
        CommonUtils.loadInterstitial(mInterstitialAd);
        mAdView.loadAd(adRequest);

    }

    public class CancelClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Hides and then dismisses the dialog. The dismissal triggers DismissListener, which
            // clears mBottomSheetDialog.
            mBottomSheetDialog.hide();
            mBottomSheetDialog.dismiss();
        }
    }

    public class DismissListener implements DialogInterface.OnDismissListener {
        public void onDismiss(DialogInterface dialog) {
            mBottomSheetDialog = null;
        }
    }

    public void showCustomPopup(Activity activity) {
        // The activity's bottom_sheet view is looked up and stored, and showBottomSheetDialog then
        // builds the dialog.
        bottom_sheet = activity.findViewById(R.id.bottom_sheet);
        showBottomSheetDialog(activity);
    }
}
