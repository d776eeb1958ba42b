/*
 * Bean pairing a city name with its sort letters; the city list sorts by the latter and places "#"
 * last.
 */
package com.fenrenex.entity;

public class SortModel {
	private String name; // 城市名
	private String sortLetters; // 首字母

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
