/*
 * Plain bean for one poll as PollsParser builds it: a text id, the question and the list of
 * answers.
 */
package com.oblerex.al_sharq.models;

import java.util.ArrayList;

/**
 * One poll: its id, its question and its answers.
 */
public class PollItemModel {

	private String poll_id;
	private String question;
	private ArrayList<PollItemAnswersModel> answers;

	public String getPoll_id() {
		return poll_id;
	}

	public void setPoll_id(String poll_id) {
		this.poll_id = poll_id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public ArrayList<PollItemAnswersModel> getAnswers() {
		return answers;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later edits through getAnswers, such as
	 * ticking an answer, change this poll.
	 */
	public void setAnswers(ArrayList<PollItemAnswersModel> answers) {
		this.answers = answers;
	}
}
