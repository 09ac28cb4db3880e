/*
 * Shows the first layout as a splash screen, activates the imported Pandora library, then after
 * five seconds opens Menu and finishes itself so back cannot return here.
 */
package com.zaltaria.mazhabi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.pandora.Pandora;

public class FirstActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Pandora.create(this, "identity").active_end_splash().active_middle_splash().active_app_list().active_banner();
		setContentView(R.layout.first);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
					Intent intent = new Intent(FirstActivity.this,Menu.class);
					startActivity(intent);
					finish();
			}
		}, 5000);
	}

}
