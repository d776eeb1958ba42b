/*
 * Plain data holder for one row of an order list: four String fields with getters, setters and a
 * toString. No field is validated or converted, so the booking time is kept as raw text.
 */
package com.fenrenex.entity;

public class dingdan_liebiao_info {
	
	private String d_bianhao;//订单编号
	private String jieche_didian;//详情地址
	private String yuyue_time;//预约时间
	private String siji_id;//司机id

	
	@Override
	public String toString() {
		// Unset fields print as null; the parts follow the field declaration order.
		return "dingdan_liebiao_info [d_bianhao=" + d_bianhao + ", jieche_didian=" + jieche_didian + ", yuyue_time="
				+ yuyue_time + ", siji_id=" + siji_id + "]";
	}
    
	public String getD_bianhao() {
		return d_bianhao;
	}
	public void setD_bianhao(String d_bianhao) {
		this.d_bianhao = d_bianhao;
	}
	public String getJieche_didian() {
		return jieche_didian;
	}
	public void setJieche_didian(String jieche_didian) {
		this.jieche_didian = jieche_didian;
	}
	public String getYuyue_time() {
		return yuyue_time;
	}
	public void setYuyue_time(String yuyue_time) {
		this.yuyue_time = yuyue_time;
	}
	public String getSiji_id() {
		return siji_id;
	}
	public void setSiji_id(String siji_id) {
		this.siji_id = siji_id;
	}
	
}
