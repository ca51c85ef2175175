package com.telteto.htcsense5;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the required super call runs; no content view is set.
		super.onCreate(savedInstanceState);
	}
}
