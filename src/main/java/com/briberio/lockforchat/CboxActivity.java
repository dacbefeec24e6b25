/*
 * Shows the settings screen reached after a correct or newly set password. It has a checkbox that
 * starts or stops MyService through ServiceToggleListener, which reads this activity's preferences
 * and serviceIntent fields. It also has links to the store page and to SmartRegisterActivity for
 * changing the password.
 */
package com.briberio.lockforchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briberio.util.MyService;
import com.briberio.util.ProcessUtils;

public class CboxActivity extends Activity implements OnClickListener {
	public TextView changePasswordView;
	public CheckBox statusBox;
	public Intent serviceIntent;

	SharedPreferences preferences = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check);
		preferences = getApplicationContext().getSharedPreferences(
    			"com.briberio.lockforchat", Context.MODE_PRIVATE);
		
		changePasswordView = findViewById(R.id.tv_change_password);
		changePasswordView.setOnClickListener(this);	
		findViewById(R.id.iv_rate).setOnClickListener(this);
		statusBox = findViewById(R.id.status_box);
		if (ProcessUtils.isServiceRunning(getApplicationContext()))
		{
			statusBox.setChecked(true);
		}
		
		serviceIntent = new Intent(this, MyService.class);
		
		statusBox.setOnCheckedChangeListener(new ServiceToggleListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent launchIntent;
		switch (v.getId()) {
		case R.id.iv_rate:
			launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.briberio.lockforchat"));
			startActivity(launchIntent);
			break;
		case R.id.tv_change_password:
			// finish() only schedules closing, so the register screen still starts, and backing
			// out of it will not return here.
			finish();
			launchIntent = new Intent(CboxActivity.this, SmartRegisterActivity.class);
			startActivity(launchIntent);			
			break;
		default:
			break;
		}
	}

}
