/*
 * Shows the city list fetched from the web service and returns the tapped city's name to the
 * caller in the chengshi extra with RESULT_OK. The fetch runs in an AsyncTask that queries only
 * when the network is up. onPostExecute sorts the shared list by sort letter and binds it to a
 * two-line SimpleAdapter. The click handler reads that same list, so the list order and the
 * adapter rows must stay in step.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.fenrenex.entity.SortModel;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市列表：按首字母排列服务器返回的城市，点击后以 chengshi 返回所选城市
 */
public class Sortlistview_MainActivity extends Activity {
	private ListView sortListView;
	/**
	 * Written on the background thread and read on the main thread after the task ends; null until
	 * a fetch succeeds.
	 */
	private List<SortModel> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sortlistview_main);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent();
				// The position indexes list directly because the rows are built from the sorted
				// list in the same order and the ListView has no header.
				it.putExtra("chengshi", list.get(position).getName());
				setResult(RESULT_OK, it);
				finish();
			}
		});
		Chengshi();
	}

	private void Chengshi() {
		new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... arg0) {
				// Without a connection, list stays null and the task reports false, which shows
				// the network toast.
				if (PracticalTools.CheckNetwork(Sortlistview_MainActivity.this)) {
					list = Webservice.City_liebiao();
				}
				// An empty list still counts as success and shows no rows.
				return list != null;
			}

			protected void onPostExecute(Boolean result) {
				if (result) {
					// 按首字母排序，"#"排在最后
					Collections.sort(list, new Comparator<SortModel>() {
						public int compare(SortModel a, SortModel b) {
							// "#" sorts after everything else, and other letters use String order;
							// for example, [#, C, A] becomes [A, C, #].
							if (a.getSortLetters().equals("#")) {
								return b.getSortLetters().equals("#") ? 0 : 1;
							}
							if (b.getSortLetters().equals("#")) {
								return -1;
							}
							return a.getSortLetters().compareTo(b.getSortLetters());
						}
					});
					// Each row puts the city name in text1 and its letter in text2.
					List<Map<String, String>> data = new ArrayList<Map<String, String>>();
					for (SortModel model : list) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("name", model.getName());
						map.put("zimu", model.getSortLetters());
						data.add(map);
					}
					sortListView.setAdapter(new SimpleAdapter(Sortlistview_MainActivity.this, data,
							android.R.layout.simple_list_item_2, new String[] { "name", "zimu" },
							new int[] { android.R.id.text1, android.R.id.text2 }));
				} else {
					Toast.makeText(Sortlistview_MainActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
