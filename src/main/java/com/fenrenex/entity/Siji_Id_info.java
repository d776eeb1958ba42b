/*
 * Pairs an identifier with a name and a siji_touxiang value, all Strings, with plain accessors and
 * a toString.
 */
package com.fenrenex.entity;

/**
 * 司机ID的信息
 *
 */
public class Siji_Id_info {
	

	private String Id_1;		//司机id
	private String name;		//司机名字
	private String siji_touxiang;		//司机头像
	@Override
	public String toString() {
		return "Siji_Id_info [Id_1=" + Id_1 + ", name=" + name
				+ ", siji_touxiang=" + siji_touxiang + "]";
	}
	public String getId_1() {
		return Id_1;
	}
	public void setId_1(String id_1) {
		// The parameter id_1 differs from the field Id_1 only in case, so no this prefix is
		// needed. Giving both the same name would turn this into a self-assignment.
		Id_1 = id_1;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSiji_touxiang() {
		return siji_touxiang;
	}
	public void setSiji_touxiang(String siji_touxiang) {
		this.siji_touxiang = siji_touxiang;
	}
	
	
}
