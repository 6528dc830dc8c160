/*
 * Drives MainActivity through its side menu and checks what each fixed entry opens: the contact
 * form's validation and send intent, the about text, search over cached news and the subscribe
 * dialog. The hint-dropping spinner adapter is also checked on its own. Each UI test first calls
 * menu, which starts the activity, waits for news rows, opens the category list from the action
 * bar and taps the row whose text matches a string resource. page then finds the fragment the
 * pager shows. The field main is set only by menu, so page and every read of main must come after
 * it.
 */
package com.oblerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblerex.al_sharq.adapter.SpinnerHintAdapter;
import com.oblerex.al_sharq.fragments.AboutFragment;
import com.oblerex.al_sharq.fragments.ContactUsFragment;
import com.oblerex.al_sharq.fragments.SearchFragment;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The fixed entries of the running app's menu: contact form, about, search and subscribe; and the
 * spinner adapter with a hint, which no form uses yet.
 */
public class MenuPagesTest extends AppTest {
	/**
	 * Null until menu runs; each menu call replaces it with a freshly started activity.
	 */
	private MainActivity main;

	/** Opens the menu from the action bar, once the first category's news is in, and taps the entry. */
	private void menu(int name) throws Exception {
		// The menu button is clicked only after the news list has a row, so the first load has
		// finished changing the screen before the menu is used.
		main = start(MainActivity.class, null);
		waitFor(() -> main.findViewById(R.id.listview_news_items) != null
				&& ((ListView) main.findViewById(R.id.listview_news_items)).getChildCount() > 0);
		main.getSupportActionBar().getCustomView().findViewById(R.id.list_category_choice).performClick();
		final ListView list = (ListView) main.findViewById(R.id.list_category_items);
		final String text = main.getString(name);
		waitFor(() -> list.isShown() && list.getChildCount() > 0);
		// row looks only at the list's child views, the rows laid out on screen, so an entry
		// further down gives null until the list scrolls to it.
		if (row(list, text) == null) {
			// below the fold: scrolls to the end, as a finger would
			list.setSelection(list.getCount() - 1);
			waitFor(() -> row(list, text) != null);
		}
		row(list, text).performClick();
		// Idling the main looper runs the work the click posted, such as the page switch or the
		// dialog, before the caller looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the first laid-out row whose collected texts contain the exact string, or null when
	 * no visible row has it.
	 */
	private static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		return null;
	}

	/** The view of the page the pager shows, which must be of the class. */
	private View page(final Class<? extends Fragment> shown) throws Exception {
		// A one-element array lets the lambda store the fragment, because a lambda may capture
		// only effectively final locals.
		final Fragment[] page = new Fragment[1];
		waitFor(() -> {
			// The last fragment that is user-visible and has a view wins; the wait repeats until
			// one exists, and the assert below fails if it is of another class.
			for (Fragment f : main.getSupportFragmentManager().getFragments())
				if (f != null && f.getUserVisibleHint() && f.getView() != null)
					page[0] = f;
			return page[0] != null;
		});
		assertEquals(shown, page[0].getClass());
		return page[0].getView();
	}

	private static void set(View page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	@Test
	public void contactFormRejectsBadFormsAndSendsAFullOne() throws Exception {
		// Besides opening the form, the contact entry swaps the action bar: the contact title
		// shows and the logo hides.
		menu(R.string.contact_us);
		View bar = main.getSupportActionBar().getCustomView();
		assertTrue(bar.findViewById(R.id.contact_us_).isShown());
		assertFalse(bar.findViewById(R.id.action_bar_logo).isShown());
		View form = page(ContactUsFragment.class);
		set(form, R.id.contactUs_name_et, "Sara Ali");
		set(form, R.id.contactUs_email_et, "sara@mail.example");
		set(form, R.id.contactUs_phonenumber_et, "4441234");
		set(form, R.id.contactUs_mobilenumber_et, "5551234");
		set(form, R.id.message_content_et, "Hello paper");
		// Position 0 of this spinner is the hint, which the third bad case puts back to trigger
		// the error.
		Spinner to = (Spinner) form.findViewById(R.id.contact_to_spinner);
		to.setSelection(1);
		((Spinner) form.findViewById(R.id.message_type_spinner)).setSelection(2);

		// an empty field, an e-mail with no domain dot, the hint left in a spinner
		for (int bad = 0; bad < 3; bad++) {
			// Each pass breaks one rule, clicks send and expects the invalid-fields toast and no
			// started activity. It then restores all three values, so every pass has exactly one
			// fault.
			if (bad == 0)
				set(form, R.id.contactUs_mobilenumber_et, " ");
			else if (bad == 1)
				set(form, R.id.contactUs_email_et, "sara@mail");
			else
				to.setSelection(0);
			// Clearing the toast record makes sure the toast read below came from this click.
			ShadowToast.reset();
			form.findViewById(R.id.button1).performClick();
			assertEquals(main.getString(R.string.msg_invalid_fields), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(main).getNextStartedActivity());
			set(form, R.id.contactUs_mobilenumber_et, "5551234");
			set(form, R.id.contactUs_email_et, "sara@mail.example");
			to.setSelection(1);
		}

		// capitals, a hyphen, a subdomain and a two-part country suffix
		set(form, R.id.contactUs_email_et, "Sara.Ali@News-Desk.mail.example.co.uk");
		form.findViewById(R.id.button1).performClick();
		// Send wraps an ACTION_SEND intent in a chooser, so the fields are read from the wrapped
		// intent's text extra.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String body = send.getStringExtra(Intent.EXTRA_TEXT);
		// The body must carry every typed field plus the labels of the two chosen spinner entries,
		// not their positions.
		for (String field : new String[] { "Sara Ali", "Sara.Ali@News-Desk.mail.example.co.uk", "4441234", "5551234", "Hello paper",
				main.getString(R.string.general_administration), main.getString(R.string.correction) })
			assertTrue(field, body.contains(field));
	}

	@Test
	public void spinnerHintAdapterShowsAllButItsLastEntry() {
		// Three entries in, a count of 2 out: the last entry is hidden, while the others keep
		// their positions, so getItem(1) is still Phone.
		SpinnerHintAdapter adapter = new SpinnerHintAdapter(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_spinner_item, Arrays.asList("Mail", "Phone", "Choose"));
		assertEquals(2, adapter.getCount());
		assertEquals("Phone", String.valueOf(adapter.getItem(1)));
	}

	@Test
	public void aboutShowsItsText() throws Exception {
		menu(R.string.about_app);
		View bar = main.getSupportActionBar().getCustomView();
		// The about entry shows its own title in the action bar and hides the contact one.
		assertTrue(bar.findViewById(R.id.about_app_).isShown());
		assertFalse(bar.findViewById(R.id.contact_us_).isShown());
		TextView text = (TextView) page(AboutFragment.class).findViewById(R.id.text);
		assertEquals(main.getString(R.string.about_text), text.getText().toString());
	}

	@Test
	public void searchFindsACachedTitleAndNotAMissingOne() throws Exception {
		// Search matches the query against cached news titles; news 3 gives one row, its title and
		// its date.
		menu(R.string.search);
		View search = page(SearchFragment.class);
		final ListView results = (ListView) search.findViewById(R.id.listview_news_items);
		set(search, R.id.text, "news 3");
		search.findViewById(R.id.button1).performClick();
		waitFor(() -> results.getChildCount() > 0);
		assertEquals(Arrays.asList("Category One news 3", "Wed,06 Mar 2024 18:05:00"), rows(results));
		// the server has this category, but its news was never loaded
		set(search, R.id.text, "Category Two");
		search.findViewById(R.id.button1).performClick();
		// The count is read right after the click with no wait, so an empty search must update the
		// adapter on the calling thread.
		assertEquals(0, results.getAdapter().getCount());
	}

	@Test
	public void subscribeShowsItsDialog() throws Exception {
		menu(R.string.subscribe);
		// The subscribe entry opens a dialog instead of a pager page, so the latest dialog is read
		// rather than calling page.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.subscribe_text)));
	}
}
