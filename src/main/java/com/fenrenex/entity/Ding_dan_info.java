/*
 * Holds five order-related String values in numbered slots, each with a plain getter and setter.
 * Nothing links the slots or checks them, so any slot may be null or empty.
 */
package com.fenrenex.entity;

/**
 * 
 * 订单消息
 *
 */
public class Ding_dan_info {
	private String dingdan_1;
	private String dingdan_2;
	private String dingdan_3;
	private String dingdan_4;
	private String dingdan_5;
	public String getDingdan_1() {
		return dingdan_1;
	}
	public void setDingdan_1(String dingdan_1) {
		this.dingdan_1 = dingdan_1;
	}
	@Override
	public String toString() {
		// Prints every slot in numeric order. A slot that was never set shows as the text null,
		// because string concatenation turns a null reference into that word.
		return "Ding_dan_info [dingdan_1=" + dingdan_1 + ", dingdan_2="
				+ dingdan_2 + ", dingdan_3=" + dingdan_3 + ", dingdan_4="
				+ dingdan_4 + ", dingdan_5=" + dingdan_5 + "]";
	}
	public String getDingdan_2() {
		return dingdan_2;
	}
	public void setDingdan_2(String dingdan_2) {
		this.dingdan_2 = dingdan_2;
	}
	public String getDingdan_3() {
		return dingdan_3;
	}
	public void setDingdan_3(String dingdan_3) {
		this.dingdan_3 = dingdan_3;
	}
	public String getDingdan_4() {
		return dingdan_4;
	}
	public void setDingdan_4(String dingdan_4) {
		this.dingdan_4 = dingdan_4;
	}
	public String getDingdan_5() {
		return dingdan_5;
	}
	public void setDingdan_5(String dingdan_5) {
		this.dingdan_5 = dingdan_5;
	}
	
}
