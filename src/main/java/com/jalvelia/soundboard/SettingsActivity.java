/*
 * Shows the settings screen from its layout; it keeps no state and handles no input.
 */
package com.jalvelia.soundboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.settings);
	}
}
