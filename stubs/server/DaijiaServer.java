// DaijiaServer: a small working replacement for the designated-driver booking backend (the
// .NET-style SOAP 1.1 service at data.asmx that Webservice talks to), which can't be had here.
// All state is kept in memory, seeded with a few drivers, coupon codes, VIP cards, news items,
// cities and their price rules around Chongqing; every answer is computed from that state and
// the request (see shared/CONTRACT.md). The form POST /driver stands for the drivers' own app
// (trip progress and chat). SMS messages are printed as "SMS to <phone>: <text>".
// Run: java stubs/server/DaijiaServer.java [port]   (default 8088; listens on 127.0.0.1)
// Setting: system property daijia.version, the app version the service offers (default 1.0).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DaijiaServer {
	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
	static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	static final double RADIUS_KM = 10;
	static final SecureRandom RANDOM = new SecureRandom();
	// the SMS gateway's log: the last code sent to each phone
	static final Map<String, String> CODES = new ConcurrentHashMap<>();

	static class Driver {
		String id, name, photo, gonghao, tel, dizhi;
		int xingji, jialing, cishu;
		double jd, wd;
		Order order; // the trip in hand, null when free
		List<String[]> pinglun = new ArrayList<>(); // {text, stars, time}, newest first
	}

	static class Account {
		String tel, pwd, name = "", cadd = "", chepai = "", chexing = "", qtel = "";
		int kid;
		double yue;
		Card card;
		List<String> xiaofei = new ArrayList<>();
	}

	static class Coupon {
		String kahao, leibie, daoqi, qudao;
		double mianzhi;
		Account owner;
		boolean used;
	}

	static class Card {
		String kahao, pwd, qudao;
		List<String> quanxian;
		Account owner;
	}

	static class City {
		String name;
		List<String> alias;
		double jd, wd, qibujia, baohan, chaochugongli, price1, eFenzhong, waitmoney;
		String[][] shiduan; // {btime, endtime, qibujia}
	}

	static class Order {
		String num, tel, chufadi, yuyue, cancel; // cancel: null, "客户" or "司机"
		double jd, wd;
		City city;
		Coupon coupon;
		Driver want, driver;
		LocalDateTime created = LocalDateTime.now();
		List<String[]> stats = new ArrayList<>(); // {state, riqi, shijian}
		String mudidi = "", km = "", wait = "", lichengFei = "", dengshiFei = "", shishou = "", xianjin = "";
		int fenshu;
		String sijiTalk; // the driver's latest unread line
		List<String> kehuTalk = new ArrayList<>();

		void stat(String state, String riqi) {
			LocalDateTime t = LocalDateTime.now();
			stats.add(new String[] { state, riqi != null ? riqi : t.format(DATE), t.format(TIME) });
		}

		String last() {
			return stats.isEmpty() ? "" : stats.get(stats.size() - 1)[0];
		}

		boolean done() {
			return last().equals("代驾结束");
		}

		boolean open() {
			return cancel == null && !done();
		}

		String when(String state) {
			for (String[] s : stats)
				if (s[0].equals(state))
					return s[1] + " " + s[2];
			return "";
		}
	}

	private final HttpServer http;
	private final String version = System.getProperty("daijia.version", "1.0");
	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private final Map<String, Driver> drivers = new LinkedHashMap<>();
	private final Map<String, Coupon> coupons = new LinkedHashMap<>();
	private final Map<String, Card> cards = new LinkedHashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final List<City> cities = new ArrayList<>();
	private final List<String[]> news = new ArrayList<>(); // {title, text}
	private int orderSeq, kidSeq;
	private String host; // Host header of the request in hand, for news links

	public static DaijiaServer start(int port) throws IOException {
		DaijiaServer s = new DaijiaServer(port);
		CODES.clear(); // codes of an earlier instance are void
		s.http.start();
		return s;
	}

	public void stop() {
		http.stop(0);
		((ExecutorService) http.getExecutor()).shutdownNow();
	}

	public static String lastCode(String phone) {
		return CODES.get(phone);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		start(port);
		System.out.println("DaijiaServer on http://127.0.0.1:" + port + "/data.asmx (version " + System.getProperty("daijia.version", "1.0") + ")");
	}

	private DaijiaServer(int port) throws IOException {
		seed();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
	}

	// ---------------------------------------------------------------- seed data

	private void seed() {
		driver("1001", "张师傅", 5, "zhang.jpg", "CQ001", 8, 320, "13700000001", "渝中区解放碑", 106.5520, 29.5630);
		driver("1002", "李师傅", 4, "li.jpg", "CQ002", 5, 150, "13700000002", "渝中区大坪", 106.5300, 29.5750);
		driver("1003", "王师傅", 3, "wang.jpg", "CQ003", 3, 60, "13700000003", "南岸区南坪", 106.5800, 29.5400);
		driver("1004", "赵师傅", 5, "zhao.jpg", "CQ004", 12, 800, "13700000004", "北碚区", 106.4500, 29.6500);
		driver("1005", "刘师傅", 4, "liu.jpg", "BJ001", 6, 210, "13700000005", "东城区王府井", 116.4100, 39.9100);
		drivers.get("1001").pinglun.add(new String[] { "准时到达，开车很稳", "5", "2024-05-01 21:30" });
		drivers.get("1002").pinglun.add(new String[] { "服务态度好", "4", "2024-05-03 22:10" });

		city("重庆", List.of("重庆市", "渝中区", "江北区", "南岸区", "渝北区", "沙坪坝区", "九龙坡区"), 106.55, 29.56,
				38, 10, 5, 20, 30, 20, new String[][] { { "06:00", "22:00", "38" }, { "22:00", "24:00", "58" }, { "00:00", "06:00", "78" } });
		city("北京", List.of("北京市", "东城区", "西城区", "朝阳区", "海淀区"), 116.40, 39.90,
				39, 10, 10, 20, 30, 20, new String[][] { { "07:00", "22:00", "39" }, { "22:00", "24:00", "59" }, { "00:00", "07:00", "79" } });

		coupon("YH1001", "代金券", 10, "2030-12-31", "微信活动");
		coupon("YH1002", "代金券", 20, "2030-06-30", "新用户礼包");
		coupon("YH1003", "代金券", 50, "2030-12-31", "合作商户");
		card("VIP8001", "888888", "招商银行", List.of("每月免费代驾2次", "专属客服热线", "优先派单"));
		card("VIP8002", "666666", "平安保险", List.of("代驾费用九折", "优先派单"));
		news.add(new String[] { "新用户首单立减20元", "注册后添加优惠码YH1002，首单代驾立减20元。" });
		news.add(new String[] { "酒后请找代驾", "饮酒不开车，一键预约附近司机，安全到家。" });

		Account a = account("13800000000");
		a.pwd = "123456";
		a.name = "陈先生";
		a.cadd = "重庆市渝中区解放碑";
		a.chepai = "渝A12345";
		a.chexing = "大众帕萨特";
		a.yue = 200;
		coupon("YH2001", "代金券", 15, "2030-12-31", "老用户回馈").owner = a;
	}

	private void driver(String id, String name, int xingji, String photo, String gonghao, int jialing, int cishu, String tel, String dizhi, double jd, double wd) {
		Driver d = new Driver();
		d.id = id;
		d.name = name;
		d.xingji = xingji;
		d.photo = photo;
		d.gonghao = gonghao;
		d.jialing = jialing;
		d.cishu = cishu;
		d.tel = tel;
		d.dizhi = dizhi;
		d.jd = jd;
		d.wd = wd;
		drivers.put(id, d);
	}

	private void city(String name, List<String> alias, double jd, double wd, double qibujia, double baohan, double chaochugongli, double price1, double eFenzhong, double waitmoney, String[][] shiduan) {
		City c = new City();
		c.name = name;
		c.alias = alias;
		c.jd = jd;
		c.wd = wd;
		c.qibujia = qibujia;
		c.baohan = baohan;
		c.chaochugongli = chaochugongli;
		c.price1 = price1;
		c.eFenzhong = eFenzhong;
		c.waitmoney = waitmoney;
		c.shiduan = shiduan;
		cities.add(c);
	}

	private Coupon coupon(String kahao, String leibie, double mianzhi, String daoqi, String qudao) {
		Coupon c = new Coupon();
		c.kahao = kahao;
		c.leibie = leibie;
		c.mianzhi = mianzhi;
		c.daoqi = daoqi;
		c.qudao = qudao;
		coupons.put(kahao, c);
		return c;
	}

	private void card(String kahao, String pwd, String qudao, List<String> quanxian) {
		Card c = new Card();
		c.kahao = kahao;
		c.pwd = pwd;
		c.qudao = qudao;
		c.quanxian = quanxian;
		cards.put(kahao, c);
	}

	private Account account(String tel) {
		return accounts.computeIfAbsent(tel, t -> {
			Account a = new Account();
			a.tel = t;
			a.kid = ++kidSeq;
			return a;
		});
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			String text = new String(body, StandardCharsets.UTF_8);
			synchronized (this) {
				host = ex.getRequestHeaders().getFirst("Host");
				if (path.endsWith("/chengshi_info")) {
					City c = city(form(text).get("chengshi"));
					send(ex, c == null ? 404 : 200, c == null ? "text/plain" : "application/json", c == null ? "没有这个城市" : json(c));
				} else if (path.endsWith("/returnchengshi"))
					send(ex, 200, "application/json", cities.stream().map(c -> "{\"chengshi\":" + q(c.name) + "}").collect(Collectors.joining(",", "[", "]")));
				else if (path.equals("/driver"))
					send(ex, 200, "text/plain", driverApp(form(text)));
				else if (path.equals("/news")) {
					String[] n = news.get(Integer.parseInt(form(ex.getRequestURI().getRawQuery()).get("id")) - 1);
					send(ex, 200, "text/html", "<html><head><title>" + esc(n[0]) + "</title></head><body><h3>" + esc(n[0]) + "</h3><p>" + esc(n[1]) + "</p></body></html>");
				} else
					soap(ex, body);
			}
		} catch (RuntimeException e) {
			send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(code, b.length);
		ex.getResponseBody().write(b);
	}

	private static Map<String, String> form(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null)
			for (String kv : s.split("&"))
				if (!kv.isEmpty()) {
					int i = kv.indexOf('=');
					m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
				}
		return m;
	}

	// ---------------------------------------------------------------- SOAP

	private void soap(HttpExchange ex, byte[] body) throws IOException {
		String op = null, ns = "http://tempuri.org/";
		Map<String, String> p = new HashMap<>();
		Object result;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
			Element call = children(children(env).stream().filter(e -> e.getLocalName().equals("Body")).findFirst().orElseThrow(() -> new IllegalArgumentException("no Body"))).stream().findFirst().orElse(null);
			if (call != null) {
				op = call.getLocalName();
				ns = call.getNamespaceURI() != null ? call.getNamespaceURI() : ns;
				for (Element e : children(call))
					p.put(e.getLocalName(), "true".equals(e.getAttributeNS(XSI, "nil")) ? null : e.getTextContent());
			} else {
				String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
				op = action.substring(action.lastIndexOf('/') + 1);
			}
			result = call(op, p);
		} catch (Exception e) {
			String fault = "<soap:Fault><faultcode>" + (e instanceof IllegalArgumentException ? "soap:Client" : "soap:Server") + "</faultcode><faultstring>" + esc(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
			send(ex, 500, "text/xml", envelope(fault));
			return;
		}
		StringBuilder b = new StringBuilder();
		if (result instanceof List) {
			@SuppressWarnings("unchecked")
			List<String[]> rows = (List<String[]>) result;
			for (String[] row : rows)
				for (String v : row)
					b.append("<string>").append(esc(v)).append("</string>");
			b.append("<string>").append(rows.size()).append("</string>"); // the record count, after the records
		} else
			b.append(esc((String) result));
		send(ex, 200, "text/xml", envelope("<" + op + "Response xmlns=\"" + esc(ns) + "\"><" + op + "Result>" + b + "</" + op + "Result></" + op + "Response>"));
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\" xmlns:xsi=\"" + XSI
				+ "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	private static List<Element> children(Element parent) {
		List<Element> l = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				l.add((Element) n);
		return l;
	}

	// One SOAP operation: a String for a string operation, a list of records for a list
	// operation; an exception becomes a SOAP Fault.
	private Object call(String op, Map<String, String> p) {
		String tel = p.get("tel"), num = p.get("num");
		Order o = num == null ? null : orders.get(num);
		return switch (op) {
		// accounts
		case "getchk" -> {
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			CODES.put(num, code);
			sms(num, code);
			yield "ok";
		}
		case "userlogo" -> {
			String u = p.get("username");
			if (accounts.containsKey(u) && accounts.get(u).pwd != null)
				yield "off";
			if (!codeOk(u, p.get("chk")))
				yield "no";
			account(u).pwd = p.get("password");
			yield "ok";
		}
		case "userlogin" -> {
			Account a = accounts.get(p.get("username"));
			yield a != null && a.pwd != null && a.pwd.equals(p.get("password")) ? "ok" : "no";
		}
		case "ykduanxin" -> {
			if (!codeOk(tel, p.get("chk")))
				yield "no";
			account(tel);
			yield "true";
		}
		case "zhaohuimima" -> {
			Account a = accounts.get(tel);
			if (a == null || a.pwd == null)
				yield "no";
			sms(tel, "您的密码是" + a.pwd);
			yield "1";
		}
		case "userupdatepwd" -> {
			Account a = accounts.get(tel);
			if (a == null || a.pwd == null || !a.pwd.equals(p.get("oldpwd")))
				yield "no";
			a.pwd = p.get("pwd");
			yield "ok";
		}
		case "myziliao" -> {
			Account a = accounts.get(num);
			yield a == null ? List.of() : List.<String[]>of(new String[] { a.tel, a.name, a.cadd, a.chepai, a.chexing, a.qtel, "" + a.kid, a.card != null ? "1" : "0" });
		}
		case "myziliaoupdate" -> {
			int kid = Integer.parseInt(p.get("kid"));
			Account a = accounts.values().stream().filter(x -> x.kid == kid).findFirst().orElse(accounts.get(num));
			if (a == null)
				yield "no";
			a.name = keep(a.name, p.get("name"));
			a.cadd = keep(a.cadd, p.get("cadd"));
			a.chepai = keep(a.chepai, p.get("chehaoma"));
			a.chexing = keep(a.chexing, p.get("chexinghao"));
			a.qtel = keep(a.qtel, p.get("qtel"));
			yield "ok";
		}
		case "userdizhi_add" -> {
			Account a = accounts.get(tel);
			if (a == null)
				yield "no";
			a.cadd = p.get("addr");
			yield "ok";
		}
		case "userhaoma_add" -> {
			Account a = accounts.get(tel);
			if (a == null)
				yield "no";
			a.qtel = p.get("qinqinghaoma");
			yield "ok";
		}
		case "youyuerenzhen" -> {
			Card c = cards.get(num);
			Account a = accounts.get(tel);
			if (c == null || a == null || !c.pwd.equals(p.get("pwd")) || c.owner != null && c.owner != a)
				yield "no";
			c.owner = a;
			a.card = c;
			yield "ok";
		}
		case "qudao" -> {
			Account a = accounts.get(tel);
			yield a == null || a.card == null ? "无" : a.card.qudao;
		}
		case "youyueinfo" -> {
			Account a = accounts.get(tel);
			yield a == null || a.card == null ? List.of() : a.card.quanxian.stream().map(s -> new String[] { s }).collect(Collectors.toList());
		}
		case "myyue" -> fmt(known(tel).yue);
		case "xiaofeijilu" -> {
			Account a = accounts.get(tel);
			yield a == null ? List.of() : a.xiaofei.stream().map(s -> new String[] { s }).collect(Collectors.toList());
		}
		case "youhuilist" -> coupons.values().stream().filter(c -> c.owner != null && c.owner == accounts.get(tel) && !c.used)
				.map(c -> new String[] { c.kahao, c.leibie, fmt(c.mianzhi), c.daoqi, c.qudao }).collect(Collectors.toList());
		case "addyouhuima" -> {
			Coupon c = coupons.get(num);
			Account a = accounts.get(tel);
			if (c == null || a == null || c.owner != null || LocalDate.parse(c.daoqi).isBefore(LocalDate.now()))
				yield List.of();
			c.owner = a;
			yield List.<String[]>of(new String[] { fmt(c.mianzhi), c.daoqi, c.qudao });
		}
		case "xinxiinfo" -> {
			List<String[]> l = new ArrayList<>();
			for (int i = 0; i < news.size(); i++)
				l.add(new String[] { news.get(i)[0], "http://" + host + "/news?id=" + (i + 1) });
			yield l;
		}
		case "gengxin" -> p.get("value") != null && older(p.get("value"), version) ? "ok" : "no";
		// drivers
		case "zhaodaijia" -> {
			double jd = dbl(p.get("lat1")), wd = dbl(p.get("lng1"));
			yield near(jd, wd).stream().map(d -> new String[] { d.name, "" + d.xingji, d.photo, d.gonghao, "" + d.jialing, fmt(km(d.jd, d.wd, jd, wd)), d.id, "" + d.cishu })
					.collect(Collectors.toList());
		}
		case "getsiji" -> near(dbl(p.get("jingdu")), dbl(p.get("weidu"))).stream()
				.map(d -> new String[] { d.name, "" + d.jd, "" + d.wd, d.dizhi, d.id, "" + d.xingji, d.photo, d.gonghao }).collect(Collectors.toList());
		case "sijixiangqing" -> {
			Driver d = drivers.get(p.get("id"));
			double jd = dbl(p.get("lat1")), wd = dbl(p.get("lng1"));
			yield d == null ? List.of() : List.<String[]>of(new String[] { d.name, "" + d.xingji, d.photo, "" + d.jialing, d.gonghao, "" + d.cishu, fmt(km(d.jd, d.wd, jd, wd)), d.tel });
		}
		case "pinglunlist" -> {
			Driver d = drivers.get(p.get("sid"));
			yield d == null ? List.of() : d.pinglun;
		}
		case "returnsiji" -> {
			Driver d = drivers.get(p.get("sid"));
			yield d == null ? List.of() : List.<String[]>of(new String[] { "" + d.jd, "" + d.wd, d.name });
		}
		// orders
		case "yijianyuyuedanren" -> newOrder(p, null).num;
		case "onetoone" -> {
			Driver d = drivers.get(p.get("sid"));
			if (d == null)
				throw new IllegalArgumentException("没有这个司机");
			yield newOrder(p, d).num;
		}
		case "duorenyuyue" -> {
			int n = Integer.parseInt(p.get("scount"));
			if (n < 1)
				throw new IllegalArgumentException("人数不对");
			String[] nums = new String[n];
			for (int i = 0; i < n; i++)
				nums[i] = newOrder(p, null).num;
			yield List.<String[]>of(nums);
		}
		case "gerenjiedanpanduan" -> o != null && o.driver != null && o.cancel == null ? "true" : "false";
		case "returnsijiid" -> o == null || o.driver == null ? List.of() : List.<String[]>of(new String[] { o.driver.id, o.driver.name, o.driver.photo });
		case "panduanduoren" -> {
			if (o == null || o.driver == null)
				yield List.of();
			String s = o.cancel != null ? "已取消" : o.last().equals("前往客户处") ? "接单出发" : o.last();
			Driver d = o.driver;
			yield List.<String[]>of(new String[] { d.name, d.photo, "" + d.xingji, d.gonghao, s, d.id });
		}
		case "returnstat" -> o == null ? List.of() : o.stats;
		case "kehuquxiao" -> {
			if (o == null || !o.open())
				yield "no";
			o.cancel = "客户";
			free(o);
			yield "ok";
		}
		case "mapdangqiandingdan" -> orders.values().stream().anyMatch(x -> x.open() && x.tel.equals(tel)) ? "yes" : "no";
		case "mydingdanlist" -> orders.values().stream().filter(x -> x.open() && x.tel.equals(num))
				.map(x -> new String[] { x.num, x.chufadi, x.yuyue, x.driver != null ? x.driver.id : "0" }).collect(Collectors.toList());
		case "mylishidingdan" -> orders.values().stream().filter(x -> x.done() && x.tel.equals(num))
				.map(x -> new String[] { x.created.format(MINUTE), x.km, x.shishou, "" + x.fenshu, x.num }).collect(Collectors.toList());
		case "kehujiedan" -> {
			if (o == null)
				yield List.of();
			Account a = accounts.get(o.tel);
			yield List.<String[]>of(new String[] { a == null ? "" : a.chepai, a == null ? "" : a.chexing, o.when("代驾出发"), o.when("代驾结束"), o.chufadi, o.mudidi, o.xianjin, o.lichengFei, o.km,
					o.dengshiFei, o.wait });
		}
		case "pinglun" -> {
			int f = Integer.parseInt(p.get("fenshu"));
			if (o == null || !o.done() || o.fenshu != 0 || f < 1 || f > 5)
				yield "no";
			o.fenshu = f;
			o.driver.pinglun.add(0, new String[] { p.get("txt"), "" + f, LocalDateTime.now().format(MINUTE) });
			yield "true";
		}
		// chat
		case "kehutalk" -> {
			if (o == null)
				yield "no";
			o.kehuTalk.add(p.get("txt"));
			yield "ok";
		}
		case "gettalk" -> {
			String s = o == null || o.sijiTalk == null ? "null" : o.sijiTalk;
			if (o != null)
				o.sijiTalk = null;
			yield s;
		}
		default -> throw new IllegalArgumentException("未知的操作 " + op);
		};
	}

	private Account known(String tel) {
		Account a = accounts.get(tel);
		if (a == null)
			throw new IllegalArgumentException("没有这个用户");
		return a;
	}

	private static boolean codeOk(String tel, String chk) {
		return tel != null && chk != null && chk.equals(CODES.get(tel));
	}

	private static void sms(String tel, String text) {
		System.out.println("SMS to " + tel + ": " + text);
	}

	private static String keep(String old, String v) {
		return v == null || v.isEmpty() ? old : v;
	}

	// ---------------------------------------------------------------- orders and dispatch

	private Order newOrder(Map<String, String> p, Driver want) {
		String tel = p.get("tel");
		if (tel == null || tel.isEmpty())
			throw new IllegalArgumentException("没有电话号码");
		Order o = new Order();
		o.num = o.created.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", ++orderSeq);
		o.tel = tel;
		o.chufadi = p.get("chufadi") == null ? "" : p.get("chufadi");
		o.jd = dbl(p.get("jingdu"));
		o.wd = dbl(p.get("weidu"));
		String f = p.get("fenzhonghou");
		o.yuyue = f != null && f.matches("\\d+") ? o.created.plusMinutes(Long.parseLong(f)).format(MINUTE) : String.valueOf(f);
		o.city = cities.stream().min(Comparator.comparingDouble(c -> km(c.jd, c.wd, o.jd, o.wd))).get();
		Coupon c = coupons.get(p.get("youhuima"));
		if (c != null && c.owner != null && c.owner == accounts.get(tel) && !c.used)
			o.coupon = c;
		o.want = want;
		orders.put(o.num, o);
		dispatch();
		return o;
	}

	// Stands for the drivers taking orders: each waiting order goes to the nearest free driver
	// within RADIUS_KM (a one-to-one order only to its chosen driver, once he is free).
	private void dispatch() {
		for (Order o : orders.values()) {
			if (o.driver != null || o.cancel != null)
				continue;
			List<Driver> near = near(o.jd, o.wd);
			Driver d = o.want != null ? (o.want.order == null ? o.want : null) : near.isEmpty() ? null : near.get(0);
			if (d != null) {
				o.driver = d;
				d.order = o;
				o.stat("已接单", null);
			}
		}
	}

	private void free(Order o) {
		if (o.driver != null && o.driver.order == o)
			o.driver.order = null;
		dispatch();
	}

	private List<Driver> near(double jd, double wd) {
		return drivers.values().stream().filter(d -> d.order == null && km(d.jd, d.wd, jd, wd) <= RADIUS_KM)
				.sorted(Comparator.comparingDouble(d -> km(d.jd, d.wd, jd, wd))).collect(Collectors.toList());
	}

	// POST /driver: num=<order>&state=<前往客户处|到达预约地点|代驾出发|代驾结束|取消> (代驾结束 with km, wait
	// in minutes, mudidi), or num=<order>&talk=<text>. Answers the order's state and the
	// customer's chat lines.
	private String driverApp(Map<String, String> f) {
		Order o = orders.get(f.get("num"));
		if (o == null)
			throw new IllegalArgumentException("没有这个订单");
		String state = f.get("state");
		if (f.get("talk") != null)
			o.sijiTalk = f.get("talk");
		else if (o.driver == null || !o.open())
			throw new IllegalArgumentException("订单不在进行中");
		else if (state == null)
			throw new IllegalArgumentException("缺少 state 或 talk");
		else
			switch (state) {
			case "前往客户处", "代驾出发" -> o.stat(state, null);
			case "到达预约地点" -> {
				o.driver.jd = o.jd;
				o.driver.wd = o.wd;
				o.stat(state, null);
			}
			case "代驾结束" -> end(o, f);
			case "取消" -> {
				o.cancel = "司机";
				o.stat(o.last(), "11");
				free(o);
			}
			default -> throw new IllegalArgumentException("未知的状态 " + state);
			}
		return (o.cancel != null ? "取消" : o.last()) + o.kehuTalk.stream().map(s -> "\n客户: " + s).collect(Collectors.joining());
	}

	// Fees from the order's city rules: the start price for the time of day covers baohan km,
	// price1 per started chaochugongli km beyond, waitmoney per started eFenzhong minutes of waiting.
	// A trip ended without km has 暂无 as its distance and amount.
	private void end(Order o, Map<String, String> f) {
		double km = f.get("km") == null ? 0 : dbl(f.get("km")), wait = f.get("wait") == null || f.get("wait").isEmpty() ? 0 : dbl(f.get("wait"));
		City c = o.city;
		String start = o.when("代驾出发");
		String t = (start.isEmpty() ? LocalDateTime.now().format(MINUTE) : start).substring(11, 16);
		double qibujia = c.qibujia;
		for (String[] s : c.shiduan)
			if (t.compareTo(s[0]) >= 0 && t.compareTo(s[1]) < 0)
				qibujia = Double.parseDouble(s[2]);
		double licheng = qibujia + c.price1 * Math.ceil(Math.max(0, km - c.baohan) / c.chaochugongli);
		double dengshi = c.waitmoney * Math.ceil(wait / c.eFenzhong);
		double shishou = licheng + dengshi;
		if (o.coupon != null && !o.coupon.used) {
			shishou = Math.max(0, shishou - o.coupon.mianzhi);
			o.coupon.used = true;
		}
		Account a = accounts.get(o.tel);
		double paid = a == null ? 0 : Math.min(a.yue, shishou);
		if (a != null) {
			a.yue -= paid;
			a.xiaofei.add(LocalDateTime.now().format(MINUTE) + " 代驾订单" + o.num + " 消费" + fmt(shishou) + "元" + (paid > 0 ? ",余额支付" + fmt(paid) + "元" : ""));
		}
		o.km = f.get("km") == null ? "暂无" : fmt(km);
		o.wait = fmt(wait);
		o.mudidi = f.get("mudidi") == null ? "" : f.get("mudidi");
		o.lichengFei = fmt(licheng);
		o.dengshiFei = fmt(dengshi);
		o.shishou = f.get("km") == null ? "暂无" : fmt(shishou);
		o.xianjin = fmt(shishou - paid);
		o.driver.cishu++;
		o.stat("代驾结束", null);
		free(o);
	}

	// ---------------------------------------------------------------- cities

	private City city(String name) {
		for (City c : cities)
			if (c.name.equals(name) || c.alias.contains(name))
				return c;
		return null;
	}

	private static String json(City c) {
		StringBuilder b = new StringBuilder("{\"qibujia\":" + q(fmt(c.qibujia)) + ",\"baohan\":" + q(fmt(c.baohan)) + ",\"chaochugongli\":" + q(fmt(c.chaochugongli))
				+ ",\"price1\":" + q(fmt(c.price1)) + ",\"eFenzhong\":" + q(fmt(c.eFenzhong)) + ",\"waitmoney\":" + q(fmt(c.waitmoney)) + ",\"list\":[");
		for (int i = 0; i < c.shiduan.length; i++)
			b.append(i > 0 ? "," : "").append("{\"qibujia\":").append(q(c.shiduan[i][2])).append(",\"btime\":").append(q(c.shiduan[i][0])).append(",\"endtime\":")
					.append(q(c.shiduan[i][1])).append("}");
		return b.append("]}").toString();
	}

	// ---------------------------------------------------------------- small helpers

	static double dbl(String s) {
		if (s == null)
			throw new IllegalArgumentException("缺少数值");
		return Double.parseDouble(s.trim());
	}

	// great-circle distance in km between two points given as longitude, latitude
	static double km(double jd1, double wd1, double jd2, double wd2) {
		double a = Math.pow(Math.sin(Math.toRadians(wd2 - wd1) / 2), 2)
				+ Math.cos(Math.toRadians(wd1)) * Math.cos(Math.toRadians(wd2)) * Math.pow(Math.sin(Math.toRadians(jd2 - jd1) / 2), 2);
		return 12742 * Math.asin(Math.sqrt(a));
	}

	static String fmt(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	// true when dotted version v is older than cur (parts compared as numbers)
	static boolean older(String v, String cur) {
		String[] a = v.split("\\."), b = cur.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = part(a, i), y = part(b, i);
			if (x != y)
				return x < y;
		}
		return false;
	}

	static int part(String[] s, int i) {
		String d = i < s.length ? s[i].replaceAll("\\D.*", "") : "";
		return d.isEmpty() ? 0 : Integer.parseInt(d);
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String q(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
