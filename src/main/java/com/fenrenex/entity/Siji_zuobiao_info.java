/*
 * Holds one map entry: a position as two double values plus six String details, with plain
 * accessors and a toString. Only the coordinates are numeric, so they can go into distance math
 * directly, while the other fields stay text.
 */
package com.fenrenex.entity;

/**
 * 
 * 司机的坐标信息
 *
 */
public class Siji_zuobiao_info {
    private String sj_name;//*	****************是司机的姓名；
    /**
     * As primitives, sj_jingdu and sj_weidu default to 0.0 when never set, and the class cannot
     * tell that apart from a real coordinate of 0.0. Unlike the String fields, they are never
     * null.
     */
    private double sj_jingdu;//	****************	司机的经度
    private double sj_weidu;//	****************	司机纬度；
    private String sj_dizhi;//	****************	司机大体的地址；  
    private String sj_xingji;//	****************	司机的星级；  
    private String touxiang;//	****************	司机的头像；
    private String gonghao;//	****************	司机的工号；
    private String sj_id;//	****************	司机的id；
	public String getTouxiang() {
		return touxiang;
	}
	public void setTouxiang(String touxiang) {
		this.touxiang = touxiang;
	}
	public String getGonghao() {
		return gonghao;
	}
	public void setGonghao(String gonghao) {
		this.gonghao = gonghao;
	}
	public String getSj_xingji() {
		return sj_xingji;
	}
	public void setSj_xingji(String sj_xingji) {
		this.sj_xingji = sj_xingji;
	}
	public double getSj_jingdu() {
		return sj_jingdu;
	}
	public void setSj_jingdu(double sj_jingdu) {
		this.sj_jingdu = sj_jingdu;
	}
	public double getSj_weidu() {
		return sj_weidu;
	}
	public void setSj_weidu(double sj_weidu) {
		this.sj_weidu = sj_weidu;
	}
	public String getSj_name() {
		return sj_name;
	}
	public void setSj_name(String sj_name) {
		this.sj_name = sj_name;
	}
	public String getSj_dizhi() {
		return sj_dizhi;
	}
	public void setSj_dizhi(String sj_dizhi) {
		this.sj_dizhi = sj_dizhi;
	}
	public String getSj_id() {
		return sj_id;
	}
	public void setSj_id(String sj_id) {
		this.sj_id = sj_id;
	}
	@Override
	public String toString() {
		// The doubles print through Java's default conversion, for example 0.0 for an unset
		// coordinate.
		return "Siji_zuobiao_info [sj_name=" + sj_name + ", sj_jingdu="
				+ sj_jingdu + ", sj_weidu=" + sj_weidu + ", sj_dizhi="
				+ sj_dizhi + ", sj_xingji=" + sj_xingji + ", touxiang="
				+ touxiang + ", gonghao=" + gonghao + ", sj_id=" + sj_id + "]";
	}

}
