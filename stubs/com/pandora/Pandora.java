/*
 * Stand-in for the Pandora ad SDK, which no registry serves. It shows no ads: it keeps the
 * features the app activates and logs the ad that each display call stands for.
 */
package com.pandora;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Pandora {
    private static Pandora instance;
    private final Set<String> active = new HashSet<String>();

    public static Pandora create(Context context, String identity) {
        instance = new Pandora();
        return instance;
    }

    public static Pandora get() {
        return instance;
    }

    public Pandora active_end_splash() {
        return activate("end splash");
    }

    public Pandora active_middle_splash() {
        return activate("middle splash");
    }

    public Pandora active_app_list() {
        return activate("app list");
    }

    public Pandora active_banner() {
        return activate("banner");
    }

    public void displayEndSplash() {
        display("end splash");
    }

    public void displayMiddleSplash() {
        display("middle splash");
    }

    public void displayAppList() {
        display("app list");
    }

    private Pandora activate(String feature) {
        active.add(feature);
        return this;
    }

    private void display(String feature) {
        if (active.contains(feature)) {
            Log.i("Pandora", "ad: " + feature);
        }
    }
}
