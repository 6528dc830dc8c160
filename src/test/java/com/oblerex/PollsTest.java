/*
 * Tests polls, voting, topic posting and push registration by calling their parsers and tasks
 * directly, or through HttpGetJson while MainActivity runs. The poll list comes from the test
 * server at the path in POLLS. PostPoll and PostTopic report back through the Voter activity,
 * whose sent field stays null until a report arrives, so each test waits on it and resets it
 * between calls.
 */
package com.oblerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.oblerex.al_sharq.fragments.PollsItemListFragment;
import com.oblerex.al_sharq.fragments.PollsListFragment;
import com.oblerex.al_sharq.gcm.Gcm;
import com.oblerex.al_sharq.install.LinksNewsParsing;
import com.oblerex.al_sharq.models.PollItemAnswersModel;
import com.oblerex.al_sharq.models.PollItemModel;
import com.oblerex.al_sharq.parser.HttpGetJson;
import com.oblerex.al_sharq.parser.PollsParser;
import com.oblerex.al_sharq.parser.PostPoll;
import com.oblerex.al_sharq.parser.PostTopic;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Polls and push registration, which no menu entry reaches: the rules they rest on. */
public class PollsTest extends AppTest {

	/**
	 * Path of the poll list on the test server; appended to LinksNewsParsing.getServer().
	 */
	private static final String POLLS = "/AlmasryalyoumServices/rest/poll/listPolls";

	/** A caller for PostPoll and PostTopic that keeps what they report. */
	public static class Voter extends Activity implements PostPoll.OnPostPoll, PostTopic.OnPostTopic {
		/**
		 * Boxed so null can mean no report yet, apart from true and false.
		 */
		Boolean sent;

		@Override
		public void setOnPostPoll(Boolean status) {
			sent = status;
		}

		@Override
		public void setOnPostTopic(Boolean status) {
			sent = status;
		}
	}

	@Test
	public void parsesPollsWithAnswers() throws Exception {
		// Reads the whole response as one string: the \A delimiter matches only at the start of
		// input, so next returns everything.
		JSONArray json = new JSONArray(new Scanner(new URL(LinksNewsParsing.getServer() + POLLS)
				.openStream(), "UTF-8").useDelimiter("\\A").next());
		// a poll without question and answers is left out
		json.put(new JSONObject().put("poll_id", 3));
		// With the added id-only object the array would hold three polls; two come back.
		ArrayList<PollItemModel> polls = new PollsParser(json).getPolls();
		assertEquals(2, polls.size());
		assertEquals("1", polls.get(0).getPoll_id());
		assertEquals("Which section do you read first?", polls.get(0).getQuestion());
		// Answer 1 of the second poll is id 22, text No; the first poll has three answers.
		PollItemAnswersModel answer = polls.get(1).getAnswers().get(1);
		assertEquals("22 No", answer.getAnswer_id() + " " + answer.getAnswer());
		assertEquals(3, polls.get(0).getAnswers().size());
	}

	@Test
	public void pollListRegistersUntilAnIdIsStored() throws Exception {
		final MainActivity main = start(MainActivity.class, null);
		final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Page 3 means the news has loaded before HttpGetJson runs.
		waitFor(() -> pager.getCurrentItem() == 3);
		final Gcm gcm = new Gcm();
		// No id is stored at first, so the first call registers instead of showing polls, and the
		// pager stays on 3.
		assertEquals("", gcm.getRegistrationId(main));
		new HttpGetJson(main, 5, 2).execute(LinksNewsParsing.getServer() + POLLS);
		waitFor(() -> !gcm.getRegistrationId(main).isEmpty());
		assertEquals(3, pager.getCurrentItem());
		// Once an id is stored, the same call opens the poll list, page 6.
		new HttpGetJson(main, 5, 2).execute(LinksNewsParsing.getServer() + POLLS);
		// the poll list page, and a tap on a poll opens its answers page
		waitFor(() -> pager.getCurrentItem() == 6 && list(main, PollsListFragment.class).getChildCount() > 0);
		ListView polls = list(main, PollsListFragment.class);
		assertEquals(Arrays.asList("Which section do you read first?", "Do you watch the video news?"), rows(polls));
		// The tap moves the pager to 7 at once; the two answers load after, hence the wait.
		polls.getChildAt(1).performClick();
		assertEquals(7, pager.getCurrentItem());
		waitFor(() -> list(main, PollsItemListFragment.class).getChildCount() == 2);
		assertEquals(Arrays.asList("Yes", "No"), rows(list(main, PollsItemListFragment.class)));
	}

	/** The list of the poll page of that class. */
	private static ListView list(MainActivity main, Class<? extends Fragment> page) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (page.isInstance(f) && f.getView() != null)
				return (ListView) f.getView().findViewById(R.id.poll_list);
		return new ListView(main);
	}

	@Test
	public void voteIsCountedAndAnUnknownAnswerFails() throws Exception {
		final Voter voter = Robolectric.buildActivity(Voter.class).setup().get();
		String url = LinksNewsParsing.getServer() + "/AlmasryalyoumServices/rest/poll/votePoll";
		// Poll 1 with answer 12 is a known pair; the second call sends answer 99, which the server
		// rejects.
		new PostPoll(voter, "1", "12").execute(url);
		waitFor(() -> voter.sent != null);
		assertTrue(voter.sent);
		voter.sent = null;
		new PostPoll(voter, "1", "99").execute(url);
		waitFor(() -> voter.sent != null);
		assertFalse(voter.sent);
		// Only the counted vote reaches the server's tally: answer 12 once, 99 not at all.
		assertEquals(Collections.singletonMap("12", 1), server.votes());
	}

	@Test
	public void topicIsPostedWithItsArabicText() throws Exception {
		// no line of the app names the topic service: a server of the test's own takes the post
		final String[] body = new String[1];
		// Port 0 lets the system pick a free port, read back below to build the URL.
		HttpServer topics = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		topics.createContext("/", ex -> {
			// Keeps the whole request body, then answers 200; -1 means the response has no body.
			body[0] = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		topics.start();
		// The finally stops the server even when an assert fails.
		try {
			final Voter voter = Robolectric.buildActivity(Voter.class).setup().get();
			new PostTopic(voter, "", "عنوان الموضوع", "نص الموضوع").execute(
					"http://127.0.0.1:" + topics.getAddress().getPort() + "/topic");
			waitFor(() -> voter.sent != null);
			assertTrue(voter.sent);
			// The body must be JSON whose title and content keep the non-ASCII text intact, which
			// checks the request's encoding.
			JSONObject topic = new JSONObject(body[0]);
			assertEquals("عنوان الموضوع", topic.getString("title"));
			assertEquals("نص الموضوع", topic.getString("content"));
		} finally {
			topics.stop(0);
		}
	}
}
