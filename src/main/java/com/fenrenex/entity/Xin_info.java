/*
 * Keeps three String values, mianzhi, daoqi_time and qudao, with plain accessors and a toString.
 * Nothing is parsed, so daoqi_time compares only as text and mianzhi must be converted before any
 * arithmetic.
 */
package com.fenrenex.entity;

public class Xin_info {
	private String mianzhi;//   ************优惠券面值
	private String daoqi_time;   //***************    		优惠券到期时间
	private String qudao;   //***************  		优惠券的使用渠道；
	public String getMianzhi() {
		return mianzhi;
	}
	public void setMianzhi(String mianzhi) {
		this.mianzhi = mianzhi;
	}
	public String getDaoqi_time() {
		return daoqi_time;
	}
	public void setDaoqi_time(String daoqi_time) {
		this.daoqi_time = daoqi_time;
	}
	public String getQudao() {
		return qudao;
	}
	public void setQudao(String qudao) {
		this.qudao = qudao;
	}
	@Override
	public String toString() {
		return "Xin_info [mianzhi=" + mianzhi + ", daoqi_time=" + daoqi_time
				+ ", qudao=" + qudao + "]";
	}
}
