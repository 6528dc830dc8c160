/*
 * Holds one poll answer as a plain bean: the id and text exactly as the feed gives them, plus a
 * selection flag.
 */
package com.oblerex.al_sharq.models;

/**
 * One answer of a poll; isChecked marks the answer the user picked.
 */
public class PollItemAnswersModel {

	private String answer_id;
	private String answer;
	/**
	 * Defaults to false, and PollsParser never sets it, so every parsed answer starts unchecked
	 * until setIsChecked is called.
	 */
	private boolean isChecked;

	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
