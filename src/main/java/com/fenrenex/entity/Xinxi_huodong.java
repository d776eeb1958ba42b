/*
 * Pairs a biaoti String with a lianjie String, storing both as given without checking that lianjie
 * is well formed.
 */
package com.fenrenex.entity;

/**
 * 
 * 活动信息：标题和网页链接
 *
 */
public class Xinxi_huodong {
	private String biaoti;//	 标题；
	private String lianjie;//	网页链接；
	@Override
	public String toString() {
		return "Xinxi_huodong [biaoti=" + biaoti + ", lianjie=" + lianjie + "]";
	}
	public String getBiaoti() {
		return biaoti;
	}
	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}
	public String getLianjie() {
		return lianjie;
	}
	public void setLianjie(String lianjie) {
		this.lianjie = lianjie;
	}
	
}
