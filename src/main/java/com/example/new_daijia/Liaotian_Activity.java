/*
 * Runs a chat screen for the id read from Aplication.Ding_danhao under "list". Typed text is added
 * to listmodle at once and posted with Webservice.kehu_xiaoxi on a background task. A worker
 * thread sends an empty message to mhader_5_5 every 10 seconds, and that handler, created on the
 * main thread, starts a task that polls Webservice.Liaotian_xin_xi. A polled reply that differs
 * from both lastMessage and emptyMarker is appended as an incoming entry. Each append builds a new
 * MessageAdapter over the shared listmodle and sets it on the ListView.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenrenex.liaotian.MessageAdapter;
import cn.fenrenex.liaotian.MessageModel;
import cn.fenrenex.liaotian.Util;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

public class Liaotian_Activity extends Activity implements View.OnClickListener {

	private ListView listview;
	private MessageAdapter adapter;
	private ImageButton quxiao;
	private Button imageB;
	private EditText edittext;
	private List<MessageModel> listmodle = new ArrayList<MessageModel>();
	private MessageModel modle;
	private boolean isflag = true;
	String reply;
	String num;
	/**
	 * Holds the last reply shown, so a poll returning the same text is dropped. It starts as "2",
	 * so a first reply of exactly "2" is also ignored.
	 */
	String lastMessage="2";
	/**
	 * A polled reply equal to this string is treated as no message and is not shown.
	 */
	String emptyMarker="null";
	/**
	 * Holds the latest sent text, which fasong_xiaoxi reads on its background thread.
	 */
	String txt;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liaotian);
		listview = (ListView) findViewById(R.id.listView1);
		imageB = (Button) findViewById(R.id.imageB);
		edittext = (EditText) findViewById(R.id.editText1);
		imageB.setOnClickListener(this);
		num = (String) Aplication.Ding_danhao.get("list");
		// The thread keeps running while Aplication.isflag_5_5 is true and this screen is not
		// destroyed. The flags are checked only after each send, so clearing one can still allow
		// one more poll.
		new Thread(new BtnThread_5_5()).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isflag = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageB:
			//点击事件中获得文本框输入的内容
			txt = edittext.getText().toString();
			// Only an exactly empty string is refused. Text made only of spaces is still sent.
			if (txt.equals("")) {
				Toast.makeText(Liaotian_Activity.this, "聊天内容不能为空!", Toast.LENGTH_SHORT)
						.show();
			} else {
				//自定义的MessageModel类用来判断说话人和说话的内容
				//listmodle 里面就有指定的说话人的位置和内容
				modle = new MessageModel();
				// Typed entries get setA(false) and polled replies get setA(true). MessageAdapter
				// receives the same list either way.
				modle.setA(false);
				modle.setMessage(edittext.getText().toString());
				modle.setDate(Util.getDate());
				listmodle.add(modle);
				adapter = new MessageAdapter(Liaotian_Activity.this, listmodle);
				
				listview.setAdapter(adapter);
				// The entry is shown before the send finishes. A failed send only shows a toast,
				// and the entry stays in the list.
				fasong_xiaoxi();
				// Clearing the box here does not affect the send, since txt already holds the
				// text.
				edittext.setText("");
			}
			break;
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	// 点击事件中发送信息的方法传入服务器
	private void fasong_xiaoxi() {
		AsyncTask<Void, Void, Boolean> s = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {

				try {
					if (PracticalTools.CheckNetwork(Liaotian_Activity.this)) {
					// kehu_xiaoxi gives "" when the call fails.
					return !Webservice.kehu_xiaoxi(num, txt).equals("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {

				super.onPostExecute(result);
				if (result) {

				} else {
					Toast.makeText(Liaotian_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		};
		s.execute();
	}

	// 每隔10秒通知Handler拉取一次新消息
	class BtnThread_5_5 implements Runnable {

		public void run() {
			while (Aplication.isflag_5_5 && isflag) {
				try {
					// The sleep comes before the first poll, so the first check runs about 10
					// seconds after the screen opens. An interrupt only ends that wait early.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = mhader_5_5.obtainMessage();
				mhader_5_5.sendMessage(msg);

			}
		}

	}

	Handler mhader_5_5 = new Handler() {

		public void handleMessage(Message msg) {
			jieshou_xinxi();
		}
	};

	private void jieshou_xinxi() {
		AsyncTask<Void, Void, Boolean> s = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {

				try {
					if (PracticalTools.CheckNetwork(Liaotian_Activity.this)) {
					reply = Webservice.Liaotian_xin_xi(num, "1");
					// The poll gives true only when the reply differs from lastMessage and from
					// emptyMarker. A null reply throws here and is caught, which also gives false.
					if (reply.equals(lastMessage)) {
						
						return false;
					} else {
					if (reply.equals(emptyMarker)) {
						
					} else {
						
						return true;
						}

					}
					} 
				} catch (Exception e) {
					e.printStackTrace();
					}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {

				super.onPostExecute(result);
				if (result) {
					if (reply != lastMessage) {
						
						// Storing the reply here is what lets the next poll drop the same text.
						lastMessage = reply;
						modle = new MessageModel();
						modle.setA(true);
						modle.setMessage(reply);
						modle.setDate(Util.getDate());
						listmodle.add(modle);
						adapter = new MessageAdapter(Liaotian_Activity.this, listmodle);
						
						listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}
			}

		};
		s.execute();
	}
}
