/*
 * Holds the same eight String fields as Siji_xiangqing_info, plus id and dingdan_hao. The two
 * classes share no supertype, so one cannot be passed where the other is expected, and copying
 * between them means calling each setter in turn. No value is checked, and toString prints all ten
 * fields.
 */
package com.fenrenex.entity;

public class Siji_dangqian_info {
	private String sj_name ;   //****************	司机姓名；
	private String sj_xingji;	//*	****************	司机评价星级；
	private String sj_zaopian;	//	*	****************		司机照片；
	private String sj_jialing;	//	*	****************		司机驾龄；
	private String sj_gonghao;	//	*	****************		司机工号；
	private String fuwu_cishu;	//	*	****************		服务次数；
	/**
	 * sj_juli is a String like the rest, so comparing or sorting by it needs parsing first. A null
	 * or non-numeric value would fail at that parse.
	 */
	private String sj_juli;		//	*	****************		司机距离；
	private String sj_dianhua;	//	*	****************	司机电话；
	/**
	 * id and dingdan_hao are the two fields Siji_xiangqing_info lacks. They let this object carry
	 * identifiers that the detail class cannot hold.
	 */
	private String id;		//****************	司机id
	private String dingdan_hao;		//****************	订单号id
	@Override
	public String toString() {
		return "Siji_dangqian_info [sj_name=" + sj_name + ", sj_xingji="
				+ sj_xingji + ", sj_zaopian=" + sj_zaopian + ", sj_jialing="
				+ sj_jialing + ", sj_gonghao=" + sj_gonghao + ", fuwu_cishu="
				+ fuwu_cishu + ", sj_juli=" + sj_juli + ", sj_dianhua="
				+ sj_dianhua + ", id=" + id + ", dingdan_hao=" + dingdan_hao
				+ "]";
	}
	public String getSj_name() {
		return sj_name;
	}
	public void setSj_name(String sj_name) {
		this.sj_name = sj_name;
	}
	public String getSj_xingji() {
		return sj_xingji;
	}
	public void setSj_xingji(String sj_xingji) {
		this.sj_xingji = sj_xingji;
	}
	public String getSj_zaopian() {
		return sj_zaopian;
	}
	public void setSj_zaopian(String sj_zaopian) {
		this.sj_zaopian = sj_zaopian;
	}
	public String getSj_jialing() {
		return sj_jialing;
	}
	public void setSj_jialing(String sj_jialing) {
		this.sj_jialing = sj_jialing;
	}
	public String getSj_gonghao() {
		return sj_gonghao;
	}
	public void setSj_gonghao(String sj_gonghao) {
		this.sj_gonghao = sj_gonghao;
	}
	public String getFuwu_cishu() {
		return fuwu_cishu;
	}
	public void setFuwu_cishu(String fuwu_cishu) {
		this.fuwu_cishu = fuwu_cishu;
	}
	public String getSj_juli() {
		return sj_juli;
	}
	public void setSj_juli(String sj_juli) {
		this.sj_juli = sj_juli;
	}
	public String getSj_dianhua() {
		return sj_dianhua;
	}
	public void setSj_dianhua(String sj_dianhua) {
		this.sj_dianhua = sj_dianhua;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDingdan_hao() {
		return dingdan_hao;
	}
	public void setDingdan_hao(String dingdan_hao) {
		this.dingdan_hao = dingdan_hao;
	}
}
