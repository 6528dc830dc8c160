/*
 * Shows one poll question with its answers and a send button, and hands the chosen answer to the
 * host activity. onCreateView finds the views. setPollAnswersListView fills them only while the
 * fragment is attached, so a call made before then is dropped. The host activity must implement
 * OnSendPoll, because it is cast to that type when the answers are set.
 */
package com.oblerex.al_sharq.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblerex.al_sharq.adapter.PollItemListViewAdapter;
import com.oblerex.al_sharq.models.PollItemAnswersModel;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

public class PollsItemListFragment extends Fragment
{
	//current fragment name for using it in logs or debug
	private static String TAG="com.oblerex.almasryalyoum.fragments.PollsItemListFragment";
	private ListView list;
	private TextView question;
	private Button send;
	private ArrayList<PollItemAnswersModel> pollsAnswer;
	private PollItemListViewAdapter pollAdapter;
	private OnSendPoll onSendPoll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_poll_item, container, false);
		list = (ListView)rootView.findViewById(R.id.poll_list);
		question = (TextView)rootView.findViewById(R.id.question);
		send = (Button)rootView.findViewById(R.id.submit);
		TextViewFontSyle.setFontFamily(question, 1,getActivity());
		TextViewFontSyle.setFontFamily(send, 1,getActivity());
		return rootView;
	}

	@Override
	public void onAttach(Activity activity)
	{


		super.onAttach(activity);
	}

	

	public void setPollAnswersListView(final ArrayList<PollItemAnswersModel> pollsAnswer,String questionStr,final int pos)
	{
		if(getActivity()!=null)
		{
			onSendPoll=(OnSendPoll)getActivity();
			//sends the first checked answer, or shows an error when none is checked
			send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the first checked answer is sent, together with the pos given to
					// setPollAnswersListView. With three answers and the second checked, i=0 is
					// unchecked and not the last, and i=1 sends its id and stops. With none
					// checked, i=2 is the last index and shows the message. With no answers the
					// loop does nothing.
					for(int i=0;i<pollsAnswer.size();i++){
						if(pollsAnswer.get(i).getIsChecked()){
							onSendPoll.setOnSendPoll(pos, pollsAnswer.get(i).getAnswer_id());
							break;
						}else{
							if(i==(pollsAnswer.size()-1)){
								Toast.makeText(getActivity(), "\u0627\u062e\u062a\u064a\u0627\u0631 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d", Toast.LENGTH_SHORT).show();
						}
						}
					}

				}
			});
			this.pollsAnswer=pollsAnswer;
			pollAdapter=new PollItemListViewAdapter(getActivity(), R.layout.custome_listview_poll_answer_item, pollsAnswer);
			list.setAdapter(pollAdapter);
			question.setText(questionStr);
		}
	}
	/**
	 * Implemented by the host activity to receive the poll position and the id of the chosen
	 * answer.
	 */
	public interface OnSendPoll{
		public void setOnSendPoll(int position,String answer_id);
	}
}
