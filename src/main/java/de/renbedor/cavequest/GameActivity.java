/*
 * Builds the screen in onCreate in a fixed order. The settings load first because the Draw
 * constructor reads Data.zoomFaktor, then the sound, then the purchase state that decides whether
 * a banner goes over the game view. The static ga lets removeAdd reach the current instance's
 * layout and banner without a reference.
 */
package de.renbedor.cavequest;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import de.renbedor.cavequest.stubs.AdBanner;
import de.renbedor.cavequest.stubs.Billing;

/**
 * The start: loads the settings, the sounds and shows the game view full screen, with an ad
 * banner at the bottom while the game is not ad-free.
 */
public class GameActivity extends Activity {

	public static GameActivity ga;

	public boolean adFree = false;

	private FrameLayout layout;
	private AdBanner adBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ga = this;
		Data.load(this);
		// Built for what its constructor does; the object itself is not kept here.
		new Sound(this);
		adFree = Billing.isAdFree();

		layout = new FrameLayout(this);
		// The game view is child 0. The banner, when added, is child 1 and draws over it at the
		// bottom centre.
		layout.addView(new Draw(this));
		if (!adFree) {
			adBanner = new AdBanner(this);
			layout.addView(adBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		}
		setContentView(layout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sound.stopMusik();
	}

	/**
	 * Asks the store for the ad-free purchase; only a paid answer removes the ads.
	 */
	public void buyAddFree() {
		if (Billing.purchaseAdFree()) {
			adFree = true;
			removeAdd();
		}
	}

	public static void removeAdd() {
		// The null check makes a second call do nothing, as it does a call when no banner was ever
		// added.
		if (ga.adBanner != null) {
			ga.layout.removeView(ga.adBanner);
			ga.adBanner = null;
		}
	}
}
