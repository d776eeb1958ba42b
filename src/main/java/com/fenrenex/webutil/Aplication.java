/*
 * Static holder for values shared between screens for the life of the process. Almost every entry
 * is a HashMap<String, Object> used as a box keyed by a string, as Loaction_city does with
 * "chengshi" and NewLoaction with "dizhi". Readers must use the same key and cast the Object they
 * get back. The fields are static, so every activity shares them and they are lost when the
 * process ends; access is not synchronized.
 */
package com.fenrenex.webutil;

import android.app.Application;

import java.util.HashMap;

/**
 * 在activity之间传递值
 */
public class Aplication extends Application {
	/**
	 * Each map is created empty at class load, and get returns null until some code puts a value
	 * under the expected key.
	 */
	public static HashMap<String, Object> dianhua=new HashMap<String, Object>();
	public static HashMap<String, Object> jingdu=new HashMap<String, Object>();
	public static HashMap<String, Object> weidu=new HashMap<String, Object>();
	/**
	 * Public and not final, so any code can replace it.
	 */
	public static String number="4000000000";
	/**
	 * Filled by NewLoaction's listener under the key "dizhi".
	 */
	public static HashMap<String, Object> dizhi=new HashMap<String, Object>();//定位地址
	public static HashMap<String, Object> renshus=new HashMap<String, Object>();
	public static HashMap<String, Object> Ding_danhao=new HashMap<String, Object>();//保存当前订单号
	public static HashMap<String, Object> siji_id=new HashMap<String, Object>();
	public static HashMap<String, Object> siji_num=new HashMap<String, Object>();  //司机工号
	public static HashMap<String, Object> shijian_time=new HashMap<String, Object>();  //订单预约时间
	/**
	 * Five separate maps, one per order slot from 1 to 5; callers pick a slot by choosing the
	 * field.
	 */
	public static HashMap<String, Object> ID_1=new HashMap<String, Object>();  //订单1的id号，用于取消的时候使用
	public static HashMap<String, Object> ID_2=new HashMap<String, Object>();  //订单2的id号，用于取消的时候使用
	public static HashMap<String, Object> ID_3=new HashMap<String, Object>();  //订单3的id号，用于取消的时候使用
	public static HashMap<String, Object> ID_4=new HashMap<String, Object>();  //订单4的id号，用于取消的时候使用
	public static HashMap<String, Object> ID_5=new HashMap<String, Object>();  //订单5的id号，用于取消的时候使用
	public static HashMap<String, Object> dingdan_1=new HashMap<String, Object>();  //订单1的编号，用于取消的时候使用
	public static HashMap<String, Object> dingdan_2=new HashMap<String, Object>();  //订单2的编号，用于取消的时候使用
	public static HashMap<String, Object> dingdan_3=new HashMap<String, Object>();  //订单3的编号，用于取消的时候使用
	public static HashMap<String, Object> dingdan_4=new HashMap<String, Object>();  //订单4的编号，用于取消的时候使用
	public static HashMap<String, Object> dingdan_5=new HashMap<String, Object>();  //订单5的编号，用于取消的时候使用
	public static HashMap<String, Object> danren_id=new HashMap<String, Object>();  //在登陆界面获得的ID
	public static HashMap<String, Object> siji_danhao=new HashMap<String, Object>();  //获得司机的单号
	public static HashMap<String, Object> panduan=new HashMap<String, Object>(); //判断是否捡单了字段状态
	public static HashMap<String, Object> panduan_xiangqing=new HashMap<String, Object>(); //判断是否已经进入过详情了(判断其页面)
	public static HashMap<String, Object> danqian_panduan=new HashMap<String, Object>(); //判断是否中途强行退出了app
	public static HashMap<String, Object> lishi_dingdan=new HashMap<String, Object>(); //历史订单id
	/**
	 * Starts at 0 and is not changed in this class.
	 */
	public static int ke_p = 0;
	public static boolean isflag_5_5 = true;  //用于不点击进入详情页面时区分
	public static HashMap<String, Object> is_panduan=new HashMap<String, Object>(); //判断从哪儿点击进去的
	public static HashMap<String, Object> huichuan=new HashMap<String, Object>(); //判断是否代驾返回过程
	/**
	 * Filled by Loaction_city's listener under the key "chengshi".
	 */
	public static HashMap<String, Object> chengshi=new HashMap<String, Object>(); //当前城市
}
