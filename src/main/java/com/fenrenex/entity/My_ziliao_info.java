/*
 * Holds one account's profile data as eight String fields with getters and setters, plus a
 * toString that prints all eight in declaration order. The class only stores values: it neither
 * validates nor formats shouji, chepai_haoma or any other field.
 */
package com.fenrenex.entity;

/**
 * 
 * 我的资料所需的字段
 *
 */
public class My_ziliao_info {
	private String shouji;
	private String name;
	private String changyong_dizhi;
	private String chepai_haoma;
	private String cheliang_xinghao;
	private String qin_qing_hao;
	private String K_id;
	private String youyue;
	public String getYouyue() {
		return youyue;
	}
	public void setYouyue(String youyue) {
		this.youyue = youyue;
	}
	public String getShouji() {
		return shouji;
	}
	public void setShouji(String shouji) {
		this.shouji = shouji;
	}
	public String getName() {
		return name;
	}
	@Override
	public String toString() {
		return "My_ziliao_info [shouji=" + shouji + ", name=" + name
				+ ", changyong_dizhi=" + changyong_dizhi + ", chepai_haoma="
				+ chepai_haoma + ", cheliang_xinghao=" + cheliang_xinghao
				+ ", qin_qing_hao=" + qin_qing_hao + ", K_id=" + K_id
				+ ", youyue=" + youyue + "]";
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getChangyong_dizhi() {
		return changyong_dizhi;
	}
	public void setChangyong_dizhi(String changyong_dizhi) {
		this.changyong_dizhi = changyong_dizhi;
	}
	public String getChepai_haoma() {
		return chepai_haoma;
	}
	public void setChepai_haoma(String chepai_haoma) {
		this.chepai_haoma = chepai_haoma;
	}
	public String getCheliang_xinghao() {
		return cheliang_xinghao;
	}
	public void setCheliang_xinghao(String cheliang_xinghao) {
		this.cheliang_xinghao = cheliang_xinghao;
	}
	public String getQin_qing_hao() {
		return qin_qing_hao;
	}
	public void setQin_qing_hao(String qin_qing_hao) {
		this.qin_qing_hao = qin_qing_hao;
	}
	public String getK_id() {
		return K_id;
	}
	/**
	 * The parameter k_id differs from the field K_id only in case, which is why the assignment
	 * needs no this prefix. Renaming the parameter to K_id would make this line assign the
	 * parameter to itself and leave the field unchanged.
	 */
	public void setK_id(String k_id) {
		K_id = k_id;
	}
	
}
