/*
 * Walks a JSON array of polls once, building each poll's answer list first and then the poll
 * model. Only entries that parse completely are returned.
 */
package com.oblerex.al_sharq.parser;

import com.oblerex.al_sharq.models.PollItemAnswersModel;
import com.oblerex.al_sharq.models.PollItemModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the poll list (poll_id, question, answers[{answer_id, answer}]) into models. Ids are kept
 * as text, as PostPoll sends them back.
 */
public class PollsParser {

	private JSONArray Jsonarray;

	public PollsParser(JSONArray Jsonarray) {
		this.Jsonarray = Jsonarray;
	}

	/**
	 * A poll with a missing key is left out; the others are kept.
	 */
	public ArrayList<PollItemModel> getPolls() {
		// An empty input array gives an empty list, never null. The array passed to the
		// constructor must be non-null, because length is called on it.
		ArrayList<PollItemModel> polls = new ArrayList<PollItemModel>();
		for (int i = 0; i < Jsonarray.length(); i++) {
			// Each poll has its own try, so a bad entry is skipped and the loop moves on to the
			// next index.
			try {
				JSONObject c = Jsonarray.getJSONObject(i);
				JSONArray answersJson = c.getJSONArray("answers");
				ArrayList<PollItemAnswersModel> answers = new ArrayList<PollItemAnswersModel>();
				// An answer missing a key throws out of this inner loop and drops the whole poll,
				// not just that answer.
				for (int j = 0; j < answersJson.length(); j++) {
					JSONObject a = answersJson.getJSONObject(j);
					PollItemAnswersModel answer = new PollItemAnswersModel();
					answer.setAnswer_id(a.getString("answer_id"));
					answer.setAnswer(a.getString("answer"));
					answers.add(answer);
				}
				// The poll is added only after every getString has succeeded, so the list never
				// holds a half-filled poll.
				PollItemModel poll = new PollItemModel();
				poll.setPoll_id(c.getString("poll_id"));
				poll.setQuestion(c.getString("question"));
				poll.setAnswers(answers);
				polls.add(poll);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return polls;
	}
}
