package de.renbedor.cavequest.stubs;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for an ad service's banner, which can't be had here: a plain view that shows "AD".
 */
public class AdBanner extends TextView {

	public AdBanner(Context context) {
		super(context);
		setText("AD");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setPadding(40, 10, 40, 10);
	}
}
