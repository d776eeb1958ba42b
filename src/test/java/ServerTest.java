/*
 * Checks the backend's rules by calling Webservice directly, with no screens, against a backend
 * started before and stopped after each test. book, driverOf and trip are shared steps. trip books
 * from the fixed position, sends the driver states through Backend.driver in order, ends the order
 * with a distance, a wait and a destination, and returns the order number for the fee and history
 * checks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.fenrenex.entity.Ding_dan_info;
import com.fenrenex.entity.Dingdan_zhuangtai_info;
import com.fenrenex.entity.JiageInfo;
import com.fenrenex.entity.Jiage_list_info;
import com.fenrenex.entity.Kehu_pingjia_info;
import com.fenrenex.entity.Lishi_dingdan_info;
import com.fenrenex.entity.dingdan_liebiao_info;
import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.entity.zhanghu_yue_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

/** The backend's rules (issue 3), through Webservice's own calls against the running DaijiaServer. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	/**
	 * The account and coordinate pair that every booking in this class uses; dispatch's
	 * nearest-driver checks depend on the pair staying fixed.
	 */
	static final String TEL = "13800000000", JD = "106.55", WD = "29.56";

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	static String book() {
		return Webservice.Yijian_yuyue(TEL, "解放碑", "0", JD, WD, "0", "");
	}

	static String driverOf(String num) {
		// Throws when Siji_id's list is empty, so it only suits orders a driver has taken;
		// dispatch checks the waiting seat with isEmpty instead.
		return Webservice.Siji_id(num).get(0).getId_1();
	}

	/** Books, drives the trip to its end and returns the order number. */
	static String trip(String km, String wait) throws Exception {
		String num = book();
		// Backend.driver takes alternating keys and values. The order matters, because Siji_state
		// lists the states in the order they were sent.
		for (String s : new String[] { "前往客户处", "到达预约地点", "代驾出发" })
			Backend.driver("num", num, "state", s);
		Backend.driver("num", num, "state", "代驾结束", "km", km, "wait", wait, "mudidi", "江北机场");
		return num;
	}

	@Test
	public void accounts() {
		String tel = "13911112222";
		Webservice.Fasong_yanzhengma(tel);
		String code = DaijiaServer.lastCode(tel);
		// A wrong code is refused with no, the right one registers, and registering the same phone
		// again gives off.
		assertEquals("no", Webservice.Zhuce(tel, "abcdef", code + "1"));
		assertEquals("ok", Webservice.Zhuce(tel, "abcdef", code));
		assertEquals("off", Webservice.Zhuce(tel, "abcdef", code));
		assertEquals("ok", Webservice.kehu_denglu(tel, "abcdef"));
		assertNotEquals("ok", Webservice.kehu_denglu(tel, "abcdeg"));
		assertEquals("no", Webservice.Mima_xiugai(tel, "abcdeg", "654321"));
		assertEquals("ok", Webservice.Mima_xiugai(tel, "abcdef", "654321"));
		assertEquals("ok", Webservice.kehu_denglu(tel, "654321"));
		assertEquals("1", Webservice.Zhaohui_mima(tel));
		assertEquals("no", Webservice.Zhaohui_mima("13911119999"));
		// ShadowLog holds what the app logged during this test; neither the old nor the new
		// password may appear in it.
		for (ShadowLog.LogItem l : ShadowLog.getLogs()) // no password in a request dump
			assertFalse(l.msg, l.msg.contains("abcdef") || l.msg.contains("654321"));

		String other = "13922223333";
		Webservice.Fasong_yanzhengma(other);
		// A wrong code must not create the profile, so My_ziliao stays empty until the right code
		// is given.
		assertNotEquals("true", Webservice.Yanzheng(other, DaijiaServer.lastCode(other) + "1"));
		assertTrue(Webservice.My_ziliao(other).isEmpty());
		assertEquals("true", Webservice.Yanzheng(other, DaijiaServer.lastCode(other)));
		assertEquals(other, Webservice.My_ziliao(other).get(0).getShouji());
	}

	@Test
	public void dispatch() {
		String num = book();
		assertEquals("true", Webservice.tijiao_dianhua(num));
		assertEquals("1001", driverOf(num)); // the nearest
		String one = Webservice.Siji_yi_dui_yi(TEL, "解放碑", "0", JD, WD, 1003, "0", "");
		assertEquals("1003", driverOf(one)); // the chosen one, though 1002 is nearer

		Aplication.renshus.put("renshu", "2");
		List<Ding_dan_info> seats = Webservice.Duoren_yuyue(TEL, "解放碑", "0", JD, WD, "2");
		assertEquals(1, seats.size());
		String s1 = seats.get(0).getDingdan_1(), s2 = seats.get(0).getDingdan_2();
		assertNotEquals(s1, s2);
		// 1001 and 1003 already hold the two earlier orders, which is why 1002 is the nearest free
		// driver here.
		assertEquals("1002", driverOf(s1)); // the nearest free one
		// 1004 is free but 14 km away: the second seat waits
		assertNotEquals("true", Webservice.tijiao_dianhua(s2));
		assertTrue(Webservice.Siji_id(s2).isEmpty());
		assertEquals("ok", Webservice.Dingdan_quxiao(s2));
		for (dingdan_liebiao_info d : Webservice.Dingdan_liebiao(TEL))
			assertNotEquals(s2, d.getD_bianhao());
	}

	@Test
	public void trip() throws Exception {
		String num = trip("23", "31");
		List<String> states = new ArrayList<>();
		for (Dingdan_zhuangtai_info s : Webservice.Siji_state(num)) {
			states.add(s.getState());
			assertTrue(s.getShijian().matches("\\d\\d:\\d\\d:\\d\\d"));
		}
		// trip never sends the first state, so it must be recorded when the order is booked and
		// taken.
		assertEquals(List.of("已接单", "前往客户处", "到达预约地点", "代驾出发", "代驾结束"), states);

		JiageInfo p = Webservice.Fuwu_jiage("重庆");
		// The current HH:mm. Zero-padded times compare in clock order as strings, so a band
		// applies when its start <= now < its end, and its start price replaces the base one.
		String now = LocalTime.now().toString().substring(0, 5);
		double qibujia = Double.parseDouble(p.getQibujia());
		for (Jiage_list_info d : p.getList())
			if (now.compareTo(d.getQishi_time()) >= 0 && now.compareTo(d.getJiesu_time()) < 0)
				qibujia = Double.parseDouble(d.getMeiduan_qibujia());
		// Distance beyond the included km is charged per started step: with 10 km included and 5
		// km steps, 23 km gives ceil(13 / 5) = 3 steps.
		double beyond = Math.ceil((23 - Double.parseDouble(p.getBaohan_gongli())) / Double.parseDouble(p.getChaochu_gongli()));
		// Waiting is charged per started period; with 30-minute periods, 31 minutes gives ceil(31
		// / 30) = 2.
		double waits = Math.ceil(31 / Double.parseDouble(p.getQishi_eFenzhong()));
		Kehu_pingjia_info f = Webservice.Dingdan_jiesuan(num).get(0);
		assertEquals(qibujia + beyond * Double.parseDouble(p.getChaochu_price1()), Double.parseDouble(f.getLicheng_fei()), 0.001);
		assertEquals(waits * Double.parseDouble(p.getChaochu_waitmoney()), Double.parseDouble(f.getDengshi_fei()), 0.001);
		assertEquals("23", f.getDaijia_licheng());
		assertEquals("31", f.getDenghou_shi());
		assertEquals("江北机场", f.getMudidi());
		// within baohan km only the start price
		assertEquals(qibujia, Double.parseDouble(Webservice.Dingdan_jiesuan(trip("8", "0")).get(0).getLicheng_fei()), 0.001);

		// A second rating of the same order is refused, and history keeps the first star count, 4.
		assertEquals("true", Webservice.Kehu_pingjia(num, "很好", 4));
		assertNotEquals("true", Webservice.Kehu_pingjia(num, "再评", 1));
		String rated = null;
		for (Lishi_dingdan_info l : Webservice.Lishi_dingdan(TEL))
			if (num.equals(l.getDingdan_bianhao()))
				rated = l.getPd_pingjia();
		assertEquals("4", rated);

		String gone = book();
		Backend.driver("num", gone, "state", "前往客户处");
		Backend.driver("num", gone, "state", "取消");
		List<Dingdan_zhuangtai_info> st = Webservice.Siji_state(gone);
		assertEquals("11", st.get(st.size() - 1).getRiqi());
	}

	@Test
	public void wallet() {
		// The first use of a card adds it and returns its face value; a repeat or an unknown card
		// returns an empty list.
		assertEquals("10", Webservice.Tianjia_ka(TEL, "YH1001").get(0).getMianzhi());
		assertTrue(Webservice.Tianjia_ka(TEL, "YH1001").isEmpty());
		assertTrue(Webservice.Tianjia_ka(TEL, "YH9999").isEmpty());
		List<String> mine = new ArrayList<>();
		for (youhuima_list_info y : Webservice.Youhui_chaxun(TEL))
			mine.add(y.getKahao());
		assertTrue(mine.contains("YH1001"));

		// Certification fails on a wrong password or an unknown card, and Qudao stays at 无 until
		// one succeeds.
		assertNotEquals("ok", Webservice.Youyue_renzheng("VIP8001", "666666", TEL));
		assertNotEquals("ok", Webservice.Youyue_renzheng("VIP9999", "888888", TEL));
		assertEquals("无", Webservice.Qudao(TEL));
		assertEquals("ok", Webservice.Youyue_renzheng("VIP8001", "888888", TEL));
		assertEquals("招商银行", Webservice.Qudao(TEL));
	}

	@Test
	public void trailingLeaf() throws Exception {
		// After a second card is certified, Youyue_yanzheng lists two entries; a trip then leaves
		// exactly one spending record, and that record names its order number.
		assertEquals("ok", Webservice.Youyue_renzheng("VIP8002", "666666", TEL));
		List<com.fenrenex.entity.Youyue_renzheng_info> q = Webservice.Youyue_yanzheng(TEL);
		assertEquals(2, q.size());
		assertEquals("优先派单", q.get(1).getQunxian());
		String num = trip("5", "0");
		List<zhanghu_yue_info> jilu = Webservice.Xiaofei(TEL);
		assertEquals(1, jilu.size());
		assertTrue(jilu.get(0).getJilu().contains(num));
	}
}
