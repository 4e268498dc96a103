/*
 * Opens the help, privacy clause and QR share activities and presses their back controls. Help
 * shows a bundled HTML page. Its back button steps back through the web view's history while there
 * is any, and finishes the activity only when none is left. The test therefore builds a two-entry
 * history first.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help, privacy clause and QR share pages open and go back. */
@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

	private static final String HELP = "file:///android_asset/html/help.html";

	@Test
	public void helpGoesBackThroughItsPagesThenCloses() {
		AboutProblemAnswer help = Robolectric.setupActivity(AboutProblemAnswer.class);
		assertEquals(HELP, help.webView.getUrl());
		// the user follows a link on the page
		shadowOf(help.webView).pushEntryToHistory(HELP);
		help.webView.loadUrl(HELP + "#push");
		shadowOf(help.webView).pushEntryToHistory(HELP + "#push");
		help.findViewById(R.id.help_back).performClick();
		assertEquals(HELP, help.webView.getUrl());
		assertFalse(help.isFinishing());
		// Now at the first entry with nothing to go back to, the same button closes the page.
		help.findViewById(R.id.help_back).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void privacyAndSharePagesShowAndClose() {
		Privacy_Clause_Activity privacy = Robolectric.setupActivity(Privacy_Clause_Activity.class);
		privacy.findViewById(R.id.privacy_back).performClick();
		assertTrue(privacy.isFinishing());

		Wgz_Activity share = Robolectric.setupActivity(Wgz_Activity.class);
		assertEquals("扫二维码，与好友分享“MobileSignal”",
				((TextView) share.findViewById(R.id.QRShareContent)).getText().toString());
		share.findViewById(R.id.back_but).performClick();
		assertTrue(share.isFinishing());
	}
}
