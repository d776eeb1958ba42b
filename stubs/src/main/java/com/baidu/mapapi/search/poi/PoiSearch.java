// Plain stand-in for the Baidu map SDK's PoiSearch, which can't be had here (the real one asks a
// search service). It looks the keyword up in a small built-in list of places (name, city,
// district and road) and answers the listener on the main thread, as the SDK calls back.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
	/** name, city, address */
	private static final String[][] PLACES = {
		{ "解放碑步行街", "重庆", "渝中区民权路" },
		{ "洪崖洞", "重庆", "渝中区嘉陵江滨江路" },
		{ "朝天门广场", "重庆", "渝中区朝东路" },
		{ "重庆人民大礼堂", "重庆", "渝中区人民路" },
		{ "重庆中国三峡博物馆", "重庆", "渝中区人民路" },
		{ "大坪时代天街", "重庆", "渝中区大坪正街" },
		{ "观音桥步行街", "重庆", "江北区观音桥" },
		{ "重庆北站", "重庆", "渝北区昆仑大道" },
		{ "重庆江北国际机场", "重庆", "渝北区机场路" },
		{ "磁器口古镇", "重庆", "沙坪坝区磁器口正街" },
		{ "三峡广场", "重庆", "沙坪坝区三峡广场" },
		{ "重庆大学", "重庆", "沙坪坝区沙正街" },
		{ "重庆西站", "重庆", "沙坪坝区上桥" },
		{ "南坪万达广场", "重庆", "南岸区江南大道" },
		{ "杨家坪步行街", "重庆", "九龙坡区杨家坪" },
	};

	private final Handler main = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		if (destroyed || option == null || option.city == null || option.keyword == null || option.keyword.isEmpty())
			return false;
		String city = cityName(option.city);
		final PoiResult result = new PoiResult();
		for (String[] place : PLACES) {
			if (!place[0].contains(option.keyword) && !place[2].contains(option.keyword))
				continue;
			if (place[1].equals(city)) {
				PoiInfo info = new PoiInfo();
				info.name = place[0];
				result.pois.add(info);
			} else if (!result.suggestCities.contains(place[1])) {
				result.suggestCities.add(place[1]);
			}
		}
		if (result.pois.isEmpty())
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null)
					listener.onGetPoiResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}

	/** "重庆市" and "重庆" name the same city. */
	private static String cityName(String city) {
		city = city.trim();
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}
}
