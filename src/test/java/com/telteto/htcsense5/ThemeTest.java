/*
 * Checks the theme's resources against what a launcher reads: the grid, the R constants, both
 * theme actions, appfilter, the dock pack, wallpapers and the all-apps selector. Every lookup uses
 * the application's Resources and package name, held in per-test fields.
 */
package com.telteto.htcsense5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();
	private final String pkg = context.getPackageName();

	/**
	 * getIdentifier returns 0 for an unknown name, so the tests assert non-zero ids instead of
	 * catching exceptions.
	 */
	private int drawable(String name) {
		return res.getIdentifier(name, "drawable", pkg);
	}

	@Test
	public void gridShowsEveryIconPackIcon() {
		GridView grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.icon_grid);
		String[] icons = res.getStringArray(R.array.icon_pack);
		assertEquals(icons.length, grid.getCount());
		for (int i = 0; i < icons.length; i++) {
			// A null convertView makes the adapter build a fresh view for each position. The
			// shadow records the drawable's source id, which must match the drawable named by
			// icons[i].
			ImageView image = (ImageView) grid.getAdapter().getView(i, null, grid);
			assertEquals(icons[i], drawable(icons[i]), shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void everyRFieldHasTheIdItsNameResolvesTo() throws Exception {
		// The simple name of each nested R class is a resource type such as drawable or string, so
		// it serves directly as getIdentifier's type.
		for (Class<?> type : R.class.getClasses())
			for (Field field : type.getFields())
				assertEquals(field.getName(), field.getInt(null), res.getIdentifier(field.getName(), type.getSimpleName(), pkg));
	}

	@Test
	public void themeActionsFindThisPackage() {
		PackageManager pm = context.getPackageManager();
		for (String action : new String[] {"com.anddoes.launcher.THEME", "org.adw.launcher.THEMES"})
			assertEquals(pkg, pm.queryIntentActivities(new Intent(action), 0).get(0).activityInfo.packageName);
		// Compares the installed app's label with theme_title, so the two texts stay the same.
		assertEquals(res.getString(R.string.theme_title), context.getApplicationInfo().loadLabel(pm).toString());
	}

	@Test
	public void appfilterMapsComponentsToDrawables() throws Exception {
		assertTrue(res.getBoolean(R.bool.config_iconpack) && res.getBoolean(R.bool.enableIconPack));
		XmlResourceParser filter = res.getXml(R.xml.appfilter);
		for (int event = filter.next(); event != XmlPullParser.END_DOCUMENT; event = filter.next())
			if (event == XmlPullParser.START_TAG && filter.getName().equals("item")) {
				// A component must read like ComponentInfo{com.a/com.a.Main}; leading-dot
				// shorthand such as com.a/.Main fails, since the class part needs characters
				// before its last dot.
				assertTrue(filter.getAttributeValue(null, "component").matches("ComponentInfo\\{[\\w.]+/[\\w.]+\\.\\w+\\}"));
				assertNotEquals(0, drawable(filter.getAttributeValue(null, "drawable")));
			}
	}

	@Test
	public void dockPackNamesDrawables() {
		assertTrue(res.getBoolean(R.bool.enableDockPack));
		for (String dock : res.getStringArray(R.array.dock_pack))
			assertNotEquals(dock, 0, drawable(dock));
	}

	@Test
	public void wallpapersHaveThumbnailsAndTheDefaultIsOne() {
		List<String> wallpapers = Arrays.asList(res.getStringArray(R.array.wallpapers));
		for (String wallpaper : wallpapers) {
			assertNotEquals(wallpaper, 0, drawable(wallpaper));
			// Each wallpaper needs both its own drawable and a thumbnail with the _small suffix.
			assertNotEquals(wallpaper, 0, drawable(wallpaper + "_small"));
		}
		assertTrue(wallpapers.contains(res.getString(R.string.default_wallpaper)));
	}

	@Test
	public void skinSelectorShowsAnotherDrawableWhenPressed() {
		assertTrue(res.getBoolean(R.bool.config_apexskin));
		Drawable button = res.getDrawable(R.drawable.all_apps_button_icon, null);
		// Before any state is set, the selector shows its default item; the pressed item appears
		// only after setState.
		assertEquals(R.drawable.ic_allapps, shadowOf(button.getCurrent()).getCreatedFromResId());
		button.setState(new int[] {android.R.attr.state_pressed});
		assertEquals(R.drawable.ic_allapps_pressed, shadowOf(button.getCurrent()).getCreatedFromResId());
	}
}
