/*
 * Bundles six String attributes of one entry, each with a getter and setter that store and return
 * the value unchanged. The class does no parsing, so values such as s_xingji stay text and callers
 * must convert them if they need numbers.
 */
package com.fenrenex.entity;

public class Duoren_siji_xingxi_info {
	private String s_name;
	private String s_zhaopian;
	private String s_xingji;
	private String s_bianhao;
	private String s_zhaungtai;
	private String s_id;
	public String getS_id() {
		return s_id;
	}
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	public String getS_name() {
		return s_name;
	}
	@Override
	public String toString() {
		// Lists all six fields, with s_id last even though its accessors come first in the class.
		// Unset fields print as null.
		return "Duoren_siji_xingxi_info [s_name=" + s_name + ", s_zhaopian="
				+ s_zhaopian + ", s_xingji=" + s_xingji + ", s_bianhao="
				+ s_bianhao + ", s_zhaungtai=" + s_zhaungtai + ", s_id="
				+ s_id + "]";
	}
	public void setS_name(String s_name) {
		this.s_name = s_name;
	}
	public String getS_zhaopian() {
		return s_zhaopian;
	}
	public void setS_zhaopian(String s_zhaopian) {
		this.s_zhaopian = s_zhaopian;
	}
	public String getS_xingji() {
		return s_xingji;
	}
	public void setS_xingji(String s_xingji) {
		this.s_xingji = s_xingji;
	}
	public String getS_bianhao() {
		return s_bianhao;
	}
	public void setS_bianhao(String s_bianhao) {
		this.s_bianhao = s_bianhao;
	}
	public String getS_zhaungtai() {
		return s_zhaungtai;
	}
	public void setS_zhaungtai(String s_zhaungtai) {
		this.s_zhaungtai = s_zhaungtai;
	}
	

}
