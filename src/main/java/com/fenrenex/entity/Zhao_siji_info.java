/*
 * Plain data holder for one driver record: eight String fields, each with a getter and setter, and
 * a toString that prints them all. Nothing is parsed or checked, so values such as the star
 * rating, driving years or distance stay as whatever text the setter was given.
 */
package com.fenrenex.entity;

public class Zhao_siji_info {
	
	/**
	 * Every field starts as null and stays null until its setter runs.
	 */
	private String siji_name;  //司机姓名
	private String siji_xingji; //星级
	private String siji_zaopian;
	private String siji_gonghao; //工号
	private String siji_jialing;  //驾龄
	private String siji_juli;  //距离
	private String siji_Id;  //司机ID
	private String cishu;  //司机完成次数

	public String getCishu() {
		return cishu;
	}

	public void setCishu(String cishu) {
		this.cishu = cishu;
	}

	@Override
	public String toString() {
		// Joins all eight fields in declaration order; a field that was never set is printed as
		// the word null, not skipped.
		return "Zhao_siji_info [siji_name=" + siji_name + ", siji_xingji=" + siji_xingji + ", siji_zaopian="
				+ siji_zaopian + ", siji_gonghao=" + siji_gonghao + ", siji_jialing=" + siji_jialing + ", siji_juli="
				+ siji_juli + ", siji_Id=" + siji_Id + ", cishu=" + cishu + "]";
	}

	public String getSiji_name() {
		return siji_name;
	}

	public void setSiji_name(String siji_name) {
		this.siji_name = siji_name;
	}

	public String getSiji_xingji() {
		return siji_xingji;
	}

	public void setSiji_xingji(String siji_xingji) {
		this.siji_xingji = siji_xingji;
	}

	public String getSiji_zaopian() {
		return siji_zaopian;
	}

	public void setSiji_zaopian(String siji_zaopian) {
		this.siji_zaopian = siji_zaopian;
	}

	public String getSiji_gonghao() {
		return siji_gonghao;
	}

	public void setSiji_gonghao(String siji_gonghao) {
		this.siji_gonghao = siji_gonghao;
	}

	public String getSiji_jialing() {
		return siji_jialing;
	}

	public void setSiji_jialing(String siji_jialing) {
		this.siji_jialing = siji_jialing;
	}

	public String getSiji_juli() {
		return siji_juli;
	}

	public void setSiji_juli(String siji_juli) {
		this.siji_juli = siji_juli;
	}

	public String getSiji_Id() {
		return siji_Id;
	}

	public void setSiji_Id(String siji_Id) {
		this.siji_Id = siji_Id;
	}


	
}
