/*
 * Carries the settlement details of a finished trip as eleven String fields with getters and
 * setters, and toString prints them all. No field is derived from another: licheng_fei,
 * daijia_licheng, dengshi_fei and denghou_shi are stored as given, so any total, sum or unit
 * conversion is left to the caller.
 */
package com.fenrenex.entity;

/**
 * 
 * 用户结束订单后的代驾结算信息
 *
 */
public class Kehu_pingjia_info {
	/**
	 * These fields have no access modifier, so any class in com.fenrenex.entity can read or write
	 * them directly, bypassing the setters.
	 */
	String chepai;//车牌
	String chexing;//车型
	String chufa_time;//出发时间
	String daoda_time;//到达时间
	String chufadi;//出发地点
	String mudidi;//目的地
	String licheng_fei;//里程费用
	String daijia_licheng;//代驾里程
	String dengshi_fei;//等时费用
	String denghou_shi;//等候时间;
	String xianjing;//司机途中险金
	
	/**
	 * This setter and those below accept any String, including null or empty, without checks. Each
	 * getter returns exactly what was last set, or null if nothing was.
	 */
	public String getLicheng_fei() {
		return licheng_fei;
	}
	public void setLicheng_fei(String licheng_fei) {
		this.licheng_fei = licheng_fei;
	}
	public String getDaijia_licheng() {
		return daijia_licheng;
	}
	public void setDaijia_licheng(String daijia_licheng) {
		this.daijia_licheng = daijia_licheng;
	}
	public String getDengshi_fei() {
		return dengshi_fei;
	}
	public void setDengshi_fei(String dengshi_fei) {
		this.dengshi_fei = dengshi_fei;
	}
	public String getDenghou_shi() {
		return denghou_shi;
	}
	public void setDenghou_shi(String denghou_shi) {
		this.denghou_shi = denghou_shi;
	}
	public String getXianjing() {
		return xianjing;
	}
	public void setXianjing(String xianjing) {
		this.xianjing = xianjing;
	}
	@Override
	public String toString() {
		// Includes all eleven fields in declaration order, with unset ones appearing as null.
		return "Kehu_pingjia_info [chepai=" + chepai + ", chexing=" + chexing
				+ ", chufa_time=" + chufa_time + ", daoda_time=" + daoda_time
				+ ", chufadi=" + chufadi + ", mudidi=" + mudidi
				+ ", licheng_fei=" + licheng_fei + ", daijia_licheng="
				+ daijia_licheng + ", dengshi_fei=" + dengshi_fei
				+ ", denghou_shi=" + denghou_shi + ", xianjing=" + xianjing
				+ "]";
	}
	/**
	 * The accessors for the first six fields come after toString; their position in the class has
	 * no effect on behaviour.
	 */
	public String getChepai() {
		return chepai;
	}
	public void setChepai(String chepai) {
		this.chepai = chepai;
	}
	public String getChexing() {
		return chexing;
	}
	public void setChexing(String chexing) {
		this.chexing = chexing;
	}
	public String getChufa_time() {
		return chufa_time;
	}
	public void setChufa_time(String chufa_time) {
		this.chufa_time = chufa_time;
	}
	public String getDaoda_time() {
		return daoda_time;
	}
	public void setDaoda_time(String daoda_time) {
		this.daoda_time = daoda_time;
	}
	public String getChufadi() {
		return chufadi;
	}
	public void setChufadi(String chufadi) {
		this.chufadi = chufadi;
	}
	public String getMudidi() {
		return mudidi;
	}
	public void setMudidi(String mudidi) {
		this.mudidi = mudidi;
	}
}
