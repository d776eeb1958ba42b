/*
 * Holds eight String details with plain accessors and a toString that prints them all. It matches
 * the first eight fields of Siji_dangqian_info field for field but is a separate type, so a change
 * to one field list does not reach the other.
 */
package com.fenrenex.entity;

/**
 * 
 * 获取司机详情的信息
 *
 */
public class Siji_xiangqing_info {

	/**
	 * Every field, including sj_xingji, sj_jialing, fuwu_cishu and sj_juli, is a String that the
	 * class never converts. Numeric display or comparison needs parsing by the caller, and an
	 * unset field is null rather than zero.
	 */
	private String sj_name ;   //*	****************	司机姓名；
	private String sj_xingji;	//*	****************	司机评价星级；
	private String sj_zaopian;	//	*	****************		司机照片；
	private String sj_jialing;	//	*	****************		司机驾龄；
	private String sj_gonghao;	//	*	****************		司机工号；
	private String fuwu_cishu;	//	*	****************		服务次数；
	private String sj_juli;		//	*	****************		司机距离；
	private String sj_dianhua;	//	*	****************	司机电话；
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
	@Override
	public String toString() {
		return "Siji_xiangqing_info [sj_name=" + sj_name + ", sj_xingji="
				+ sj_xingji + ", sj_zaopian=" + sj_zaopian + ", sj_jialing="
				+ sj_jialing + ", sj_gonghao=" + sj_gonghao + ", fuwu_cishu="
				+ fuwu_cishu + ", sj_juli=" + sj_juli + ", sj_dianhua="
				+ sj_dianhua + "]";
	}
}
