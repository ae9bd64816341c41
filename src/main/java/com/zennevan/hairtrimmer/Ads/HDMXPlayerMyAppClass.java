/*
 * Application object that stores itself in the static instance, starts an AppOpenManager and asks
 * the shared AdController to load its first native ad. Screens reach the three separate
 * InterstitialAdManager objects and the controller through getInstance.
 */
package com.zennevan.hairtrimmer.Ads;

import android.app.Application;

import app.ads.InterstitialAdManager;

import com.zennevan.hairtrimmer.stungun.AdController;

/**
 * The application: holds the interstitial managers and the native ad controller, and starts the
 * app-open ads.
 */
public class HDMXPlayerMyAppClass extends Application {

    public static HDMXPlayerMyAppClass instance;
    public InterstitialAdManager adManager = new InterstitialAdManager();
    public InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
    public InterstitialAdManager interstitialBackFromSaver = new InterstitialAdManager();
    public AdController adController = new AdController();

    public static HDMXPlayerMyAppClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the ad code runs, because AdController.load reads it back through
        // getInstance.
        instance = this;
        new AppOpenManager();
        adController.load();
    }
}
