/*
 * Shows a carousel of five drawable images with left and right arrows, records the screen size in
 * ScreenSize, and loads a native banner. position indexes imageIds. The arrows move it between 0
 * and 4. Tapping the image requests an interstitial and, when that closes, opens StunGunActivity
 * with position as the "stun_gun_position" extra.
 */
package com.zennevan.hairtrimmer.stungun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevan.hairtrimmer.Ads.HDMXPlayerMyAppClass;
import com.zennevan.hairtrimmer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeBannerLoader;

import utils.ScreenSize;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView stunGunView,leftArrow,rightArrow;
    public int position = 0;
    public int[] imageIds = {R.drawable.stungun_off_1,R.drawable.stungun_off_2, R.drawable.stungun_off_3,
            R.drawable.stungun_off_4, R.drawable.stungun_off_5, };
    /**
     * Fixed at the array length, 5, which bounds the right arrow.
     */
    public int imageCount = imageIds.length;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView tvTitle = findViewById(R.id.tvTitle);
        stunGunView = findViewById(R.id.ivStunGun);
        leftArrow = findViewById(R.id.ivLeftArrow);
        rightArrow = findViewById(R.id.ivRightArrow);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        findViewById(R.id.ivStunGun).setOnClickListener(this);




        //Set size of screen in ScreenSize
        Display d = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        // If the Display lacks getSize, the NoSuchMethodError branch reads getWidth and getHeight
        // instead.
        try {
            d.getSize(p);
        } catch (NoSuchMethodError e) {
            p.x = d.getWidth();
            p.y = d.getHeight();
        }
        // These static values are read by DrawView's constructor and draw, so they must be set
        // before such a view is created.
        ScreenSize.width = p.x;
        ScreenSize.height = p.y;

        RelativeLayout nativeAdcontainer = findViewById(R.id.nativeAdView);
        NativeBannerLoader newBannerAd = new NativeBannerLoader();
        // Both callbacks are empty, so success or failure of the banner changes nothing on this
        // screen.
        newBannerAd.load(MainActivity.this, nativeAdcontainer, new NativeBannerLoader.BannerCallback() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed(String string) {

            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStunGun:
                // The manager gets the application context before each request; the new screen is
                // started only from onClosed.
                HDMXPlayerMyAppClass.getInstance().interstitialAdManager.context = getApplicationContext();
                HDMXPlayerMyAppClass.getInstance().interstitialAdManager.requestShow(new InterstitialAdManager.ClosedCallback() {
                    @Override
                    public void onClosed(Context context) {
                        Intent intent = new Intent(MainActivity.this, StunGunActivity.class);
                        intent.putExtra("stun_gun_position", position);
                        startActivity(intent);

                    }
                });

                break;

            case R.id.ivRightArrow:
                // Tapping right at the last image (position 4) leaves position unchanged and only
                // hides the right arrow; a successful move shows the left arrow again.
                int index = position +1;
                if (index<imageCount){
                    leftArrow.setVisibility(View.VISIBLE);

                    position = position +1;
                    stunGunView.setImageResource(imageIds[position]);
                }else {
                    rightArrow.setVisibility(View.GONE);
                }
                break;

            case R.id.ivLeftArrow:
                int index2 = position -1;
                // Tapping left at position 0 only hides the left arrow; a successful move shows
                // the right arrow again.
                if (index2>=0){
                    position = position -1;
                    rightArrow.setVisibility(View.VISIBLE);
                    stunGunView.setImageResource(imageIds[position]);
                }else {
                    leftArrow.setVisibility(View.GONE);

                }
                break;
        }

    }
}
