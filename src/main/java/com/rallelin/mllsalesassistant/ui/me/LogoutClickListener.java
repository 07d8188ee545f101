/*
 * Logs the user out: it saves the currently logged-in user through the application's user
 * repository, closes this screen and the main screen, opens the login screen and stops the core
 * service.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.UserRepository;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.services.MLLCOREService;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.login.LoginActivity;

class LogoutClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	LogoutClickListener(MeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserModle tempUser = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
		// Without a user stored under LOGIN_USER nothing is saved, and the repository is looked up
		// only when a user exists.
		if (tempUser != null) {
			UserRepository u = (UserRepository) MllApplication.getInstance().getObject("UserProvider");
			u.saveUser(tempUser);
		}
		activity.finish();
		// getInstance() can be null when no main screen is alive, so it is checked before
		// finishing.
		if (MainActivity.getInstance() != null) {
			MainActivity.getInstance().finish();
		}
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		Intent mllCorIntent = new Intent(activity, MLLCOREService.class);
		activity.stopService(mllCorIntent);
	}

}
