/*
 * Holds a single String field, jilu, with its getter, setter and toString.
 */
package com.fenrenex.entity;

public class zhanghu_yue_info {
	
	private String jilu;  //记录

	@Override
	public String toString() {
		return "zhuanghu_yue_info [jilu=" + jilu + "]";
	}

	public String getJilu() {
		return jilu;
	}

	public void setJilu(String jilu) {
		this.jilu = jilu;
	}


}
