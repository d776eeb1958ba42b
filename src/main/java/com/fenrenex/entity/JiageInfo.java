/*
 * Receives the tiered pricing reply as a Gson target: the top-level fields hold the base fare
 * rules and list holds the per-time-slot entries as Jiage_list_info objects. Every value is kept
 * as a String, so fare arithmetic needs parsing by the caller. A key missing from the JSON leaves
 * its field null.
 */
package com.fenrenex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 	获取'分段计价'的信息
 * 		返回的数据组成的类
 *
 */
public class JiageInfo {
	
	@SerializedName("qibujia")
	private String 	qibujia	;		// 	*******************		 起步价；
	
	@SerializedName("baohan")
	private String 	baohan_gongli	;		// 	***********		包含多少公里
	
	@SerializedName("chaochugongli")
	private String 	chaochu_gongli	;		// 	***************	超出包含公里数还要额外计算的费用公里数
  
	@SerializedName("price1")
	private String 	chaochu_price1	;		// 	**************	超出包含公里数还要额外计算的费用价格
	
	@SerializedName("eFenzhong")
	private String 	qishi_eFenzhong	;		// 	**************	行驶等待超过几分钟或者几小时还要额外计算的费用时间，
 	
	@SerializedName("waitmoney")
	private String 	chaochu_waitmoney	;		// 	超出起始时间段后，行驶等待超过几分钟或者几小时还要额外计算的费用
	
	private List<Jiage_list_info> list;

	public List<Jiage_list_info> getList() {
		return list;
	}

	public void setList(List<Jiage_list_info> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "JiageInfo [qibujia=" + qibujia + ", baohan_gongli="
				+ baohan_gongli + ", chaochu_gongli=" + chaochu_gongli
				+ ", chaochu_price1=" + chaochu_price1 + ", qishi_eFenzhong="
				+ qishi_eFenzhong + ", chaochu_waitmoney=" + chaochu_waitmoney
				+ ", list=" + list + "]";
	}

	public String getQibujia() {
		return qibujia;
	}

	public void setQibujia(String qibujia) {
		this.qibujia = qibujia;
	}

	public String getBaohan_gongli() {
		return baohan_gongli;
	}

	public void setBaohan_gongli(String baohan_gongli) {
		this.baohan_gongli = baohan_gongli;
	}

	public String getChaochu_gongli() {
		return chaochu_gongli;
	}

	public void setChaochu_gongli(String chaochu_gongli) {
		this.chaochu_gongli = chaochu_gongli;
	}

	public String getChaochu_price1() {
		return chaochu_price1;
	}

	public void setChaochu_price1(String chaochu_price1) {
		this.chaochu_price1 = chaochu_price1;
	}

	public String getQishi_eFenzhong() {
		return qishi_eFenzhong;
	}

	public void setQishi_eFenzhong(String qishi_eFenzhong) {
		this.qishi_eFenzhong = qishi_eFenzhong;
	}

	public String getChaochu_waitmoney() {
		return chaochu_waitmoney;
	}

	public void setChaochu_waitmoney(String chaochu_waitmoney) {
		this.chaochu_waitmoney = chaochu_waitmoney;
	}

	
}
