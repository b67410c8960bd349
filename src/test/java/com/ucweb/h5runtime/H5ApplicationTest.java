/*
 * Checks that Robolectric, reading the manifest, makes H5Application the app, and that
 * H5Application.getInstance already returns that same object.
 */
package com.ucweb.h5runtime;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5ApplicationTest {

	@Test
	public void androidCreatesTheApplicationFromTheManifest() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof H5Application);
		assertSame(app, H5Application.getInstance());
	}
}
