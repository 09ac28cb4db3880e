/*
 * Runs the game's home screen, which has four image buttons and a best-score label. On creation it
 * binds the buttons, sizes them from the screen metrics, decides whether Continue is usable from
 * the stored launch counter, and loads the saved level and best score. Clicks either open another
 * screen (new game or continue, finishing this one), show a help dialog, or show the ad library's
 * app list.
 */
package com.zaltaria.mazhabi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pandora.Pandora;

public class Menu extends Activity implements View.OnClickListener {
    TextView best;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_activity);
        id();
        // The store's constructor writes 1 when no value exists, so a value of 1 marks the first
        // launch. Continue is then disabled and the counter is raised to 2, so later launches take
        // the else branch and show the normal image.
        MyLicenseStore myLicenseStore = new MyLicenseStore(getApplicationContext());
        int recorded_lisence = myLicenseStore.getLisence();
        if (recorded_lisence == 1) {
            conti.setEnabled(false);
            conti.setImageResource(R.drawable.continue_deactive);
            recorded_lisence++;
            myLicenseStore.setLisence(recorded_lisence);
        } else
            conti.setImageResource(R.drawable.cont);
        int que_id = getIntent().getIntExtra("integer", 0);
        Log.e("mhs", "" + que_id);
        SharedPreferences saveId = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // The saved level defaults to 0 and is held statically so the Continue click can pass it
        // on.
        savedLevel = saveId.getInt("userId", 0);

        Log.e("saved", "" + que_id);
        // This must run after id(), because it sets sizes on the static button views that id()
        // assigns.
        setsize();
        best = findViewById(R.id.textView1);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/myfont.ttf");
        best.setTypeface(tf, Typeface.BOLD);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        edit = prefs.edit();
        int storedBest = prefs.getInt("Best", 0);
        // A missing or non-positive best score is stored as 0, so the key always exists
        // afterwards.
        if (storedBest <= 0) {

            edit.putInt("Best", 0);
            edit.commit();

        }

        // The label reads "highest score :" followed by the stored value.
        best.setText("بیشترین امتیاز : " + prefs.getInt("Best", 0));
    }

    SharedPreferences.Editor edit;

    @Override
    public void onBackPressed() {
        Pandora.get().displayEndSplash();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Each time the screen comes to the foreground, the label is reloaded from preferences.
        // This relies on onCreate having set prefs first.
        best.setText("بیشترین امتیاز : " + prefs.getInt("Best", 0));
        super.onResume();
    }

    /**
     * Each button gets one sixth of the screen height and 70% of its width. For example, on
     * 1080x1920 the height is 1920/6 = 320 and the width is 1080 - 1080*30/100 = 756.
     */
    private void setsize() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int h = dm.heightPixels / 6;
        int w = dm.widthPixels;
        w = w - (w * 30 / 100);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        appList.setLayoutParams(params);
        help.setLayoutParams(params);
        start.setLayoutParams(params);
        conti.setLayoutParams(params);
    }

    SharedPreferences prefs;

    public static int savedLevel;
    public static ImageView start;
    public static ImageView conti;

    private int mLevelDuration;

    public static ImageView appList;

    public static ImageView help;

    /**
     * Binds the four buttons to their layout ids and routes every click to onClick below.
     */
    private void id() {
        start = findViewById(R.id.button1);
        conti = findViewById(R.id.btn2);
        help = findViewById(R.id.button3);
        appList = findViewById(R.id.button4);
        start.setOnClickListener(this);
        conti.setOnClickListener(this);
        help.setOnClickListener(this);
        appList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Help shows the ad library's middle splash, then an informational dialog whose single
            // button has an empty handler, so pressing it just closes the dialog.
            case R.id.button3:
                Pandora.get().displayMiddleSplash();
                help.setImageResource(R.drawable.help_pushed);
                appList.setImageResource(R.drawable.applist);
                AlertDialog.Builder adb = new AlertDialog.Builder(Menu.this);
                adb.setIcon(android.R.drawable.ic_menu_help);
                adb.setTitle(R.string.title);
                adb.setMessage(R.string.message);
                adb.setNeutralButton("باشه",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int i) {

                            }
                        });

                AlertDialog ad = adb.create();
                ad.show();

                break;
            case R.id.button1:
                start.setImageResource(R.drawable.start_pushed);
                Intent intent = new Intent(this, MainActivity.class);
                this.startActivity(intent);
                // The menu finishes itself, so Back from the game does not return here.
                this.finish();
                break;
            case R.id.btn2:

                conti.setImageResource(R.drawable.continue_pushed);
                Intent myintent2 = new Intent(this, ContinueActivity.class);
                // The level loaded in onCreate is passed under the key "integer2".
                myintent2.putExtra("integer2", savedLevel);
                this.startActivity(myintent2);
                this.finish();

                break;

            case R.id.button4:
                // The Continue image is reset to its normal state before the app list opens.
                conti.setImageResource(R.drawable.cont);
                appList.setImageResource(R.drawable.applist_pushed);
              Pandora.get().displayAppList();
                break;
        }
    }
}
