/*
 * Stores one review as three String values, neirong, xingji and shijian, with getters and setters
 * and a toString for logging.
 */
package com.fenrenex.entity;

/**
 * 
 * 司机的文字评论
 *
 */
public class Siji_pinglun_info {
	private String neirong;	//	**************	评价内容；
	private String xingji;	//	***************	评价的星级；
	/**
	 * shijian is plain text, so ordering reviews by it compares characters unless the caller
	 * parses it first.
	 */
	private String shijian;	//******************评价的时间；
	public String getNeirong() {
		return neirong;
	}
	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}
	public String getXingji() {
		return xingji;
	}
	public void setXingji(String xingji) {
		this.xingji = xingji;
	}
	public String getShijian() {
		return shijian;
	}
	@Override
	public String toString() {
		return "Siji_pinglun_info [neirong=" + neirong + ", xingji=" + xingji
				+ ", shijian=" + shijian + "]";
	}
	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
	

}
