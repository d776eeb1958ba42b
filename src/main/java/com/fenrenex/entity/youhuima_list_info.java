/*
 * Plain data holder for one discount-code entry: five String fields with getters, setters and a
 * toString. The face value and the expiry are kept as unparsed text.
 */
package com.fenrenex.entity;

public class youhuima_list_info {
	
	private String leibie;  //优惠码类别
	private String kahao; //优惠卡号
	private String mianzhi; //面值 
	private String qudao; //生成渠道
	private String daoqi_shijian;  //优惠码过期时间
	
	public String getLeibie() {
		return leibie;
	}
	public void setLeibie(String leibie) {
		this.leibie = leibie;
	}
	public String getKahao() {
		return kahao;
	}
	public void setKahao(String kahao) {
		this.kahao = kahao;
	}
	public String getMianzhi() {
		return mianzhi;
	}
	public void setMianzhi(String mianzhi) {
		this.mianzhi = mianzhi;
	}
	public String getQudao() {
		return qudao;
	}
	public void setQudao(String qudao) {
		this.qudao = qudao;
	}
	public String getDaoqi_shijian() {
		return daoqi_shijian;
	}
	public void setDaoqi_shijian(String daoqi_shijian) {
		this.daoqi_shijian = daoqi_shijian;
	}
	@Override
	public String toString() {
		// Prints kahao ahead of leibie, so the order here differs from the field declarations;
		// unset fields show as null.
		return "youhuima_list_info [kahao=" + kahao + ", leibie=" + leibie + ", mianzhi=" + mianzhi + ", qudao="
				+ qudao + ", daoqi_shijian=" + daoqi_shijian + "]";
	}

	
	
}
