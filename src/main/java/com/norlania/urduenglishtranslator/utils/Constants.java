/*
 * String keys shared by several screens; the values, not the field names, are what TinyDB and
 * EventBus see. Two values are spelled differently from their field names. A saved setting lives
 * under the value, so changing a value loses whatever was stored under the old one.
 */
package com.norlania.urduenglishtranslator.utils;

/**
 * Keys shared by the screens: TinyDB settings and flags, and the EventBus key of FragmentFav.
 */
public class Constants {
    public static final String FragmentFav = "FragmentFav";
    public static final String isBothAds = "isBothAds";
    public static final String isInterstitialAds = "isInterstialAds";
    public static final String isBannerAds = "isBannerAds";
    public static final String NewAppAlertMessage = "NewAppAlertMessage";
    public static final String NewVersionForThisApp = "NewVersoinForThisApp";
    public static final String FeedBack = "FeedBack";
    public static final String RatingAlert = "RatingAlert";
    public static final String NewCheck = "NewCheck";
    public static final String OpenNewAppActivity = "OpenNewAppActivity";
    public static final String speechControl = "speechControl";
    public static final String speechRate = "speechRate";
    public static final String NewAppMessage = "NewAppMessage";
    public static final String NewVersionUrl = "NewVersionUrl";
    public static final String RateNowUrl = "RateNowUrl";
}
