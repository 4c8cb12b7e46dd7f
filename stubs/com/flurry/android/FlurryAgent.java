// Stand-in for Flurry's analytics SDK, which no registry serves and whose service is gone.
// It keeps only the members the game calls and sends nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
