/*
 * Plain bean holding three strings, State, Riqi and Shijian, each set and read through accessors
 * with no checks.
 */
package com.fenrenex.entity;

public class Dingdan_zhuangtai_info {
	private String State;
	private String Riqi;
	private String Shijian;

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getRiqi() {
		return Riqi;
	}

	public void setRiqi(String riqi) {
		Riqi = riqi;
	}

	public String getShijian() {
		return Shijian;
	}

	public void setShijian(String shijian) {
		Shijian = shijian;
	}
}
