/*
 * Runs a one-screen soundboard. It binds the layout's views, wires tap handlers that play short
 * audio clips, and colors the screen for day or night mode. onCreate binds the views in
 * initialize, then either asks for external-storage read access or goes straight to
 * initializeLogic. The permission callback also leads to initializeLogic, so styling, ad setup and
 * sound loading happen on both paths. Some handlers play through the shared SoundPool that
 * initializeLogic fills, while others create a fresh MediaPlayer on each tap. onDestroy releases
 * the pool and cancels the timer, and the dialog and share helpers stand on their own.
 */
package com.jalvelia.soundboard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps every view reference and sound handle in fields so the click handlers attached in
 * initialize can reach them long after that method returns.
 */
public class SoundboardActivity extends AppCompatActivity {
	
	
	/**
	 * Cancelled in onDestroy so that no task scheduled on it outlives the screen.
	 */
	private Timer _timer = new Timer();
	
	private String CurrentVersion = "";
	private HashMap<String, Object> UpdateIO_Map = new HashMap<>();
	/**
	 * Set to the sample ID that SoundPool.load returns for the teaser clip.
	 */
	private double sound = 0;
	/**
	 * s2 to s18 first get a sample ID from load in initializeLogic. A pool tap handler then
	 * overwrites its own field with the stream ID that play returns, which is 0 when the play
	 * fails. The fields are doubles, so the int IDs are widened on assignment.
	 */
	private double s2 = 0;
	private double s3 = 0;
	private double s4 = 0;
	private double s5 = 0;
	private double s6 = 0;
	private double s7 = 0;
	private double s8 = 0;
	private double s9 = 0;
	private double s10 = 0;
	private double s11 = 0;
	private double s12 = 0;
	private double s13 = 0;
	private double s14 = 0;
	private double s15 = 0;
	private double s16 = 0;
	private double s17 = 0;
	private double s18 = 0;
	private double s19 = 0;
	private double s20 = 0;
	private boolean DarkM = false;
	/**
	 * Set to true by _DarkMode when the system reports night mode. No code path here sets it back
	 * to false.
	 */
	private boolean darkM = false;
	
	private LinearLayout linear8;
	private LinearLayout linear3;
	private LinearLayout linear28;
	private ScrollView vscroll2;
	private ImageView imageview17;
	private LinearLayout linear29;
	private TextView textview1;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout teaser;
	private LinearLayout gorg2;
	private AdView adview2;
	private LinearLayout lf10;
	private LinearLayout lf20;
	private AdView adview3;
	private LinearLayout kampfgeschrei;
	private LinearLayout keviiinn;
	private AdView adview4;
	private LinearLayout schwerster;
	private LinearLayout patipatu;
	private LinearLayout schreiner;
	private AdView adview5;
	private LinearLayout kranker_typ;
	private LinearLayout waaas;
	private AdView adview6;
	private LinearLayout locker_ne_tonne;
	private LinearLayout geil;
	private AdView adview7;
	private LinearLayout drohnenpilot;
	private LinearLayout camenbert;
	private TextView textview11;
	private ImageView imageview2;
	private TextView textview2;
	private ImageView gorg;
	private TextView textview3;
	private ImageView lf1;
	private TextView textview4;
	private ImageView lf2;
	private TextView textview5;
	private ImageView schrei;
	private TextView textview7;
	private ImageView kevin;
	private TextView textview6;
	private ImageView schwester;
	private TextView textview8;
	private ImageView imageview10;
	private TextView textview10;
	private ImageView imageview9;
	private TextView textview9;
	private ImageView imageview11;
	private TextView textview12;
	private ImageView imageview12;
	private TextView textview13;
	private ImageView imageview13;
	private TextView textview14;
	private ImageView imageview14;
	private TextView textview15;
	private ImageView imageview15;
	private TextView textview16;
	private ImageView imageview16;
	private TextView textview17;
	
	/**
	 * Holds only the most recently created player. Each MediaPlayer tap replaces the reference,
	 * and earlier players keep running until their clip ends. Each player releases itself then.
	 */
	private MediaPlayer Sound;
	/**
	 * Created only in initializeLogic, so every pool tap handler needs that method to have run
	 * first. It is released in onDestroy.
	 */
	private SoundPool Soundboard;
	private MediaPlayer update;
	private AlertDialog.Builder dia;
	private AlertDialog.Builder UpdateIO_Dialog;
	private TimerTask t;
	private Intent i = new Intent();
	private Intent UpdateIO_Intent = new Intent();
	/**
	 * _shareText does not use this field; that method declares its own local Intent with the same
	 * name.
	 */
	private Intent shareIntent = new Intent();
	private Intent i2 = new Intent();
	private Intent settingsIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// Order matters: setContentView must come before initialize, because initialize looks
		// views up by ID in this layout, and initializeLogic then works on those views.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.soundboard);
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		// The request code 1000 is the value onRequestPermissionsResult matches. If access is
		// already granted, the logic runs at once and no callback arrives.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(final int _requestCode, final String[] _permissions, final int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Looks up every view field by its layout ID and attaches the click listeners. It loads no
	 * sounds, so the pool handlers rely on initializeLogic having run before the first tap.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		vscroll2 = (ScrollView) findViewById(R.id.vscroll2);
		imageview17 = (ImageView) findViewById(R.id.imageview17);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		teaser = (LinearLayout) findViewById(R.id.teaser);
		gorg2 = (LinearLayout) findViewById(R.id.gorg2);
		adview2 = (AdView) findViewById(R.id.adview2);
		lf10 = (LinearLayout) findViewById(R.id.lf10);
		lf20 = (LinearLayout) findViewById(R.id.lf20);
		adview3 = (AdView) findViewById(R.id.adview3);
		kampfgeschrei = (LinearLayout) findViewById(R.id.kampfgeschrei);
		keviiinn = (LinearLayout) findViewById(R.id.keviiinn);
		adview4 = (AdView) findViewById(R.id.adview4);
		schwerster = (LinearLayout) findViewById(R.id.schwerster);
		patipatu = (LinearLayout) findViewById(R.id.patipatu);
		schreiner = (LinearLayout) findViewById(R.id.schreiner);
		adview5 = (AdView) findViewById(R.id.adview5);
		kranker_typ = (LinearLayout) findViewById(R.id.kranker_typ);
		waaas = (LinearLayout) findViewById(R.id.waaas);
		adview6 = (AdView) findViewById(R.id.adview6);
		locker_ne_tonne = (LinearLayout) findViewById(R.id.locker_ne_tonne);
		geil = (LinearLayout) findViewById(R.id.geil);
		adview7 = (AdView) findViewById(R.id.adview7);
		drohnenpilot = (LinearLayout) findViewById(R.id.drohnenpilot);
		camenbert = (LinearLayout) findViewById(R.id.camenbert);
		textview11 = (TextView) findViewById(R.id.textview11);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		textview2 = (TextView) findViewById(R.id.textview2);
		gorg = (ImageView) findViewById(R.id.gorg);
		textview3 = (TextView) findViewById(R.id.textview3);
		lf1 = (ImageView) findViewById(R.id.lf1);
		textview4 = (TextView) findViewById(R.id.textview4);
		lf2 = (ImageView) findViewById(R.id.lf2);
		textview5 = (TextView) findViewById(R.id.textview5);
		schrei = (ImageView) findViewById(R.id.schrei);
		textview7 = (TextView) findViewById(R.id.textview7);
		kevin = (ImageView) findViewById(R.id.kevin);
		textview6 = (TextView) findViewById(R.id.textview6);
		schwester = (ImageView) findViewById(R.id.schwester);
		textview8 = (TextView) findViewById(R.id.textview8);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		textview10 = (TextView) findViewById(R.id.textview10);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		textview9 = (TextView) findViewById(R.id.textview9);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		textview12 = (TextView) findViewById(R.id.textview12);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		textview13 = (TextView) findViewById(R.id.textview13);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		textview14 = (TextView) findViewById(R.id.textview14);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		textview15 = (TextView) findViewById(R.id.textview15);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		textview16 = (TextView) findViewById(R.id.textview16);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		textview17 = (TextView) findViewById(R.id.textview17);
		// Both builders are created once and reused. onBackPressed sets the title, message and
		// buttons on dia again each time before it shows the dialog.
		dia = new AlertDialog.Builder(this);
		UpdateIO_Dialog = new AlertDialog.Builder(this);
		
		// Opens the settings screen. settingsIntent is a field, so the same Intent object is
		// reused on every tap.
		imageview17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				settingsIntent.setClass(getApplicationContext(), SettingsActivity.class);
				startActivity(settingsIntent);
			}
		});
		
		teaser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// MediaPlayer.create returns an already prepared player, which is why start can
				// follow without a prepare call.
				Sound = MediaPlayer.create(getApplicationContext(), R.raw.ungeteaser);
				Sound.setLooping(false);
				// With looping off, the completion callback does fire, and it releases the player
				// once its clip has played out.
				Sound.setOnCompletionListener(MediaPlayer::release);
				Sound.start();
				// The message tells the user the clip keeps going until the app is closed, since
				// no handler stops a running MediaPlayer.
				SketchwareUtil.showMessage(getApplicationContext(), "App beenden, um Sound zu beenden.");
			}
		});
		
		gorg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// play arguments are sample ID 2, full left and right volume, priority 1, loop 0
				// for a single play, and rate 1 for normal speed. The ID is the literal 2 rather
				// than the value stored in s2, so it plays whichever sample the pool numbered 2.
				s2 = Soundboard.play(2, 1, 1, 1, 0, 1);
			}
		});
		
		lf10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same call with the fixed sample ID 3. The stream ID it returns replaces the load
				// result held in s3.
				s3 = Soundboard.play(3, 1, 1, 1, 0, 1);
			}
		});
		
		lf20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				s4 = Soundboard.play(4, 1, 1, 1, 0, 1);
			}
		});
		
		kampfgeschrei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The same resource is also loaded into the pool as s5, but this tap plays it
				// through a fresh MediaPlayer instead.
				Sound = MediaPlayer.create(getApplicationContext(), R.raw.schrei);
				Sound.setLooping(false);
				Sound.setOnCompletionListener(MediaPlayer::release);
				Sound.start();
			}
		});
		
		keviiinn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				s6 = Soundboard.play(6, 1, 1, 1, 0, 1);
			}
		});
		
		schwerster.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Sound = MediaPlayer.create(getApplicationContext(), R.raw.schwestermeinefreundin);
				Sound.setLooping(false);
				Sound.setOnCompletionListener(MediaPlayer::release);
				Sound.start();
			}
		});
		
		patipatu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				s8 = Soundboard.play(8, 1, 1, 1, 0, 1);
			}
		});
		
		schreiner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				s9 = Soundboard.play(9, 1, 1, 1, 0, 1);
			}
		});
		
		kranker_typ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each pool handler passes its own fixed ID. s5, s7, s12, s14 and s15 keep their
				// load results because those clips play through MediaPlayer, and s16 to s18 are
				// loaded but no handler here plays them.
				s10 = Soundboard.play(10, 1, 1, 1, 0, 1);
			}
		});
		
		waaas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				s11 = Soundboard.play(11, 1, 1, 1, 0, 1);
			}
		});
		
		locker_ne_tonne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Sound = MediaPlayer.create(getApplicationContext(), R.raw.wiegt_locker_ne_tonne);
				Sound.setLooping(false);
				Sound.setOnCompletionListener(MediaPlayer::release);
				Sound.start();
			}
		});
		
		geil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				s13 = Soundboard.play(13, 1, 1, 1, 0, 1);
			}
		});
		
		drohnenpilot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Sound = MediaPlayer.create(getApplicationContext(), R.raw.drohnenpilot);
				Sound.setLooping(false);
				Sound.setOnCompletionListener(MediaPlayer::release);
				Sound.start();
			}
		});
		
		camenbert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Sound = MediaPlayer.create(getApplicationContext(), R.raw.camenbert);
				Sound.setLooping(false);
				Sound.setOnCompletionListener(MediaPlayer::release);
				Sound.start();
			}
		});
	}
	
	/**
	 * Runs after the views are bound and after the permission step. _darkm goes first and sets the
	 * status bar to black, and the window block that follows sets it again, so the teal value is
	 * the one left on screen.
	 */
	private void initializeLogic() {
		_darkm();
		// Because this runs after _darkm, the rounded drawable replaces any night-mode color
		// _darkm put on linear12; linear8 keeps its color.
		_setCornerRadius(linear12, 25, "#4db6ac");
		{Window w = getWindow(); w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);w.setStatusBarColor(Color.parseColor("#009688"));}
		// Ads are only shown when this marker file exists on the device
		if (FileUtil.isExistFile("/storage/emulated/0/.DemoLabs/adsunge")) {
			// Only four of the six ad views are made visible here, yet all six load an ad. adview6
			// and adview7 keep whatever visibility the layout gives them.
			adview2.setVisibility(View.VISIBLE);
			adview3.setVisibility(View.VISIBLE);
			adview5.setVisibility(View.VISIBLE);
			adview4.setVisibility(View.VISIBLE);
			// Each request is built fresh and marks one device as a test device before it loads
			// into its view.
			adview2.loadAd(new AdRequest.Builder().addTestDevice("84C09500E9CF3A1BD62B61A36466EECF").build());
			adview3.loadAd(new AdRequest.Builder().addTestDevice("84C09500E9CF3A1BD62B61A36466EECF").build());
			adview5.loadAd(new AdRequest.Builder().addTestDevice("84C09500E9CF3A1BD62B61A36466EECF").build());
			adview4.loadAd(new AdRequest.Builder().addTestDevice("84C09500E9CF3A1BD62B61A36466EECF").build());
			adview6.loadAd(new AdRequest.Builder().addTestDevice("84C09500E9CF3A1BD62B61A36466EECF").build());
			adview7.loadAd(new AdRequest.Builder().addTestDevice("84C09500E9CF3A1BD62B61A36466EECF").build());
		}
		else {
			// Without the marker file, all six ad views are hidden and no ad is requested.
			adview2.setVisibility(View.GONE);
			adview3.setVisibility(View.GONE);
			adview5.setVisibility(View.GONE);
			adview4.setVisibility(View.GONE);
			adview6.setVisibility(View.GONE);
			adview7.setVisibility(View.GONE);
		}
		// Each call reads the font file from assets again.
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ytsansmedium.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		textview15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonto.ttf"), Typeface.NORMAL);
		// The pool plays up to 18 streams at once on the music stream. The third argument is the
		// sample-rate-conversion quality, set to 0.
		Soundboard = new SoundPool(18, AudioManager.STREAM_MUSIC, 0);
		// load works asynchronously and returns a sample ID at once, so a tap made before loading
		// finishes may play nothing. Every clip is loaded with priority 1.
		sound = Soundboard.load(getApplicationContext(), R.raw.ungeteaser, 1);
		s2 = Soundboard.load(getApplicationContext(), R.raw.gorg, 1);
		s3 = Soundboard.load(getApplicationContext(), R.raw.lachflash1, 1);
		s4 = Soundboard.load(getApplicationContext(), R.raw.lachflash2, 1);
		s5 = Soundboard.load(getApplicationContext(), R.raw.schrei, 1);
		s6 = Soundboard.load(getApplicationContext(), R.raw.darfkevinspielen, 1);
		s7 = Soundboard.load(getApplicationContext(), R.raw.schwestermeinefreundin, 1);
		s8 = Soundboard.load(getApplicationContext(), R.raw.patipatu, 1);
		s9 = Soundboard.load(getApplicationContext(), R.raw.jumboschreiner, 1);
		s10 = Soundboard.load(getApplicationContext(), R.raw.was_bist_du_fuer_ein_kranker_typ, 1);
		s11 = Soundboard.load(getApplicationContext(), R.raw.waaaaas, 1);
		s12 = Soundboard.load(getApplicationContext(), R.raw.wiegt_locker_ne_tonne, 1);
		s13 = Soundboard.load(getApplicationContext(), R.raw.geil, 1);
		s14 = Soundboard.load(getApplicationContext(), R.raw.drohnenpilot, 1);
		s15 = Soundboard.load(getApplicationContext(), R.raw.camenbert, 1);
		s16 = Soundboard.load(getApplicationContext(), R.raw.hatgewonnen, 1);
		s17 = Soundboard.load(getApplicationContext(), R.raw.schluckauf, 1);
		s18 = Soundboard.load(getApplicationContext(), R.raw.knistert, 1);
	}
	
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Hands every result straight to the superclass; no request code is handled here.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		// Frees the pooled samples and stops the timer thread. MediaPlayers that are still playing
		// are not touched here; each one releases itself on completion.
		super.onDestroy();
		_timer.cancel();
		// Soundboard is still null if initializeLogic never ran, for example when the screen
		// closes before the permission reply arrives.
		if (Soundboard != null) {
			Soundboard.release();
		}
	}
	
	@Override
	public void onBackPressed() {
		dia.setTitle("Beenden");
		dia.setMessage("Okay, bis zum nächsten mal :)");
		dia.setPositiveButton("Beenden", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					finish();
				}
			
		});
		dia.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
		dia.create().show();
	}
	private void _setCornerRadius(final View _view, final double _radius, final String _color) {
		// Paints the view with a solid rounded rectangle. The radius is cast to int first, so 25.7
		// becomes a 25-pixel corner. parseColor throws IllegalArgumentException for a string it
		// cannot read, such as a color without its leading hash.
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((int)_radius);
		_view.setBackground(gd);
	}
	
	
	private void _Send(final Intent _intent, final String _recipient, final String _subject, final String _body) {
		// Fills the caller's Intent with a mailto URI built by appending the recipient to the
		// scheme, plus subject and body extras, then starts it. startActivity throws
		// ActivityNotFoundException when no app can handle the intent.
		_intent.setAction(Intent.ACTION_VIEW);
		_intent.setData(Uri.parse("mailto:".concat(_recipient)));
		_intent.putExtra(Intent.EXTRA_SUBJECT, _subject);
		_intent.putExtra(Intent.EXTRA_TEXT, _body);
		startActivity(_intent);
	}
	
	
	private void _shareText(final String _name, final String _text) {
		// Builds a new plain-text ACTION_SEND intent on each call and wraps it in a chooser titled
		// Teilen, so the user picks the target app each time.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, _name);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, _text);
		startActivity(Intent.createChooser(shareIntent, "Teilen"));
	}
	
	
	private void _DarkMode() {
		// Masks uiMode down to its night bits. Only the night case changes state by setting darkM;
		// the day and undefined cases leave the flag as it was.
		switch(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
			case Configuration.UI_MODE_NIGHT_YES:
			darkM = true;
			// Night mode is on
			break;
			
			case Configuration.UI_MODE_NIGHT_NO:
			// Night mode is off
			break;
			
			case Configuration.UI_MODE_NIGHT_UNDEFINED:
			// Mode unknown, treated as day mode
			break;
		}
	}
	
	
	private void _darkm() {
		// Uses the same night-bit test as _DarkMode but recolors views instead of setting a flag:
		// linear8 turns black and linear12 dark grey in night mode, and nothing changes in the
		// other modes.
		switch(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
			case Configuration.UI_MODE_NIGHT_YES:
			linear8.setBackgroundColor(Color.BLACK);
			linear12.setBackgroundColor(0xFF263238);
			break;
			
			case Configuration.UI_MODE_NIGHT_NO:
			break;
			
			case Configuration.UI_MODE_NIGHT_UNDEFINED:
			break;
		}
		{Window w = getWindow(); w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);w.setStatusBarColor(Color.parseColor("#000000"));}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast does not hold a reference to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow fills x then y into the two-element array. The values are relative
		// to the window, not the whole screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// The bound is inclusive at both ends. For min 1 and max 6, nextInt(6) gives 0 to 5, and
		// adding 1 gives 1 to 6. When max is below min, the bound is zero or negative and nextInt
		// throws IllegalArgumentException.
		return new Random().nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions whose value is false, so only true entries are
		// copied, in ascending key order. Checked rows 0 and 3 come back as [0.0, 3.0].
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current display density; at density 2.0, getDip(16)
		// returns 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Read from the current display metrics, so the value can change after a rotation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
