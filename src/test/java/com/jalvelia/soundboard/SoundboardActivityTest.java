/*
 * Robolectric tests that drive SoundboardActivity through its launch, taps, back button, ads,
 * night mode and helper methods. Most tests call launch(), which grants the storage permission
 * first so the activity takes its started path. The activity's private SoundPool "Soundboard" and
 * MediaPlayer "Sound" are read by reflection, so renaming either field breaks these tests.
 * Robolectric shadows record what played, which toasts and dialogs showed and which activity was
 * started.
 */
package com.jalvelia.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioPlaybackConfiguration;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundboardActivityTest {
	
	/**
	 * The permission the activity asks for before it builds its sound pool.
	 */
	private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
	
	/**
	 * ShadowMediaPlayer rejects data sources it has no MediaInfo for. A default MediaInfo for
	 * every source lets each clip prepare, with the default 1000 ms length that assertTapStarts
	 * waits out.
	 */
	@Before
	public void knowAllMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(_source -> new ShadowMediaPlayer.MediaInfo());
	}
	
	/**
	 * The grant must come before setup(), which runs create through resume, so the activity never
	 * has to ask.
	 */
	private ActivityController<SoundboardActivity> start() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		return Robolectric.buildActivity(SoundboardActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
	}
	
	private SoundboardActivity launch() {
		return start().get();
	}
	
	private static SoundPool pool(SoundboardActivity _activity) {
		return ReflectionHelpers.getField(_activity, "Soundboard");
	}
	
	@Test
	public void launchWithPermissionLoadsAllClipsInOrder() {
		ActivityController<SoundboardActivity> controller = start();
		SoundboardActivity activity = controller.get();
		// SoundPool hands out sound IDs from 1 in load order, so clip i must have ID i + 1. For
		// example, ID 3 must map to lachflash1.
		int[] clips = {R.raw.ungeteaser, R.raw.gorg, R.raw.lachflash1, R.raw.lachflash2, R.raw.schrei, R.raw.darfkevinspielen, R.raw.schwestermeinefreundin, R.raw.patipatu, R.raw.jumboschreiner, R.raw.was_bist_du_fuer_ein_kranker_typ, R.raw.waaaaas, R.raw.wiegt_locker_ne_tonne, R.raw.geil, R.raw.drohnenpilot, R.raw.camenbert, R.raw.hatgewonnen, R.raw.schluckauf, R.raw.knistert};
		ShadowSoundPool shadow = shadowOf(pool(activity));
		for (int i = 0; i < clips.length; i++) {
			// Clearing first means wasResourcePlayed sees only this one play.
			shadow.clearPlayed();
			pool(activity).play(i + 1, 1, 1, 1, 0, 1);
			assertTrue("load " + (i + 1), shadow.wasResourcePlayed(clips[i]));
		}
		// recreate() destroys the old instance, whose pool must be released. The new instance must
		// then build a pool of its own.
		controller.recreate();
		assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(pool(activity), "mState"));
		assertNotNull(pool(controller.get()));
	}
	
	@Test
	public void launchWithoutPermissionAsksAndStartsOnlyOnItsAnswer() {
		// No permission is granted here, so setup() must request it with code 1000 and leave the
		// pool unbuilt.
		SoundboardActivity activity = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
		assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
		assertNull(pool(activity));
		int[] denied = {PackageManager.PERMISSION_DENIED};
		// An answer with any other request code is ignored.
		activity.onRequestPermissionsResult(999, new String[]{STORAGE}, denied);
		assertNull(pool(activity));
		// The pool is built on an answer to code 1000 even when the permission is denied.
		activity.onRequestPermissionsResult(1000, new String[]{STORAGE}, denied);
		assertNotNull(pool(activity));
	}
	
	@Test
	public void poolTilesPlayTheirOwnClip() {
		SoundboardActivity activity = launch();
		ShadowSoundPool shadow = shadowOf(pool(activity));
		// Each pair is {tile view ID, raw clip}. Only these tiles play through the SoundPool.
		int[][] tiles = {{R.id.gorg2, R.raw.gorg}, {R.id.lf10, R.raw.lachflash1}, {R.id.lf20, R.raw.lachflash2}, {R.id.keviiinn, R.raw.darfkevinspielen}, {R.id.patipatu, R.raw.patipatu}, {R.id.schreiner, R.raw.jumboschreiner}, {R.id.kranker_typ, R.raw.was_bist_du_fuer_ein_kranker_typ}, {R.id.waaas, R.raw.waaaaas}, {R.id.geil, R.raw.geil}};
		for (int[] tile : tiles) {
			shadow.clearPlayed();
			activity.findViewById(tile[0]).performClick();
			assertTrue(activity.getResources().getResourceEntryName(tile[0]), shadow.wasResourcePlayed(tile[1]));
		}
	}
	
	/**
	 * These tiles play through the MediaPlayer field. After the tap it must be started on the
	 * tile's clip. Once the 1000 ms default clip has run out it must be in END, so the activity
	 * must release it, not just let it complete.
	 */
	private static void assertTapStarts(SoundboardActivity _activity, int _tile, int _clip) {
		_activity.findViewById(_tile).performClick();
		ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(_activity, "Sound"));
		assertEquals(_clip, player.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
	
	@Test
	public void playerTilesStartTheirOwnClip() {
		SoundboardActivity activity = launch();
		assertTapStarts(activity, R.id.kampfgeschrei, R.raw.schrei);
		assertTapStarts(activity, R.id.schwerster, R.raw.schwestermeinefreundin);
		assertTapStarts(activity, R.id.locker_ne_tonne, R.raw.wiegt_locker_ne_tonne);
		assertTapStarts(activity, R.id.drohnenpilot, R.raw.drohnenpilot);
		assertTapStarts(activity, R.id.camenbert, R.raw.camenbert);
	}
	
	@Test
	public void teaserStartsItsClipAndSaysHowToStopIt() {
		SoundboardActivity activity = launch();
		assertTapStarts(activity, R.id.teaser, R.raw.ungeteaser);
		// The toast text is compared exactly, so any change to the string fails the test.
		assertEquals("App beenden, um Sound zu beenden.", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void settingsButtonOpensSettings() {
		SoundboardActivity activity = launch();
		// imageview17 is the settings button. The intent it fires is captured and not run, so the
		// test builds SettingsActivity from it by hand.
		activity.findViewById(R.id.imageview17).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
		assertEquals("Einstellungen", ((TextView) settings.findViewById(R.id.textview1)).getText().toString());
	}
	
	@Test
	public void backAsksBeforeFinishing() {
		SoundboardActivity activity = launch();
		// Back must only show a confirmation dialog titled "Beenden", not finish the activity.
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Beenden", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// AlertDialog sends button clicks through a Handler, so the looper must run before the
		// listener has acted.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
	
	/**
	 * Checks that all six banner views have the expected visibility, naming the failing view by
	 * its entry name.
	 */
	private static void assertAds(SoundboardActivity _activity, int _visibility) {
		for (int id : new int[]{R.id.adview2, R.id.adview3, R.id.adview4, R.id.adview5, R.id.adview6, R.id.adview7}) {
			assertEquals(_activity.getResources().getResourceEntryName(id), _visibility, _activity.findViewById(id).getVisibility());
		}
	}
	
	@Test
	public void adsShowOnlyWithTheMarkerFile() throws Exception {
		assertAds(launch(), View.GONE);
		// While this marker file exists at launch, the banners must be visible. createNewFile must
		// return true, so a marker left behind by an earlier run fails here.
		File marker = new File("/storage/emulated/0/.DemoLabs/adsunge");
		marker.getParentFile().mkdirs();
		assertTrue(marker.createNewFile());
		try {
			assertAds(launch(), View.VISIBLE);
		}
		finally {
			// Robolectric writes to the host file system, so the marker must be removed or it
			// would show ads in later tests.
			marker.delete();
		}
	}
	
	/**
	 * The cast fails if linear8's background is not a plain color.
	 */
	private static int background(SoundboardActivity _activity) {
		return ((ColorDrawable) _activity.findViewById(R.id.linear8).getBackground()).getColor();
	}
	
	@Test
	public void nightModeTurnsTheBoardBlack() {
		assertTrue(background(launch()) != 0xFF000000);
		// The added night qualifier applies only to activities launched afterwards, so the first
		// launch keeps the day color.
		RuntimeEnvironment.setQualifiers("+night");
		assertEquals(0xFF000000, background(launch()));
	}
	
	@Test
	@Config(qualifiers = "xhdpi")
	public void helperCallsComputeTheirResults() {
		SoundboardActivity activity = launch();
		activity.showMessage("Hallo");
		assertEquals("Hallo", ShadowToast.getTextOfLatestToast());
		View bar = activity.findViewById(R.id.linear3);
		// linear29 must start at bar's left padding, and vscroll2 must start right below bar plus
		// linear28.
		assertEquals(bar.getPaddingLeft(), activity.getLocationX(activity.findViewById(R.id.linear29)) - activity.getLocationX(bar));
		assertEquals(bar.getHeight() + activity.findViewById(R.id.linear28).getHeight(), activity.getLocationY(activity.findViewById(R.id.vscroll2)) - activity.getLocationY(bar));
		Set<Integer> drawn = new HashSet<>();
		// Both bounds are inclusive, so 200 draws should hit 3, 4 and 5. The chance of missing one
		// is about 3·(2/3)^200.
		for (int i = 0; i < 200; i++) {
			drawn.add(activity.getRandom(3, 5));
		}
		assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), drawn);
		ListView list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Positions 3, 0 and 1 are checked and 0 is then unchecked. That leaves {1, 3}, which must
		// come back ascending as doubles.
		list.setItemChecked(3, true);
		list.setItemChecked(0, true);
		list.setItemChecked(1, true);
		list.setItemChecked(0, false);
		assertEquals(Arrays.asList(1.0, 3.0), activity.getCheckedItemPositionsToArray(list));
		assertEquals(32f, activity.getDip(16), 0f);
		assertEquals(640, activity.getDisplayWidthPixels());
		assertEquals(940, activity.getDisplayHeightPixels());
	}
}
