/*
 * A contact form screen that styles its labels, fills two spinners whose first entry is a prompt,
 * and on Send checks the fields before handing a plain-text message to an email app chooser.
 * onResume clears every field and resets both spinners each time the fragment resumes, so
 * returning from the email app shows a blank form. Both spinner string lists are kept as fields
 * because formatEmailBody turns the selected positions back into their text.
 */
package com.oblerex.al_sharq.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblerex.almasryalyoum.components.ActionBarCustomization;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ContactUsFragment extends Fragment implements AdapterView.OnItemSelectedListener {

	ActionBarCustomization customAcionBar;

	private TextView fullName, eMail, homePhone, mobilePhone, contactTo, messageType, messageTopic;
	private EditText etFullName, etEMail, etHomePhone, etMobilePhone, etMessageTopic;
	private Button btnSend;
	private ScrollView scrollView;
	
	Spinner contactToSpinner, messageTypeSpinner;
	List<String> contactToSpinnerCategories, messageTypeCategories;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_contact_us, container, false);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);
		// Every touch inside the scroll view disables the main activity's swipe layout; returning
		// false lets the scroll view still handle the touch itself.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainActivity.setSwipeLayoutDisabled();
				return false;
			}
		});

		// Text views of the Contact Us page
		fullName = (TextView) rootView.findViewById(R.id.full_name);
		eMail = (TextView) rootView.findViewById(R.id.e_mail);
		homePhone = (TextView) rootView.findViewById(R.id.home_phone);
		mobilePhone = (TextView) rootView.findViewById(R.id.mobile);
		contactTo = (TextView) rootView.findViewById(R.id.contact_to);
		messageType = (TextView) rootView.findViewById(R.id.message_type);
		messageTopic = (TextView) rootView.findViewById(R.id.message_topic);

		// Set Font Family for all element in Contact Us Page
		TextViewFontSyle.setFontFamily(fullName, 1, getActivity());
		TextViewFontSyle.setFontFamily(eMail, 1, getActivity());
		TextViewFontSyle.setFontFamily(homePhone, 1, getActivity());
		TextViewFontSyle.setFontFamily(mobilePhone, 1, getActivity());
		TextViewFontSyle.setFontFamily(contactTo, 1, getActivity());
		TextViewFontSyle.setFontFamily(messageType, 1, getActivity());
		TextViewFontSyle.setFontFamily(messageTopic, 1, getActivity());

		etFullName = (EditText) rootView.findViewById(R.id.contactUs_name_et);
		etEMail = (EditText) rootView.findViewById(R.id.contactUs_email_et);
		etHomePhone = (EditText) rootView.findViewById(R.id.contactUs_phonenumber_et);
		etMobilePhone = (EditText) rootView.findViewById(R.id.contactUs_mobilenumber_et);
		etMessageTopic = (EditText) rootView.findViewById(R.id.message_content_et);

		// spinner element
		contactToSpinner = (Spinner) rootView.findViewById(R.id.contact_to_spinner);

		// Spinner Drop down elements
		contactToSpinnerCategories = new ArrayList<String>();
		// Index 0 is a prompt rather than a destination; validateFields rejects a selection at
		// position 0.
		contactToSpinnerCategories.add(getResources().getString(R.string.choose_contact_distination));
		contactToSpinnerCategories.add(getResources().getString(R.string.general_administration));
		contactToSpinnerCategories.add(getResources().getString(R.string.alsharq_bwaba));
		contactToSpinnerCategories.add(getResources().getString(R.string.app_name));
		contactToSpinnerCategories.add(getResources().getString(R.string.pininsoula_news));
		contactToSpinnerCategories.add(getResources().getString(R.string.alsharq_ads));
		contactToSpinnerCategories.add(getResources().getString(R.string.pininsoula_ads));
		contactToSpinnerCategories.add(getResources().getString(R.string.distribution));
		contactToSpinnerCategories.add(getResources().getString(R.string.pub_rel));
		contactToSpinnerCategories.add(getResources().getString(R.string.art_center));
		contactToSpinnerCategories.add(getResources().getString(R.string.paper_print));

		// Creating adapter for spinner
		ArrayAdapter<String> contcatsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				contactToSpinnerCategories);

		// attaching data adapter to spinner
		contactToSpinner.setAdapter(contcatsAdapter);

		// spinner element
		messageTypeSpinner = (Spinner) rootView.findViewById(R.id.message_type_spinner);

		// Spinner Drop down elements
		messageTypeCategories = new ArrayList<String>();
		// Index 0 is the message-type prompt and, as with the other spinner, cannot be submitted.
		messageTypeCategories.add(getResources().getString(R.string.msg_type));
		messageTypeCategories.add(getResources().getString(R.string.suggession));
		messageTypeCategories.add(getResources().getString(R.string.correction));
		messageTypeCategories.add(getResources().getString(R.string.inquiry));
		messageTypeCategories.add(getResources().getString(R.string.problem));
		messageTypeCategories.add(getResources().getString(R.string.thx));
		messageTypeCategories.add(getResources().getString(R.string.others));

		// Creating adapter for spinner
		ArrayAdapter<String> messageTypeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				messageTypeCategories);

		// attaching data adapter to spinner
		messageTypeSpinner.setAdapter(messageTypeAdapter);

		btnSend = (Button) rootView.findViewById(R.id.button1);
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (validateFields()) {

					// The message/rfc822 type limits the chooser to apps that handle email, and
					// the subject is the localized contact_us string.
					Intent email = new Intent(Intent.ACTION_SEND);
					String[] TO = { "contact@mail.example" };
					email.putExtra(Intent.EXTRA_EMAIL, TO);
					email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us));
					email.putExtra(Intent.EXTRA_TEXT, formatEmailBody());
					email.setType("message/rfc822");
					startActivity(Intent.createChooser(email, getString(R.string.email_choose)));
				} else {
					// A single toast covers every failed check, without saying which field is
					// wrong.
					Toast.makeText(getActivity(), getString(R.string.msg_invalid_fields), Toast.LENGTH_LONG).show();
				}
			}
		});

		// Lets this fragment take part in the activity's options menu.
		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onResume() {
		// Runs on every resume, including the return from the chooser after a send, so typed text
		// is never kept across a pause.
		etFullName.setText("");
		etEMail.setText("");
		etHomePhone.setText("");
		etMobilePhone.setText("");
		etMessageTopic.setText("");
		
		contactToSpinner.setSelection(0);
		messageTypeSpinner.setSelection(0);
		super.onResume();
	}

	@SuppressWarnings("static-access")
	private String formatEmailBody() {
		// Builds one "label: value" line per field; spinner text is looked up by selected position
		// in the same lists the adapters show, so list and spinner indexes always match.
		String body = getString(R.string.email_name) + ": " + etFullName.getText().toString() + "\n" + getString(R.string.e_mail) + ": "
				+ etEMail.getText().toString() + "\n" + getString(R.string.home_phone) + ": " + etHomePhone.getText().toString() + "\n"
				+ getString(R.string.mobile) + ": " + etMobilePhone.getText().toString() + "\n" + getString(R.string.contact_to) + ": "
				+ contactToSpinnerCategories.get(contactToSpinner.getSelectedItemPosition()) + "\n" + getString(R.string.message_type)
				+ ": " + messageTypeCategories.get(messageTypeSpinner.getSelectedItemPosition()) + "\n" + getString(R.string.message_topic)
				+ ": " + etMessageTopic.getText().toString();

		return body;
	}

	private boolean validateFields() {
		String emailValidator = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+";
		// Values are trimmed, so a field with only spaces counts as empty; the email body still
		// uses the untrimmed text.
		String email = etEMail.getText().toString().trim();
		String fullName = etFullName.getText().toString().trim();
		String homePhone = etHomePhone.getText().toString().trim();
		String messageTopic = etMessageTopic.getText().toString().trim();
		String mobilePhone = etMobilePhone.getText().toString().trim();

		// all fields filled, a valid e-mail and a real choice (not the hint) in both spinners
		return !(email.isEmpty() || !email.matches(emailValidator) || fullName.isEmpty() || homePhone.isEmpty() || messageTopic.isEmpty() || mobilePhone
				.isEmpty()) && (contactToSpinner.getSelectedItemPosition() != 0) && (messageTypeSpinner.getSelectedItemPosition() != 0);
	}

}
