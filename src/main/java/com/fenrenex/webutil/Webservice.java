/*
 * Wraps each operation of one SOAP 1.1 web service, plus two plain HTTP POST endpoints under the
 * same base URL, as a static method that takes string or int arguments and returns either the
 * response text or a list of entity objects. Every SOAP method follows the same path: it builds a
 * SoapObject named after the operation in NAMESPACE, adds the arguments as properties, wraps it in
 * a .NET-style envelope, calls it through MyAndroidHttpTransport, and then reads
 * envelope.getResponse(). List methods treat the response as a flat run of properties and cut it
 * into fixed-size groups, one entity per group. Checked exceptions are caught and printed rather
 * than declared, and "" (for text results) or null (for list and object results) is what the
 * methods return on the failure paths they catch. The only shared state is the static NAMESPACE
 * and WebServiceURL, read on every call, and the renshu value that Duoren_yuyue reads from
 * Aplication.renshus.
 */
package com.fenrenex.webutil;

import com.example.sortlistview.CharacterParser;
import com.google.gson.Gson;
import com.fenrenex.entity.Ding_dan_info;
import com.fenrenex.entity.Dingdan_zhuangtai_info;
import com.fenrenex.entity.Duoren_siji_xingxi_info;
import com.fenrenex.entity.JiageInfo;
import com.fenrenex.entity.Kehu_pingjia_info;
import com.fenrenex.entity.Lishi_dingdan_info;
import com.fenrenex.entity.My_ziliao_info;
import com.fenrenex.entity.Siji_Id_info;
import com.fenrenex.entity.Siji_dangqian_info;
import com.fenrenex.entity.Siji_kehu_zuobiao_info;
import com.fenrenex.entity.Siji_pinglun_info;
import com.fenrenex.entity.Siji_xiangqing_info;
import com.fenrenex.entity.Siji_zuobiao_info;
import com.fenrenex.entity.SortModel;
import com.fenrenex.entity.Xin_info;
import com.fenrenex.entity.Xinxi_huodong;
import com.fenrenex.entity.Youyue_renzheng_info;
import com.fenrenex.entity.Zhao_siji_info;
import com.fenrenex.entity.dingdan_liebiao_info;
import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.entity.zhanghu_yue_info;
import com.fenrenex.yibu.MyAndroidHttpTransport;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Has no instance state and only static methods, so it is used without construction. Each call
 * creates its own transport, request and envelope as locals, so two calls never share these
 * per-request objects.
 */
public class Webservice {
	/**
	 * Serves both as the XML namespace of every request body and header element and as the prefix
	 * of each SOAPAction, so NAMESPACE + "userlogin" is the action sent for the login call.
	 * WebServiceURL, declared next, is the endpoint: it takes the system property webservice.url
	 * when that is set, otherwise the built-in default. Because it is public and non-final it can
	 * be reassigned, and every method picks up the new value because it reads the field at call
	 * time.
	 */
	private static final String NAMESPACE = "http://203.0.113.10:8088/";
	// 服务器的请求url
	public static String WebServiceURL = System.getProperty("webservice.url", "http://203.0.113.10:8088/data.asmx");

	// 登录接口
	public static String kehu_denglu(String username, String password) {
		// 方法名称
		String METHOD_NAME = "userlogin";
		// Sends username and password to the userlogin operation without a header block, and
		// returns the response's first value as text. It returns "" when that value is null or
		// when the call throws. METHOD_NAME names both the body element and the SOAPAction, so
		// changing it changes both together.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = false;
		// The request element is METHOD_NAME in NAMESPACE, and each addProperty call appends one
		// child element in call order, so the server receives username and then password.
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", username);
		request.addProperty("password", password);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		// The call and the response read share one try block, so any failure in either one skips
		// straight to the catch blocks and the final return "".
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			// getResponse() returns the first property of the received body. A server fault
			// surfaces here as SoapFault, which in ksoap2 is an IOException, so it lands in the
			// IOException catch below and the method returns "".
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// Reached only after a caught exception, so "" is both the empty-response result and the
		// failure result, and callers cannot tell the two apart.
		return "";
	}

	// 发送验证码
	public static String Fasong_yanzhengma(String num) {
		// 方法名称
		String METHOD_NAME = "getchk";
		// Sends num to the getchk operation and returns the response text, or "". Unlike login, it
		// attaches the yanzheng header and passes 3000 as a second transport argument.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		// The header holds exactly one element, yanzheng in NAMESPACE, whose two children UserName
		// and PassWord each carry a fixed text node. The same block is rebuilt from scratch in
		// each of the seven methods that send a header, so a change to its contents must be
		// repeated in all of them.
		Element[] header = new Element[1];

		Element yanzheng = new Element().createElement(NAMESPACE, "yanzheng");

		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "YOUR_USERNAME");
		yanzheng.addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(NAMESPACE, "PassWord");
		password.addChild(Node.TEXT, "YOUR_PASSWORD");
		yanzheng.addChild(Node.ELEMENT, password);

		// envelope.headerOut takes an array, and ksoap2 writes each element in it inside the SOAP
		// Header, ahead of the body.
		header[0] = yanzheng;

		request.addProperty("num", num);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope类加载入soap header 元素
		envelope.headerOut = header;
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 注册
	public static String Zhuce(String username, String password, String chk) {
		// 方法名称
		String METHOD_NAME = "userlogo";
		// Sends username, password and chk to the userlogo operation, with no header, and returns
		// the response text. It returns "" on a null response or on a caught failure.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = false;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("username", username);
		request.addProperty("password", password);
		request.addProperty("chk", chk);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 找代驾中的司机接口
	public static List<Zhao_siji_info> zhaodaijia(String lat1, String lng1) {
		// 方法名称
		String METHOD_NAME = "zhaodaijia";
		// Sends lat1 and lng1 as strings to zhaodaijia and turns the reply into Zhao_siji_info
		// records, one for every eight consecutive response properties. It returns null on a null
		// response or a fault.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("lat1", lat1);
		request.addProperty("lng1", lng1);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		// The call and the response read are in separate try blocks. An IOException or parse error
		// from the call is only printed, and execution still goes on to read
		// envelope.getResponse() below.
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// This block catches only SoapFault, which getResponse() throws when the received body is
		// a fault, and the method then returns null.
		try {
			if (envelope.getResponse() != null) {
				// The first response property is cast to SoapObject. A reply that is a primitive
				// value instead would make this cast throw ClassCastException, which nothing here
				// catches.
				SoapObject result = (SoapObject) envelope.getResponse();
				// The loop reads groups of eight. With 16 properties it runs at i=0 (0<15) and i=8
				// (8<15), then stops at 16, giving two records. Indexes up to i+7 are read without
				// a bound check, so the property count is expected to be a multiple of eight.
				List<Zhao_siji_info> list = new ArrayList<Zhao_siji_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 8) {
					Zhao_siji_info map = new Zhao_siji_info();
					// 得到WebService返回的数据
					map.setSiji_name(result.getProperty(i).toString());
					// Offsets i to i+7 go to the setters in this fixed order, which must match the
					// order in which the server writes the fields. Reordering these lines changes
					// which field receives which value.
					map.setSiji_xingji(result.getProperty(i + 1).toString());
					map.setSiji_zaopian(result.getProperty(i + 2).toString());
					map.setSiji_gonghao(result.getProperty(i + 3).toString());
					map.setSiji_jialing(result.getProperty(i + 4).toString());
					map.setSiji_juli(result.getProperty(i + 5).toString());
					map.setSiji_Id(result.getProperty(i + 6).toString());
					map.setCishu(result.getProperty(i + 7).toString());
					list.add(map);
				}
				return list;
			} else {
				// A null response yields null, not an empty list. An empty list comes only from a
				// reply with fewer than two properties, so callers must check for both.
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 司机坐标接口
	public static List<Siji_zuobiao_info> Siji_zuobiao(String jingdu,
			String weidu) {
		// 方法名称
		String METHOD_NAME = "getsiji";
		// Sends jingdu and weidu to getsiji and builds one Siji_zuobiao_info from each group of
		// eight properties. Offsets 1 and 2 are parsed as doubles, and the other six offsets are
		// kept as strings.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("jingdu", jingdu);
		request.addProperty("weidu", weidu);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Siji_zuobiao_info> list = new ArrayList<Siji_zuobiao_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 8) {
					Siji_zuobiao_info map = new Siji_zuobiao_info();
					// 得到WebService返回的数据
					map.setSj_name(result.getProperty(i).toString());
					// Double.parseDouble throws NumberFormatException on empty or non-numeric
					// text. That exception is unchecked and the SoapFault handler does not catch
					// it, so it reaches the caller instead of turning into null.
					map.setSj_jingdu(Double.parseDouble(result.getProperty(
							i + 1).toString()));
					map.setSj_weidu(Double.parseDouble(result
							.getProperty(i + 2).toString()));
					map.setSj_dizhi(result.getProperty(i + 3).toString());
					map.setSj_id(result.getProperty(i + 4).toString());
					map.setSj_xingji(result.getProperty(i + 5).toString());
					map.setTouxiang(result.getProperty(i + 6).toString());
					map.setGonghao(result.getProperty(i + 7).toString());
					list.add(map);
				}
				// This branch has no else, so a null response falls through to the final return
				// null, the same result as a fault.
				return list;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 预约接口
	public static String Yijian_yuyue(String tel, String chufadi,
			String fenzhonghou, String jingdu, String weidu, String type,
			String youhuima) {
		// 方法名称
		String METHOD_NAME = "yijianyuyuedanren";
		// Sends seven string properties to yijianyuyuedanren under the yanzheng header and returns
		// the response text, or "". The coordinates, type and youhuima all travel as strings, so
		// any number formatting must be done by the caller.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		Element[] header = new Element[1];

		Element yanzheng = new Element().createElement(NAMESPACE, "yanzheng");

		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "YOUR_USERNAME");
		yanzheng.addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(NAMESPACE, "PassWord");
		password.addChild(Node.TEXT, "YOUR_PASSWORD");
		yanzheng.addChild(Node.ELEMENT, password);

		header[0] = yanzheng;

		// The properties are written in this order: tel, chufadi, fenzhonghou, jingdu, weidu,
		// type, youhuima. A .NET service binds them by element name, and each name here must match
		// the server's parameter name exactly.
		request.addProperty("tel", tel);
		request.addProperty("chufadi", chufadi);
		request.addProperty("fenzhonghou", fenzhonghou);
		request.addProperty("jingdu", jingdu);
		request.addProperty("weidu", weidu);
		request.addProperty("type", type);
		request.addProperty("youhuima", youhuima);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope类加载入soap header 元素
		envelope.headerOut = header;
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 调用方法
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 提交电话判断是零散还是预约
	public static String tijiao_dianhua(String num) {
		// 方法名称
		String METHOD_NAME = "gerenjiedanpanduan";
		// Sends num to gerenjiedanpanduan and returns the server's text unchanged. The meaning of
		// that text is defined by the server, not here.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 当前订单需回调司机ID接口
	public static List<Siji_Id_info> Siji_id(String num) {
		// 方法名称
		String METHOD_NAME = "returnsijiid";
		// Sends num to returnsijiid and builds Siji_id_info records from groups of three
		// properties, filling the setters Id_1, Name and Siji_touxiang in that order.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				// With 9 properties the loop runs at i=0, 3 and 6 (6<8). With a count of 0 or 1
				// the first test, 0 < count-1, already fails, so the method returns an empty list.
				List<Siji_Id_info> list = new ArrayList<Siji_Id_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 3) {
					Siji_Id_info map = new Siji_Id_info();
					// 得到WebService返回的数据
					map.setId_1(result.getProperty(i).toString());
					map.setName(result.getProperty(i + 1).toString());
					map.setSiji_touxiang(result.getProperty(i + 2).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 司机详情接口
	public static List<Siji_xiangqing_info> Siji_xiangqing(int id,
			String lat1, String lng1) {
		// 方法名称
		String METHOD_NAME = "sijixiangqing";
		// Sends the int id and the lat1/lng1 strings to sijixiangqing and builds
		// Siji_xiangqing_info records from groups of eight properties.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		// id is added as an Integer, so ksoap2 writes it as an int value, while lat1 and lng1 go
		// out as strings.
		request.addProperty("id", id);
		request.addProperty("lat1", lat1);
		request.addProperty("lng1", lng1);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Siji_xiangqing_info> list = new ArrayList<Siji_xiangqing_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 8) {
					Siji_xiangqing_info map = new Siji_xiangqing_info();
					// 得到WebService返回的数据
					map.setSj_name(result.getProperty(i).toString());
					map.setSj_xingji(result.getProperty(i + 1).toString());
					map.setSj_zaopian(result.getProperty(i + 2).toString());
					// Compared with zhaodaijia, offsets 3 and 4 are swapped: here offset 3 feeds
					// Sj_jialing and offset 4 feeds Sj_gonghao. Keep each method's order tied to
					// its own operation.
					map.setSj_jialing(result.getProperty(i + 3).toString());
					map.setSj_gonghao(result.getProperty(i + 4).toString());
					map.setFuwu_cishu(result.getProperty(i + 5).toString());
					map.setSj_juli(result.getProperty(i + 6).toString());
					map.setSj_dianhua(result.getProperty(i + 7).toString());
					list.add(map);
				}
				return list;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 司机评价接口
	public static List<Siji_pinglun_info> Siji_pinglun(int sid) {
		String METHOD_NAME = "pinglunlist";
		// Sends the int sid to pinglunlist and builds Siji_pinglun_info records from groups of
		// three properties, filling Neirong, Xingji and Shijian. It returns null on a null
		// response or a fault.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("sid", sid);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Siji_pinglun_info> list = new ArrayList<Siji_pinglun_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 3) {
					Siji_pinglun_info map = new Siji_pinglun_info();
					// 得到WebService返回的数据
					map.setNeirong(result.getProperty(i).toString());
					map.setXingji(result.getProperty(i + 1).toString());
					map.setShijian(result.getProperty(i + 2).toString());
					list.add(map);
				}
				return list;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 司机发送客户坐标接口
	public static List<Siji_kehu_zuobiao_info> Siji_zb(int sid, String lat1,
			String lng1) {
		// 方法名称
		String METHOD_NAME = "returnsiji";
		// Sends the int sid and the lat1/lng1 strings to returnsiji and builds one
		// Siji_kehu_zuobiao_info from each group of three properties.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("sid", sid);
		request.addProperty("lat1", lat1);
		request.addProperty("lng1", lng1);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Siji_kehu_zuobiao_info> list = new ArrayList<Siji_kehu_zuobiao_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 3) {
					Siji_kehu_zuobiao_info map = new Siji_kehu_zuobiao_info();
					// 得到WebService返回的数据
					map.setJingdu(Double.parseDouble(result.getProperty(i)
							.toString()));
					// Offsets i and i+1 are parsed with Double.parseDouble, and offset i+2 is kept
					// as text. A non-numeric value throws NumberFormatException, which nothing
					// here catches, so it reaches the caller.
					map.setWeidu(Double.parseDouble(result.getProperty(i + 1)
							.toString()));
					map.setName(result.getProperty(i + 2).toString());
					list.add(map);
				}
				return list;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 司机状态接口
	public static List<Dingdan_zhuangtai_info> Siji_state(String num) {
		// 方法名称
		String METHOD_NAME = "returnstat";
		// Sends num to returnstat and builds Dingdan_zhuangtai_info records from groups of three
		// properties, filling State, Riqi and Shijian in that order.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Dingdan_zhuangtai_info> list = new ArrayList<Dingdan_zhuangtai_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 3) {
					Dingdan_zhuangtai_info map = new Dingdan_zhuangtai_info();
					// 得到WebService返回的数据
					map.setState(result.getProperty(i).toString());
					map.setRiqi(result.getProperty(i + 1).toString());
					map.setShijian(result.getProperty(i + 2).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 多人预约接口
	public static List<Ding_dan_info> Duoren_yuyue(String tel,
			String chufadi, String fenzhonghou, String jingdu, String weidu,
			String scount) {
		// 方法名称
		String METHOD_NAME = "duorenyuyue";
		// Sends six string properties to duorenyuyue under the yanzheng header. The width of each
		// record in the reply is set by the renshu value read below, not by anything in this
		// request.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		Element[] header = new Element[1];

		Element yanzheng = new Element().createElement(NAMESPACE, "yanzheng");

		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "YOUR_USERNAME");
		yanzheng.addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(NAMESPACE, "PassWord");
		password.addChild(Node.TEXT, "YOUR_PASSWORD");
		yanzheng.addChild(Node.ELEMENT, password);

		header[0] = yanzheng;
		// scount is sent as a string alongside the other fields. The reply is parsed using
		// Aplication.renshus, not scount, so the two values must agree for the groups to line up.
		request.addProperty("tel", tel);
		request.addProperty("chufadi", chufadi);
		request.addProperty("fenzhonghou", fenzhonghou);
		request.addProperty("jingdu", jingdu);
		request.addProperty("weidu", weidu);
		request.addProperty("scount", scount);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope类加载入soap header 元素
		envelope.headerOut = header;
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				// renshu must already be stored in Aplication.renshus under "renshu" as a String
				// holding an integer. A missing entry makes Integer.parseInt throw
				// NumberFormatException, and a non-String value makes the cast throw
				// ClassCastException; neither is caught here.
				SoapObject result = (SoapObject) envelope.getResponse();

				// 接受返回的人数
				int renshu = Integer.parseInt((String) Aplication.renshus.get("renshu"));

				// renshu sets both the stride and the number of Dingdan setters filled. For
				// example, renshu 3 with 6 properties runs the loop at i=0 and i=3 and gives two
				// Ding_dan_info, each with Dingdan_1 to Dingdan_3 set and Dingdan_4 and Dingdan_5
				// left unset.
				if (renshu == 2) {
					// 法1，利用anyType类型的getProperty(i)
					List<Ding_dan_info> list = new ArrayList<Ding_dan_info>();
					for (int i = 0; i < result.getPropertyCount() - 1; i = i + 2) {
						Ding_dan_info map = new Ding_dan_info();
						// 得到WebService返回的数据
						map.setDingdan_1(result.getProperty(i).toString());
						map.setDingdan_2(result.getProperty(i + 1).toString());
						list.add(map);
					}
					return list;
				}
				if (renshu == 3) {
					// 法1，利用anyType类型的getProperty(i)
					List<Ding_dan_info> list = new ArrayList<Ding_dan_info>();
					for (int i = 0; i < result.getPropertyCount() - 1; i = i + 3) {
						Ding_dan_info map = new Ding_dan_info();
						// 得到WebService返回的数据
						map.setDingdan_1(result.getProperty(i).toString());
						map.setDingdan_2(result.getProperty(i + 1).toString());
						map.setDingdan_3(result.getProperty(i + 2).toString());
						list.add(map);
					}
					return list;
				}
				if (renshu == 4) {
					// 法1，利用anyType类型的getProperty(i)
					List<Ding_dan_info> list = new ArrayList<Ding_dan_info>();
					for (int i = 0; i < result.getPropertyCount() - 1; i = i + 4) {
						Ding_dan_info map = new Ding_dan_info();
						// 得到WebService返回的数据
						map.setDingdan_1(result.getProperty(i).toString());
						map.setDingdan_2(result.getProperty(i + 1).toString());
						map.setDingdan_3(result.getProperty(i + 2).toString());
						map.setDingdan_4(result.getProperty(i + 3).toString());
						list.add(map);
					}
					return list;
				}
				if (renshu == 5) {
					// 法1，利用anyType类型的getProperty(i)
					List<Ding_dan_info> list = new ArrayList<Ding_dan_info>();
					for (int i = 0; i < result.getPropertyCount() - 1; i = i + 5) {
						Ding_dan_info map = new Ding_dan_info();
						// 得到WebService返回的数据
						map.setDingdan_1(result.getProperty(i).toString());
						map.setDingdan_2(result.getProperty(i + 1).toString());
						map.setDingdan_3(result.getProperty(i + 2).toString());
						map.setDingdan_4(result.getProperty(i + 3).toString());
						map.setDingdan_5(result.getProperty(i + 4).toString());
						list.add(map);
					}
					return list;
				}
				// 其他人数返回空列表
				return new ArrayList<Ding_dan_info>();
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		// Reached on a null response or a caught SoapFault. A renshu outside 2 to 5 does not reach
		// this line; it returns an empty list instead.
		return null;
	}
	
	// 判断多人是否接单接口
	

		public static List<Duoren_siji_xingxi_info> Duoren_sijixiangqing(
				String num) {
			// 方法名称
			String METHOD_NAME = "panduanduoren";
			// Sends num to panduanduoren and builds Duoren_siji_xingxi_info records from groups of
			// six properties. It returns null when the response is null or is a fault.
			String SOAP_ACTION = NAMESPACE + METHOD_NAME;
			MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
			// 实例化SoapObject
			// 用于包装需要调用的method的信息
			ht.debug = true;
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("num", num);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
			envelope.bodyOut = request;
			// 设置是否调用的.net开发的WebService
			envelope.dotNet = true;
			try {

				// 调用方法
				// 获得SoapObject响应对象
				ht.call(SOAP_ACTION, envelope);
			} catch (IOException e) {
				e.printStackTrace();

			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			try {
				if (envelope.getResponse() != null) {
					SoapObject result = (SoapObject) envelope.getResponse();
					List<Duoren_siji_xingxi_info> list = new ArrayList<Duoren_siji_xingxi_info>();
					// 法1，利用anyType类型的getProperty(i)
					for (int i = 0; i < result.getPropertyCount() - 1; i = i + 6) {
						Duoren_siji_xingxi_info map = new Duoren_siji_xingxi_info();
						// 得到WebService返回的数据
						map.setS_name(result.getProperty(i).toString());
						map.setS_zhaopian(result.getProperty(i + 1).toString());
						map.setS_xingji(result.getProperty(i + 2).toString());
						map.setS_bianhao(result.getProperty(i + 3).toString());
						map.setS_zhaungtai(result.getProperty(i + 4).toString());
						map.setS_id(result.getProperty(i + 5).toString());
						list.add(map);
					}
					return list;
				} else {
					return null;
				}
			} catch (SoapFault e) {
				e.printStackTrace();
			}
			return null;
		}

	

	// 客户取消订单接口
	public static String Dingdan_quxiao(String num) {
		// 方法名称
		String METHOD_NAME = "kehuquxiao";
		// Sends num to kehuquxiao without a header and returns the server's text, or "" on a null
		// response or a caught failure.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 我的资料接口
	public static List<My_ziliao_info> My_ziliao(String num) {
		// 方法名称
		String METHOD_NAME = "myziliao";
		// Sends num to myziliao and builds My_ziliao_info records from groups of eight properties.
		// Offset 6 feeds K_id as a string, and Ziliao_xiugai later sends it back as an int.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<My_ziliao_info> list = new ArrayList<My_ziliao_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 8) {
					My_ziliao_info map = new My_ziliao_info();
					// 得到WebService返回的数据
					map.setShouji(result.getProperty(i).toString());
					map.setName(result.getProperty(i + 1).toString());
					map.setChangyong_dizhi(result.getProperty(i + 2).toString());
					map.setChepai_haoma(result.getProperty(i + 3).toString());
					map.setCheliang_xinghao(result.getProperty(i + 4)
							.toString());
					map.setQin_qing_hao(result.getProperty(i + 5).toString());
					map.setK_id(result.getProperty(i + 6).toString());
					map.setYouyue(result.getProperty(i + 7).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 资料修改接口
	public static String Ziliao_xiugai(String num, String name, String cadd,
			String chehaoma, String chexinghao, String qtel, int kid) {
		// 方法名称
		String METHOD_NAME = "myziliaoupdate";
		// Sends six strings and the int kid to myziliaoupdate under the yanzheng header and
		// returns the response text, or "".
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		Element[] header = new Element[1];

		Element yanzheng = new Element().createElement(NAMESPACE, "yanzheng");

		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "YOUR_USERNAME");
		yanzheng.addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(NAMESPACE, "PassWord");
		password.addChild(Node.TEXT, "YOUR_PASSWORD");
		yanzheng.addChild(Node.ELEMENT, password);

		header[0] = yanzheng;
		request.addProperty("num", num);
		request.addProperty("name", name);
		request.addProperty("cadd", cadd);
		request.addProperty("chehaoma", chehaoma);
		request.addProperty("chexinghao", chexinghao);
		request.addProperty("qtel", qtel);
		// kid is an int here, while My_ziliao stores it as text, so a caller moving the value
		// between the two must parse it, and the parse throws on non-numeric text.
		request.addProperty("kid", kid);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope类加载入soap header 元素
		envelope.headerOut = header;
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 一对一接口
	public static String Siji_yi_dui_yi(String tel, String chufadi,
			String fenzhonghou, String jingdu, String weidu, int sid,
			String type, String youhuima) {
		// 方法名称
		String METHOD_NAME = "onetoone";
		// Sends the one-to-one request to onetoone under the yanzheng header and returns the
		// response text, or "". It uses the same string fields as Yijian_yuyue, with an int sid
		// inserted before type and youhuima.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		Element[] header = new Element[1];

		Element yanzheng = new Element().createElement(NAMESPACE, "yanzheng");

		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "YOUR_USERNAME");
		yanzheng.addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(NAMESPACE, "PassWord");
		password.addChild(Node.TEXT, "YOUR_PASSWORD");
		yanzheng.addChild(Node.ELEMENT, password);

		header[0] = yanzheng;
		request.addProperty("tel", tel);
		request.addProperty("chufadi", chufadi);
		request.addProperty("fenzhonghou", fenzhonghou);
		request.addProperty("jingdu", jingdu);
		request.addProperty("weidu", weidu);
		// sid is the only int property, and it goes out typed as an int. All the other parameters
		// travel as strings.
		request.addProperty("sid", sid);
		request.addProperty("type", type);
		request.addProperty("youhuima", youhuima);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope类加载入soap header 元素
		envelope.headerOut = header;
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 查询验证码是否正确接口
	public static String Yanzheng(String tel, String chk) {
		// 方法名称
		String METHOD_NAME = "ykduanxin";
		// Sends tel and chk to ykduanxin, with a 3000 second transport argument and no header, and
		// returns the server's text unchanged, or "".
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		request.addProperty("chk", chk);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 一对一的抢单接口
	public static String Yi_dui_yi(String num) {
		// Sends num to yiduiyiqiangdan and returns the server's text, or "" when the response is
		// null or the call throws.
		String METHOD_NAME = "yiduiyiqiangdan";
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 客户给司机发送消息
	public static String kehu_xiaoxi(String num, String txt) {
		// 方法名称
		String METHOD_NAME = "kehutalk";
		// Sends num and the message text txt to kehutalk under the yanzheng header and returns the
		// response text, or "".
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		Element[] header = new Element[1];

		Element yanzheng = new Element().createElement(NAMESPACE, "yanzheng");

		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "YOUR_USERNAME");
		yanzheng.addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(NAMESPACE, "PassWord");
		password.addChild(Node.TEXT, "YOUR_PASSWORD");
		yanzheng.addChild(Node.ELEMENT, password);

		header[0] = yanzheng;
		request.addProperty("num", num);
		request.addProperty("txt", txt);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope类加载入soap header 元素
		envelope.headerOut = header;
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 客户接收司机消息
	public static String Liaotian_xin_xi(String num, String key) {
		// 方法名称
		String METHOD_NAME = "gettalk";
		// Sends num and key to gettalk, without a header, and returns the response text as a
		// single string. Any splitting of that string into messages is left to the caller.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);
		request.addProperty("key", key);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 当前订单接口
	public static List<Siji_dangqian_info> Dangqian_dingdan(String num,
			String lat1, String lng1) {
		// 方法名称
		String METHOD_NAME = "mydingdan";
		// Sends num and the lat1/lng1 strings to mydingdan and builds Siji_dangqian_info records
		// from groups of ten properties.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);
		request.addProperty("lat1", lat1);
		request.addProperty("lng1", lng1);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Siji_dangqian_info> list = new ArrayList<Siji_dangqian_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 10) {
					Siji_dangqian_info map = new Siji_dangqian_info();
					// 得到WebService返回的数据
					map.setSj_name(result.getProperty(i).toString());
					map.setSj_xingji(result.getProperty(i + 1).toString());
					map.setSj_zaopian(result.getProperty(i + 2).toString());
					map.setSj_jialing(result.getProperty(i + 3).toString());
					map.setSj_gonghao(result.getProperty(i + 4).toString());
					map.setFuwu_cishu(result.getProperty(i + 5).toString());
					map.setSj_juli(result.getProperty(i + 6).toString());
					map.setSj_dianhua(result.getProperty(i + 7).toString());
					// Offsets 0 to 7 follow the same order as in Siji_xiangqing, and each group
					// adds two more: offset 8 feeds Id and offset 9 feeds Dingdan_hao. That is why
					// the stride here is ten.
					map.setId(result.getProperty(i + 8).toString());
					map.setDingdan_hao(result.getProperty(i + 9).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 当前订单客户抢单后的评价类
	public static List<Kehu_pingjia_info> Dingdan_jiesuan(String num) {
		// 方法名称
		String METHOD_NAME = "kehujiedan";
		// Sends num to kehujiedan and builds Kehu_pingjia_info records from groups of eleven
		// properties, replacing empty values with defaults.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Kehu_pingjia_info> list = new ArrayList<Kehu_pingjia_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 11) {
					// Empty strings are replaced before they are stored. Offsets 0, 1 and 5 become
					// "暂无", and offsets 7 to 10 become "0", so a group whose offset 9 is "" stores
					// Dengshi_fei as "0".
					Kehu_pingjia_info map = new Kehu_pingjia_info();
					// 得到WebService返回的数据
					if (result.getProperty(i).toString().equals("")) {
						map.setChepai("暂无");
					} else {
						map.setChepai(result.getProperty(i).toString());
					}
					if (result.getProperty(i + 1).toString().equals("")) {
						map.setChexing("暂无");
					} else {
						map.setChexing(result.getProperty(i + 1).toString());
					}
					// Offsets 2, 3, 4 and 6 are copied as they are, so they can still be "" after
					// this loop.
					map.setChufa_time(result.getProperty(i + 2).toString());
					map.setDaoda_time(result.getProperty(i + 3).toString());
					map.setChufadi(result.getProperty(i + 4).toString());
					if (result.getProperty(i + 5).toString().equals("")) {
						map.setMudidi("暂无");
					} else {
						map.setMudidi(result.getProperty(i + 5).toString());
					}
					map.setXianjing(result.getProperty(i + 6).toString());
					if (result.getProperty(i + 7).toString().equals("")) {
						map.setLicheng_fei("0");
					} else {
						map.setLicheng_fei(result.getProperty(i + 7).toString());
					}
					if (result.getProperty(i + 8).toString().equals("")) {
						map.setDaijia_licheng("0");
					} else {
						map.setDaijia_licheng(result.getProperty(i + 8)
								.toString());
					}
					if (result.getProperty(i + 9).toString().equals("")) {
						map.setDengshi_fei("0");
					} else {
						map.setDengshi_fei(result.getProperty(i + 9).toString());
					}
					if (result.getProperty(i + 10).toString().equals("")) {
						map.setDenghou_shi("0");
					} else {
						map.setDenghou_shi(result.getProperty(i + 10)
								.toString());
					}
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 客户给司机留下评价接口
	public static String Kehu_pingjia(String num, String txt, int fenshu) {
		// 方法名称
		String METHOD_NAME = "pinglun";
		// Sends num, txt and the int score fenshu to pinglun under the yanzheng header and returns
		// the response text, or "".
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		Element[] header = new Element[1];

		Element yanzheng = new Element().createElement(NAMESPACE, "yanzheng");

		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "YOUR_USERNAME");
		yanzheng.addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(NAMESPACE, "PassWord");
		password.addChild(Node.TEXT, "YOUR_PASSWORD");
		yanzheng.addChild(Node.ELEMENT, password);

		header[0] = yanzheng;
		request.addProperty("num", num);
		request.addProperty("txt", txt);
		// fenshu goes out typed as an int. No range check is made here, so any int value reaches
		// the server.
		request.addProperty("fenshu", fenshu);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope类加载入soap header 元素
		envelope.headerOut = header;
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 历史订单接口
	public static List<Lishi_dingdan_info> Lishi_dingdan(String num) {
		// 方法名称
		String METHOD_NAME = "mylishidingdan";
		// Sends num to mylishidingdan and builds Lishi_dingdan_info records from groups of five
		// properties.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Lishi_dingdan_info> list = new ArrayList<Lishi_dingdan_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 5) {
					// Empty values at offsets 0, 1, 2 and 4 are stored as "暂无". Offset 3,
					// Pd_pingjia, is copied even when it is empty.
					Lishi_dingdan_info map = new Lishi_dingdan_info();
					// 得到WebService返回的数据
					if (result.getProperty(i).toString().equals("")) {
						map.setRiqi("暂无");
					} else {
						map.setRiqi(result.getProperty(i).toString());
					}
					if (result.getProperty(i + 1).toString().equals("")) {
						map.setLicheng("暂无");
					} else {
						map.setLicheng(result.getProperty(i + 1).toString());
					}
					if (result.getProperty(i + 2).toString().equals("")) {
						map.setShishou("暂无");
					} else {
						map.setShishou(result.getProperty(i + 2).toString());
					}
					map.setPd_pingjia(result.getProperty(i + 3).toString());
					if (result.getProperty(i + 4).toString().equals("")) {
						map.setDingdan_bianhao("暂无");
					} else {
						map.setDingdan_bianhao(result.getProperty(i + 4)
								.toString());
					}
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 优越认证接口
	public static String Youyue_renzheng(String num, String pwd, String tel) {
		// 方法名称
		String METHOD_NAME = "youyuerenzhen";
		// Sends num, pwd and tel to youyuerenzhen and returns the response text, or "". Like
		// login, registration and password change, it sets debug to false.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = false;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);
		request.addProperty("pwd", pwd);
		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 判断当前有没有订单
	public static String panduan_dangqian(String tel) {
		// 方法名称
		String METHOD_NAME = "mapdangqiandingdan";
		// Sends tel to mapdangqiandingdan and returns the server's text, or "". The text is passed
		// back unparsed.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 订单列表接口
	public static List<dingdan_liebiao_info> Dingdan_liebiao(String num) {
		// 方法名称
		String METHOD_NAME = "mydingdanlist";
		// Sends num to mydingdanlist and builds dingdan_liebiao_info records from groups of four
		// properties, filling D_bianhao, Jieche_didian, Yuyue_time and Siji_id in that order.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("num", num);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<dingdan_liebiao_info> list = new ArrayList<dingdan_liebiao_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 4) {
					dingdan_liebiao_info map = new dingdan_liebiao_info();
					// 得到WebService返回的数据
					map.setD_bianhao(result.getProperty(i).toString());
					map.setJieche_didian(result.getProperty(i + 1).toString());
					map.setYuyue_time(result.getProperty(i + 2).toString());
					map.setSiji_id(result.getProperty(i + 3).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 更新接口
	public static String Gengxin(String value) {
		// 方法名称
		String METHOD_NAME = "gengxin";
		// Sends value to gengxin and returns the server's text, or "" on a null response or a
		// caught failure.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("value", value);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 账户余额接口
	public static String Zhanghu_yue(String tel) {
		// 方法名称
		String METHOD_NAME = "myyue";
		// Sends tel to myyue and returns the response as text, or "". Any number in the text is
		// left for the caller to parse.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 消费记录接口
	public static List<zhanghu_yue_info> Xiaofei(String tel) {
		// 方法名称
		String METHOD_NAME = "xiaofeijilu";
		// Sends tel to xiaofeijilu and wraps each response property in its own zhanghu_yue_info.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				// The stride is one, and the test i < count-1 stops before the last index. With 5
				// properties, indexes 0 to 3 become four records and property 4 is not read.
				List<zhanghu_yue_info> list = new ArrayList<zhanghu_yue_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i++) {
					zhanghu_yue_info map = new zhanghu_yue_info();
					// 得到WebService返回的数据
					map.setJilu(result.getProperty(i).toString());
					list.add(map);

				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 查询优惠码接口
	public static List<youhuima_list_info> Youhui_chaxun(String tel) {
		// 方法名称
		String METHOD_NAME = "youhuilist";
		// Sends tel to youhuilist and builds youhuima_list_info records from groups of five
		// properties, filling Kahao, Leibie, Mianzhi, Daoqi_shijian and Qudao.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				
				// Writes the whole response object to standard output before it is parsed, on
				// every call that gets a response.
				System.out.println("看一下数组的返回值------------"+result);
				List<youhuima_list_info> list = new ArrayList<youhuima_list_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 5) {
					youhuima_list_info map = new youhuima_list_info();
					// 得到WebService返回的数据
					map.setKahao(result.getProperty(i).toString());
					map.setLeibie(result.getProperty(i + 1).toString());
					map.setMianzhi(result.getProperty(i + 2).toString());
					map.setDaoqi_shijian(result.getProperty(i + 3).toString());
					map.setQudao(result.getProperty(i + 4).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 添加卡接口
	public static List<Xin_info> Tianjia_ka(String tel, String num) {
		// 方法名称
		String METHOD_NAME = "addyouhuima";
		// Sends tel and num to addyouhuima and builds Xin_info records from groups of three
		// properties, filling Mianzhi, Daoqi_time and Qudao. It returns null on a null response or
		// a fault.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		request.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Xin_info> list = new ArrayList<Xin_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 3) {
					Xin_info map = new Xin_info();
					// 得到WebService返回的数据
					map.setMianzhi(result.getProperty(i).toString());
					map.setDaoqi_time(result.getProperty(i + 1).toString());
					map.setQudao(result.getProperty(i + 2).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 渠道接口
	public static String Qudao(String tel) {
		// 方法名称
		String METHOD_NAME = "qudao";
		// Sends tel to qudao and returns the response text, or "" on a null response or a caught
		// failure.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 优越验证接口
	public static List<Youyue_renzheng_info> Youyue_yanzheng(String tel) {
		// 方法名称
		String METHOD_NAME = "youyueinfo";
		// Sends tel to youyueinfo and wraps each response property in a Youyue_renzheng_info.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				// As in Xiaofei, the stride is one and the bound is count-1. With 3 properties,
				// indexes 0 and 1 become records and index 2 is not read.
				List<Youyue_renzheng_info> list = new ArrayList<Youyue_renzheng_info>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i++) {
					Youyue_renzheng_info map = new Youyue_renzheng_info();
					// 得到WebService返回的数据
					map.setQunxian(result.getProperty(i).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 增加地址接口
	public static String Add_dizhi(String addr, String tel) {
		// 方法名称
		String METHOD_NAME = "userdizhi_add";
		// Sends addr first and then tel to userdizhi_add, and returns the response text, or "".
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("addr", addr);
		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 添加亲情号接口
	public static String Add_qinqing(String qinqinghaoma, String tel) {
		// 方法名称
		String METHOD_NAME = "userhaoma_add";
		// Sends qinqinghaoma first and then tel to userhaoma_add, and returns the response text,
		// or "".
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("qinqinghaoma", qinqinghaoma);
		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 信息和活动接口
	public static List<Xinxi_huodong> Xinxi_huodong() {
		// 方法名称
		String METHOD_NAME = "xinxiinfo";
		// Calls xinxiinfo and builds Xinxi_huodong records from pairs of properties: offset 0
		// feeds Biaoti and offset 1 feeds Lianjie.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// The request carries no properties, so the body holds only the empty operation element.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {

			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.getResponse();
				List<Xinxi_huodong> list = new ArrayList<Xinxi_huodong>();
				// 法1，利用anyType类型的getProperty(i)
				for (int i = 0; i < result.getPropertyCount() - 1; i = i + 2) {
					Xinxi_huodong map = new Xinxi_huodong();
					// 得到WebService返回的数据
					map.setBiaoti(result.getProperty(i).toString());
					map.setLianjie(result.getProperty(i + 1).toString());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	// 找回密码接口
	public static String Zhaohui_mima(String tel) {
		// 方法名称
		String METHOD_NAME = "zhaohuimima";
		// Sends tel to zhaohuimima and returns the response text, or "" on a null response or a
		// caught failure.
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = true;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 修改密码的接口
	public static String Mima_xiugai(String tel, String oldpwd, String pwd) {
		// 方法名称
		String METHOD_NAME = "userupdatepwd";
		// Sends tel, oldpwd and pwd to userupdatepwd with debug set to false, and returns the
		// response text, or "".
		String SOAP_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				3000);
		// 实例化SoapObject
		// 用于包装需要调用的method的信息
		ht.debug = false;
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("tel", tel);
		request.addProperty("oldpwd", oldpwd);
		request.addProperty("pwd", pwd);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		// SoapSerializationEnvelope中的bodyOut里面放使用SoapObject
		envelope.bodyOut = request;
		// 设置是否调用的.net开发的WebService
		envelope.dotNet = true;
		try {
			// 调用方法
			// 获得SoapObject响应对象
			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object result = envelope.getResponse();
				// 得到WebService返回的数据
				return result.toString();
			} else {
				return "";
			}
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	// 当前城市价格服务
	public static JiageInfo Fuwu_jiage(String chengshi) {// 创建HttpPost对象。

		// Unlike the SOAP methods, this one posts a URL-encoded form to WebServiceURL +
		// "/chengshi_info" and maps the JSON reply directly onto JiageInfo with Gson. Its only
		// form field is chengshi.
		String uriAPI = WebServiceURL + "/chengshi_info";
		HttpPost httpRequest = new HttpPost(uriAPI);
		// 传递的参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("chengshi", chengshi));

		// A new DefaultHttpClient is created for each call. The finally block shuts down its
		// connection manager on success, on a non-200 status and on an exception, after any return
		// value has already been computed.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// The form is encoded as UTF-8, so non-ASCII chengshi text is sent as percent-encoded
			// UTF-8 bytes.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// 服务器响应
			HttpResponse httpResponse = client
					.execute(httpRequest);
			// 判断是否请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// The body is decoded as UTF-8 unless the response's Content-Type names a
				// different charset.
				String strResult = EntityUtils.toString(
						httpResponse.getEntity(), "UTF-8");
				Gson gson = new Gson();
				// Gson returns null for an empty body. Malformed JSON throws JsonSyntaxException,
				// which the catch of Exception below turns into a null result.
				return gson.fromJson(strResult, JiageInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		// Also returned for any status other than 200, without reading the body.
		return null;
	}
	
	// 服务器返回城市列表
	public static List<SortModel> City_liebiao() {
		// list stays null until a 200 response arrives, and it is returned only from inside the
		// JSON block, so every failure path ends at the final return null.
		List<SortModel> list = null;
		String uriAPI = WebServiceURL + "/returnchengshi";
		// Posts an empty form to WebServiceURL + "/returnchengshi" and expects a top-level JSON
		// array of objects, each with a "chengshi" string.
		HttpPost httpRequest = new HttpPost(uriAPI);
		// 传递的参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		DefaultHttpClient client = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// 服务器响应
			HttpResponse httpResponse = client
			.execute(httpRequest);
			// 判断是否请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(
						httpResponse.getEntity(), "UTF-8");

				// A fresh list is created for each successful response, so a parse failure partway
				// through discards the entries already added.
				list = new ArrayList<SortModel>();
				try {
					// Construction fails with JSONException when the body is not a JSON array, and
					// getString fails the same way when an element lacks "chengshi". Either way
					// the method returns null rather than a partial list.
					JSONArray jsonArray = new JSONArray(strResult);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// 将JSON数据放入Bean中
						SortModel entity = new SortModel();
						entity.setName(jsonObject.getString("chengshi"));
						// 汉字转换成拼音
						CharacterParser characterParser = CharacterParser
								.getInstance();
						// CharacterParser turns the city name into a spelling string. Only its
						// first character is used, upper-cased, as the sort key.
						String pinyin = characterParser.getSelling(jsonObject
								.getString("chengshi"));
						// An empty spelling makes substring(0, 1) throw
						// StringIndexOutOfBoundsException. None of the catches here handles it, so
						// it reaches the caller.
						String sortString = pinyin.substring(0, 1)
								.toUpperCase();

						// 正则表达式，判断首字母是否是英文字母
						if (sortString.matches("[A-Z]")) {
							// A spelling starting with "s" gives "S", which matches [A-Z] and is
							// kept. One starting with a digit or a non-Latin character fails the
							// match and is filed under "#".
							entity.setSortLetters(sortString.toUpperCase());
						} else {
							entity.setSortLetters("#");
						}
						list.add(entity);
					}
					// Returns the list in server order. Any sorting by the letters set above is
					// left to the caller.
					return list;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			// The client is shut down even when the response was not 200 or an exception was
			// caught, so no connection outlives the call.
			client.getConnectionManager().shutdown();
		}
		return null;
	}
}
