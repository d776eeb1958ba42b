/*
 * Describes one past order with five String fields and plain accessors. toString prints them in
 * declaration order, with unset fields shown as null.
 */
package com.fenrenex.entity;

/**
 * 
 * 历史订单的信息
 *
 */
public class Lishi_dingdan_info {
	private String  riqi;//    *********        日期；
	/**
	 * Kept as text, like shishou, so sorting or summing these values as numbers requires parsing
	 * them first. A null or unparsable value would fail at that parse, not here.
	 */
	private String  licheng;//* *********       行程的里程数；
	private String  shishou;//*********         实收的钱数；
	private String  pd_pingjia;//*********      订单的评价；
	private String  dingdan_bianhao;//*********   订单的编号；
	public String getRiqi() {
		return riqi;
	}
	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}
	public String getLicheng() {
		return licheng;
	}
	public void setLicheng(String licheng) {
		this.licheng = licheng;
	}
	public String getShishou() {
		return shishou;
	}
	public void setShishou(String shishou) {
		this.shishou = shishou;
	}
	@Override
	public String toString() {
		return "Lishi_dingdan_info [riqi=" + riqi + ", licheng=" + licheng
				+ ", shishou=" + shishou + ", pd_pingjia=" + pd_pingjia
				+ ", dingdan_bianhao=" + dingdan_bianhao + "]";
	}
	public String getPd_pingjia() {
		return pd_pingjia;
	}
	public void setPd_pingjia(String pd_pingjia) {
		this.pd_pingjia = pd_pingjia;
	}
	public String getDingdan_bianhao() {
		return dingdan_bianhao;
	}
	public void setDingdan_bianhao(String dingdan_bianhao) {
		this.dingdan_bianhao = dingdan_bianhao;
	}
}
