/*
 * Operations a platform implementation supplies to shared code: sign-in, leaderboards, ads, coin
 * purchases and notifications.
 */
package com.jallanex.rh2;

public interface Services {
    void signIn();
    void submitHighscore(int score);
    void getHighscores();
    boolean getDisplayAds();
    void buyCoins(int tier);

    void showOrLoadInterstitial();

    void removeAds();
    boolean notificationScheduled();
    void notificationIn24();
}
