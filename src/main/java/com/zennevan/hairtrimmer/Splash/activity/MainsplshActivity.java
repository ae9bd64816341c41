/*
 * Home screen that starts loading a native ad, shows either a promoted-app card or a fixed banner,
 * and wires the start, store, share, rate and privacy buttons. onCreate builds the ad loader step
 * by step, then calls showAdOrBanner, which draws the promoted app from StartActivity.appList. The
 * back key leads to BackActivity whenever a cached exit list exists or a network is up; otherwise
 * two presses within two seconds are needed to leave. isNetworkAvailable drives the choices in
 * showAdOrBanner, the rate button and onBackPressed.
 */
package com.zennevan.hairtrimmer.Splash.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;

import androidx.appcompat.app.AppCompatActivity;

import common.AppConfig;
import common.PrefsHelper;

import listeners.NativeAdListener;
import listeners.NativeAdLoadedListener;
import listeners.StartClickCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import q3.f_2;

import x3.e_2;
import x3.q_2;
import x3.v_2;

import y4.bb;
import y4.ck2;
import y4.fj2;
import y4.mm2;
import y4.nm2;
import y4.p5_2;
import y4.qk2;
import y4.rj2;
import y4.x2_2;
import y4.xj2;
import y4.yi2;

public class MainsplshActivity extends AppCompatActivity {


    /**
     * Offset added to the random pick in showAdOrBanner; at 0 the pick starts from the first app.
     */
    public static final int defaultIndex = 0;
    public ImageView startButton, creationButton, shareButton, privacyButton;
    public LottieAnimationView rateAnimation;
    /**
     * True for two seconds after a first back press made while offline with no cached exit list.
     */
    public boolean backPressedOnce = false;
    public LinearLayout nativeAdLayout, bannerLayout;
    public LinearLayout nativeAdContainer;
    public ImageView adIconView;
    public RatingBar adRatingBar;
    public TextView adCallToInstall, adAppName;
    public ImageView adBannerView;
    /**
     * Set in onCreate; onBackPressed reads the cached exit JSON through it.
     */
    public PrefsHelper prefs;

    /**
     * Writes the banner drawable to the external cache and shares it with the store link. The file
     * is named .jpg but the data is PNG. Any failure is only logged, and the stream is closed.
     */
    public static void shareBanner(MainsplshActivity activity) {
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.banner);
        File mediaFile = new File(activity.getExternalCacheDir()
                + "/" + "banner" + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(mediaFile)) {
            // PNG is lossless, so the quality value 100 has no effect.
            icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zennevan.hairtrimmer&hl=en");
            // From API 23 the file is shared as a content Uri from the FileProvider whose
            // authority is the package name plus ".provider"; older versions get a plain file Uri.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mediaFile) : Uri.fromFile(mediaFile));
            activity.startActivity(Intent
                    .createChooser(shareIntent, "Share Image using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // BackActivity has something to show only with a cached list or a connection to fetch one;
        // with neither, back exits after a confirming second press.
        if (TextUtils.isEmpty(this.prefs.getString("exit_json")) && !isNetworkAvailable()) {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;

                Toast.makeText(MainsplshActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // Example: presses 1.5 s apart exit; presses 2.5 s apart both show the toast,
                // because the flag was reset at 2 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }

        } else {
            // This screen finishes, so further back handling happens in BackActivity's dialog.
            startActivity(new Intent(this, BackActivity.class));
            finish();
        }
    }

    @Override
    @SuppressLint("WrongThread")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainsplash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.prefs = PrefsHelper.getInstance(this);

        nativeAdLayout = findViewById(R.id.llAd);
        bannerLayout = findViewById(R.id.banner_layout);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        q_2.g(this, "context cannot be null");
        String adUnitId = getString(R.string.admob_native);
        rj2 clientFactory = ck2.j.b;
        bb adapterCreator = new bb();
        qk2 loaderBuilder = new xj2(clientFactory, this, adUnitId, adapterCreator).b(this, false);

        // Each step of building the loader catches RemoteException on its own and logs it, so a
        // failure in one step does not skip the later ones.
        try {
            loaderBuilder.m5(new p5_2(new NativeAdLoadedListener(this)));
        } catch (RemoteException e2) {
            f_2.S1("Failed to add google native ad listener", e2);
        }

        v_2 videoOptions = new v_2.a().a();
        a4.d_2.a optionsBuilder = new a4.d_2.a();
        optionsBuilder.e = videoOptions;
        a4.d_2 options = optionsBuilder.a();
        try {
            loaderBuilder.v3(new x2_2(options));
        } catch (RemoteException e) {
            f_2.S1("Failed to specify native ad options", e);
        }
        try {
            loaderBuilder.y0(new yi2(new NativeAdListener(this)));
        } catch (RemoteException e) {
            f_2.S1("Failed to set AdListener.", e);
        }
        e_2 adLoader;
        try {
            adLoader = new e_2(this, loaderBuilder.k4());
        } catch (RemoteException e) {
            f_2.O1("Failed to build AdLoader.", e);
            adLoader = null;
        }
        mm2 requestBuilder = new mm2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        nm2 adRequest = new nm2(requestBuilder);
        try {
            adLoader.b.c1(fj2.a(adLoader.a, adRequest));
        } catch (RemoteException e2) {
            f_2.O1("Failed to load ad.", e2);
        }

        startButton = findViewById(R.id.start);
        creationButton = findViewById(R.id.creation);
        shareButton = findViewById(R.id.share);
        rateAnimation = findViewById(R.id.rate);
        privacyButton = findViewById(R.id.privacy);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The shared ad manager gets the application context before each request; what
                // follows the ad is left to StartClickCallback.
                HDMXPlayerMyAppClass.getInstance().adManager.context = getApplicationContext();
                HDMXPlayerMyAppClass.getInstance().adManager.requestShow(new StartClickCallback(MainsplshActivity.this));
            }
        });
        // Called after the buttons are found; it touches only the ad card and banner views.
        showAdOrBanner();


        creationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse(AppConfig.STORE_LINK);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(MainsplshActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 storage permission is granted at install, so sharing runs at once;
                // otherwise a missing permission is requested with code 3 and this tap shares
                // nothing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    shareBanner(MainsplshActivity.this);
                } else {
                    if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    }
                    return;
                }

            }
        });

        rateAnimation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Connectivity is checked first, so an offline tap gets a toast instead of the
                // store.
                if (isNetworkAvailable()) {
                    Uri uri = Uri.parse("market://details?id=" + MainsplshActivity.this.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(MainsplshActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                Toast.makeText(MainsplshActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainsplshActivity.this.getApplicationContext(), WebActivity.class));
            }
        });

    }


    public final void showAdOrBanner() {
        // Online shows the promoted-app card; offline hides it and shows the fixed banner.
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            adIconView = findViewById(R.id.ad_app_icon);
            adRatingBar = findViewById(R.id.ad_stars);
            adBannerView = findViewById(R.id.ad_banner);
            adCallToInstall = findViewById(R.id.ad_call_to_install);
            adAppName = findViewById(R.id.ad_appname);
            Random rand = new Random();


            // Chooses one of the first three apps, or one of all of them when the list holds fewer.
            int index = rand.nextInt(Math.max(1, Math.min(3, StartActivity.appList.size()))) + defaultIndex;

            // Example: 5 apps give nextInt(3), an index from 0 to 2; 2 apps give nextInt(2); an
            // empty list still gives nextInt(1), since nextInt(0) would throw, and this branch
            // then switches back to the banner.
            if (StartActivity.appList.isEmpty()) {
                nativeAdLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                // Glide loads the icon and banner asynchronously; the launcher icon stands in
                // while the icon loads.
                Glide.with(this).asDrawable().load(StartActivity.appList.get(index).iconUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(adIconView);
                Glide.with(this).asDrawable().load(StartActivity.appList.get(index).bannerUrl).into(adBannerView);
                adAppName.setText(StartActivity.appList.get(index).name);
                // The rating shown is fixed at four stars for every app.
                adRatingBar.setRating(4);

                adCallToInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the index picked when the card was built, so the button opens the
                        // app the card shows.
                        Uri uri = Uri.parse(StartActivity.appList.get(index).link);

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                uri);

                        try {
                            startActivity(intent);

                        } catch (ActivityNotFoundException e) {

                            Toast.makeText(MainsplshActivity.this,
                                    "You don't have Google Play installed",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }


        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    public boolean isNetworkAvailable() {
        boolean isConnected;
        // Connecting counts as available; a null active network counts as offline.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }
}
