/*
 * Launches the app's main activity from its launch intent, then finds the theme package through
 * two theme actions and reads that package's resources by name. It prints each value rather than
 * asserting. Every read first resolves an identifier with getIdentifier, so a missing resource
 * surfaces as an exception on the read that follows.
 */
package com.telteto.htcsense5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.widget.GridView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Stands in for the device and a launcher: starts the app as Android does, reads the theme as a launcher does. */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

	@Test
	public void run() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage("com.telteto.htcsense5");
		// The launch intent gives the activity class only as a name; asSubclass throws
		// ClassCastException if that class is not an Activity.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives create, start and resume, so the grid's adapter is filled before its count
		// is read.
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		System.out.println("Started " + main.getSimpleName() + "; its grid shows " + ((GridView) activity.findViewById(R.id.icon_grid)).getCount() + " icons");

		String theme = null;
		for (String action : new String[] {"com.anddoes.launcher.THEME", "org.adw.launcher.THEMES"}) {
			// get(0) throws if no activity answers the action, and only the package found for the
			// last action is kept in theme.
			theme = pm.queryIntentActivities(new Intent(action), 0).get(0).activityInfo.packageName;
			System.out.println(action + " finds " + theme);
		}
		// These are the theme package's own resources, so every lookup below names theme as the
		// package.
		Resources res = pm.getResourcesForApplication(theme);
		System.out.println("Title: " + res.getString(res.getIdentifier("theme_title", "string", theme)));
		XmlResourceParser filter = res.getXml(res.getIdentifier("appfilter", "xml", theme));
		// Reads parse events up to the end of the document and prints component and drawable only
		// from item start tags, skipping every other element.
		for (int event = filter.next(); event != XmlPullParser.END_DOCUMENT; event = filter.next())
			if (event == XmlPullParser.START_TAG && filter.getName().equals("item"))
				System.out.println(filter.getAttributeValue(null, "component") + " -> " + filter.getAttributeValue(null, "drawable"));
		System.out.println("Dock pack: " + String.join(", ", res.getStringArray(res.getIdentifier("dock_pack", "array", theme))));
		// %x prints ids in hex, and a wallpaper without a drawable or a _small thumbnail shows 0.
		for (String wallpaper : res.getStringArray(res.getIdentifier("wallpapers", "array", theme)))
			System.out.printf("Wallpaper %s: %x, thumbnail %x%n", wallpaper, res.getIdentifier(wallpaper, "drawable", theme),
					res.getIdentifier(wallpaper + "_small", "drawable", theme));
		// Reads four theme flags in turn; each must exist as a bool, or getBoolean throws on id 0.
		for (String name : new String[] {"config_iconpack", "enableIconPack", "enableDockPack", "config_apexskin"})
			System.out.println(name + " = " + res.getBoolean(res.getIdentifier(name, "bool", theme)));
	}
}
