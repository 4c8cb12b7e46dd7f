package com.solrovio.crosstheriver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on Robolectric, Android's host here: `mvn test -Dtest=Start`. It launches the
 * manifest's launcher activity with sound on, lets the splash hand over, and saves the menu's
 * picture as target/menu.png. Not one of the tests: surefire's default includes skip it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends Play {

	@Test
	public void start() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity splash = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).get();
		System.out.println("screen up: " + splash.getLocalClassName());
		Thread.sleep(3500);
		idle(0);
		Activity menu = next(splash).get();
		System.out.println("screen up: " + menu.getLocalClassName() + " (splash finished: " + splash.isFinishing() + ")");

		View root = menu.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/menu.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("menu picture: " + file.getAbsolutePath());
	}
}
