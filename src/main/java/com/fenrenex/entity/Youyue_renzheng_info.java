/*
 * Wraps the single String field qunxian with a getter, a setter and a toString.
 */
package com.fenrenex.entity;

public class Youyue_renzheng_info {
	private String qunxian;//*************认证状态

	@Override
	public String toString() {
		return "Youyue_renzheng_info [qunxian=" + qunxian + "]";
	}

	public String getQunxian() {
		return qunxian;
	}

	public void setQunxian(String qunxian) {
		this.qunxian = qunxian;
	}

}
