/*
 * Plain bean holding the doubles Jingdu and Weidu and a Name string; the doubles are 0 until set.
 */
package com.fenrenex.entity;

public class Siji_kehu_zuobiao_info {
	private double Jingdu;
	private double Weidu;
	private String Name;

	public double getJingdu() {
		return Jingdu;
	}

	public void setJingdu(double jingdu) {
		Jingdu = jingdu;
	}

	public double getWeidu() {
		return Weidu;
	}

	public void setWeidu(double weidu) {
		Weidu = weidu;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
