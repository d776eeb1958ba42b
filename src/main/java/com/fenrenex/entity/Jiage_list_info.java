/*
 * One time-slot entry of the tiered pricing reply, filled by Gson through the @SerializedName keys
 * qibujia, btime and endtime. All three values stay Strings, and a key missing from the JSON
 * leaves its field null.
 */
package com.fenrenex.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * 分段计价中的按时间段计算的价格
 *
 */
public class Jiage_list_info {
	
	@SerializedName("qibujia")
	private String meiduan_qibujia;	//	 ****************	该时间段起步价格
	@SerializedName("btime")
	private String 	qishi_time	;	//	时	日		**********	该时间段开始几时
	
	@SerializedName("endtime")
	private String jiesu_time;	//		时	日		**********	该时间段的到几时；
	
	public String getMeiduan_qibujia() {
		return meiduan_qibujia;
	}
	public void setMeiduan_qibujia(String meiduan_qibujia) {
		this.meiduan_qibujia = meiduan_qibujia;
	}
	@Override
	public String toString() {
		// Prints qishi_time first, unlike the declaration order, so the output reads qishi_time,
		// meiduan_qibujia, then jiesu_time.
		return "Jiage_list_info [qishi_time=" + qishi_time
				+ ", meiduan_qibujia=" + meiduan_qibujia + ", jiesu_time="
				+ jiesu_time + "]";
	}
	public String getQishi_time() {
		return qishi_time;
	}
	public void setQishi_time(String qishi_time) {
		this.qishi_time = qishi_time;
	}
	public String getJiesu_time() {
		return jiesu_time;
	}
	public void setJiesu_time(String jiesu_time) {
		this.jiesu_time = jiesu_time;
	}
	
}
