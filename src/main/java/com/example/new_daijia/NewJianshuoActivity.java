/*
 * Lets the user type a place keyword, searches for matching places in the saved city on each edit,
 * lists their names, and returns the chosen text to the calling screen. The text watcher sends
 * each search through mSearch. onGetPoiResult rebuilds mStrSuggestions and the list adapter from
 * the results. Tapping a row copies that name into the edit box, and the confirm button finishes
 * with the box's text.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fenrenex.util.DemoApplication;

import java.util.List;

public class NewJianshuoActivity extends Activity implements OnGetPoiSearchResultListener{
	Button mBtnSearch = null;
	Button mBtnDetailSearch = null;
	Button mSuggestionSearch = null;

	// UI相关
	private EditText editSearchKey;
	ListView mSuggestionList = null;
	private PoiSearch mSearch;
	/**
	 * Static, so one array is shared by every instance; row positions match its indexes because
	 * each adapter is built from this same array.
	 */
	public static String[] mStrSuggestions = {};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.chufa_poisearch);
		// 初始化POI检索模块，注册检索事件监听
		editSearchKey = (EditText) findViewById(R.id.suggestionkey);

		
		// Created and given this activity as its listener before the text watcher is added,
		// because every search the watcher starts goes through mSearch.
		mSearch = PoiSearch.newInstance();
		mSearch.setOnGetPoiSearchResultListener(this);
		// 对edittext添加监听事件
		SuggestionSearchButtonProcess();

		// 建议列表
		mSuggestionList = (ListView) findViewById(R.id.listView1);
		mSuggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Toast.makeText(NewJianshuoActivity.this,
						"您选择了-" +mStrSuggestions[arg2],
						Toast.LENGTH_SHORT).show();
				// Setting the text fires afterTextChanged again, so choosing a suggestion starts a
				// fresh search for that name.
				editSearchKey.setText(mStrSuggestions[arg2]);
			}
		});
	}

	/**
	 * 响应POI详情检索结果
	 * @param result    POI检索结果，即poi单位的详细信息，包含名称、地址、电话、评级等信息
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// 获取Place详情页检索结果
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(NewJianshuoActivity.this, "抱歉,未找到结果", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// 这里展示poi结果
			List<PoiInfo> list =  result.getAllPoi();
			result.getSuggestCityList();
			// Replaced whole on each result, sized to the hit count, so with 3 places rows 0 to 2
			// map to indexes 0 to 2.
			mStrSuggestions=new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				PoiInfo info =list.get(i);
				mStrSuggestions[i]=info.name;
			}
			ArrayAdapter<String> mBaseAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mStrSuggestions);
			//设置内容到列表里面
			mSuggestionList.setAdapter(mBaseAdapter);

		} else {
			// Any status other than NO_ERROR leaves the previous list in place and only shows this
			// message.
			Toast.makeText(NewJianshuoActivity.this, "抱歉,未找到结果", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 编辑框的建议搜索
	 */
	public void SuggestionSearchButtonProcess() {
		editSearchKey.addTextChangedListener( new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

				String keyword = editSearchKey.getText().toString();
                // Empty text, such as after clearing the box, starts no search, so the old list
                // stays. The city is the "CITY" preference, which NewMapViewActivity writes from
                // each location fix, with a built-in default when none is saved.
                if(keyword.length()>=1){
                	// 在当前城市内检索关键字，结果在onGetPoiResult()中更新
                	mSearch.searchInCity((new PoiCitySearchOption()).city(DemoApplication.getInstance().preferences.getString("CITY", "重庆")).keyword(keyword));
                }
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Releases the search instance created in onCreate before the activity is torn down.
		mSearch.destroy();
		super.onDestroy();
	}
	/**
	 * Click handler that dispatches on the tapped view's id.
	 */
	public void Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.chat_quxiao:
			String a = editSearchKey.getText().toString();
			if (!a.equals("")) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("a", a);
				intent.putExtras(bundle);
				// The caller reads the text under key "a". With empty text
				// nothing is returned and the screen stays open.
				setResult(RESULT_OK, intent);
				finish();
			}
			break;

		default:
			break;
		}
	}
}
