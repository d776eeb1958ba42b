/*
 * Shows a fixed two-level question-and-answer list: sixteen headings, each of which expands to one
 * or more answer rows. All text is built in code inside onCreate as two parallel structures. One
 * is a list of single-entry maps keyed "group" for the headings. The other is a list of lists of
 * maps keyed "child" for the answers. Both are handed to a SimpleExpandableListAdapter, which
 * pairs them by position, so entry i of the answer lists always belongs to heading i. Nothing is
 * kept in fields, and the data never changes after the screen is created.
 */
package com.example.new_daijia;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ExpandableListActivity, so the inflated layout has to provide an ExpandableListView with
 * the id android:id/list for setListAdapter to attach to.
 */
public class Yinan_jiedaActivty extends ExpandableListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call has to run before setContentView and setListAdapter, which rely on
		// the activity state it sets up.
		super.onCreate(savedInstanceState);
		// This layout is the one ExpandableListActivity searches for its list view; the row
		// layouts used for headings and answers are separate and are passed to the adapter further
		// down.
		setContentView(R.layout.yinan_jieda);
		/** 一级标题 */
		Map<String, String> title_1 = new HashMap<String, String>();
		// Each heading is its own one-entry map because SimpleExpandableListAdapter reads one map
		// per group row and looks values up by key.
		Map<String, String> title_2 = new HashMap<String, String>();
		Map<String, String> title_3 = new HashMap<String, String>();
		Map<String, String> title_4 = new HashMap<String, String>();
		Map<String, String> title_5 = new HashMap<String, String>();
		Map<String, String> title_6 = new HashMap<String, String>();
		Map<String, String> title_7 = new HashMap<String, String>();
		Map<String, String> title_8 = new HashMap<String, String>();
		Map<String, String> title_9 = new HashMap<String, String>();
		Map<String, String> title_10 = new HashMap<String, String>();
		Map<String, String> title_11 = new HashMap<String, String>();
		Map<String, String> title_12 = new HashMap<String, String>();
		Map<String, String> title_13 = new HashMap<String, String>();
		Map<String, String> title_14 = new HashMap<String, String>();
		Map<String, String> title_15 = new HashMap<String, String>();
		Map<String, String> title_16 = new HashMap<String, String>();
		// The "group" key has to match the group from-array given to the adapter exactly; any
		// other key would leave the heading text view empty.
		title_1.put("group", "没有网络的情况下如何找到SAMPLE样例代驾司机？");
		title_2.put("group", "如何识别SAMPLE样例代驾的司机？");
		title_3.put("group", "SAMPLE样例代驾的服务有保险吗？");
		title_4.put("group", "发生交通事故SAMPLE样例代驾如何赔偿？");
		title_5.put("group", "发生事故后车辆维修期间是否有交通补贴？");
		title_6.put("group", "发生事故后因保险赔偿导致车辆无法获得次年保费优惠或保费上浮如何赔偿？");
		title_7.put("group", "代驾过程中发生交通违法并导致车辆被罚款、扣分处罚的如何处理？");
		title_8.put("group", "为什么客户需要在《代驾委托书》上签字？");
		title_9.put("group", "如果《代驾委托书》丢失可以让SAMPLE样例代驾承担责任吗？");
		title_10.put("group", "如果司机服务态度差、驾驶技术差、到达不及时等你可以如何处理？");
		title_11.put("group", "为什么SAMPLE样例代驾不采用GPS距离记录方式计算服务里程？");
		title_12.put("group", "优惠码如何获得？");
		title_13.put("group", "优惠码如何使用？");
		title_14.put("group", "优越认证有什么好处？");
		title_15.put("group", "如何进行优越认证？");
		title_16.put("group", "其他未列尽的问题,如何了解？");
		// Insertion order decides both the display order of the headings and the index that pairs
		// each heading with its answers, so moving one add means moving the matching childs.add as
		// well.
		List<Map<String, String>> gruops = new ArrayList<Map<String, String>>();
		gruops.add(title_1);
		gruops.add(title_2);
		gruops.add(title_3);
		gruops.add(title_4);
		gruops.add(title_5);
		gruops.add(title_6);
		gruops.add(title_7);
		gruops.add(title_8);
		gruops.add(title_9);
		gruops.add(title_10);
		gruops.add(title_11);
		gruops.add(title_12);
		gruops.add(title_13);
		gruops.add(title_14);
		gruops.add(title_15);
		gruops.add(title_16);
		/** 二级子内容 */
		Map<String, String> content_1 = new HashMap<String, String>();
		// Answer rows follow the same pattern under the key "child"; most groups here get a
		// one-element list holding a single paragraph.
		content_1.put("child", "您可以拨打4001234567请调度中心为您派遣驾驶员。");
		List<Map<String, String>> childs_1 = new ArrayList<Map<String, String>>();
		childs_1.add(content_1);
		Map<String, String> content_2 = new HashMap<String, String>();
		content_2.put("child", "每位代驾司机都持证上岗，您可查看司机的工作证，并与APP中司机的形象、姓名、工号进行对照识别。");
		List<Map<String, String>> childs_2 = new ArrayList<Map<String, String>>();
		childs_2.add(content_2);
		Map<String, String> content_3 = new HashMap<String, String>();
		content_3.put("child", "SAMPLE样例代驾为每位司机购买了100万元的代驾责任保险。");
		List<Map<String, String>> childs_3 = new ArrayList<Map<String, String>>();
		childs_3.add(content_3);
		Map<String, String> content_4 = new HashMap<String, String>();
		content_4.put("child", "按照先车险赔付再SAMPLE样例代驾赔付的原则，根据《服务条款》第11条、第12条进行赔偿处理，确保客户权益。");
		List<Map<String, String>> childs_4 = new ArrayList<Map<String, String>>();
		childs_4.add(content_4);
		Map<String, String> content_5 = new HashMap<String, String>();
		content_5.put("child", "对于司机发生的有责事故导致的车辆维修，SAMPLE样例代驾承诺额外补偿100元/天交通补贴，上限达十天。本承诺载于《服务条款》之第11条。");
		List<Map<String, String>> childs_5 = new ArrayList<Map<String, String>>();
		childs_5.add(content_5);
		Map<String, String> content_6 = new HashMap<String, String>();
		content_6.put("child", "由SAMPLE样例代驾根据《服务条款》第13条进行赔偿，有责事故由SAMPLE样例代驾司机全额补偿客户应当获得的优惠或被上浮部分的保费。");
		List<Map<String, String>> childs_6 = new ArrayList<Map<String, String>>();
		childs_6.add(content_6);
		Map<String, String> content_7 = new HashMap<String, String>();
		content_7.put("child", "由SAMPLE样例代驾承担交通违法罚款，扣分由SAMPLE样例代驾责任当事代驾司机承担驾照扣分。");
		List<Map<String, String>> childs_7 = new ArrayList<Map<String, String>>();
		childs_7.add(content_7);
		Map<String, String> content_8 = new HashMap<String, String>();
		content_8.put("child", "因为《代驾委托书》是双方合法有效的书面合同，与APP软件中记录的代驾服务信息一样都是同等效力的合同形式，并根据订单号关联成为同一合同。是双方承担权责义务的有效合同协议。");
		List<Map<String, String>> childs_8 = new ArrayList<Map<String, String>>();
		childs_8.add(content_8);
		Map<String, String> content_9 = new HashMap<String, String>();
		content_9.put("child", "完全没有问题，如果您不慎将《代驾委托书》丢失，无论是事故赔偿、违章赔偿等赔偿权益均不受影响，SAMPLE样例代驾可以根据APP服务订单记录为您担责。");
		List<Map<String, String>> childs_9 = new ArrayList<Map<String, String>>();
		childs_9.add(content_9);
		Map<String, String> content_10 = new HashMap<String, String>();
		content_10.put("child", "如果您对司机有任何不满意，包括但不限于到达率、服务态度、驾驶技术、收费等方面，您都可以对其进行投诉，投诉可以在APP订单上直接投诉，也可拨打4001234567投诉，我们将在10小时内调查核实，并给您满意的处理回复。");
		List<Map<String, String>> childs_10 = new ArrayList<Map<String, String>>();
		childs_10.add(content_10);
		Map<String, String> content_11 = new HashMap<String, String>();
		content_11.put("child", "为确保服务里程的精准和客观性，避免因信号不稳定和GPS定位计算误差造成的服务里程与实际不符，所以我们仍然采取记录您的车辆里程表数据方式前后相减得到准确的服务里程数据，避免造成损失。");
		List<Map<String, String>> childs_11 = new ArrayList<Map<String, String>>();
		childs_11.add(content_11);
		Map<String, String> content_12 = new HashMap<String, String>();
		// Group 12 holds four child maps instead of one: an introductory line followed by three
		// numbered items, each drawn as a separate row.
		Map<String, String> content_12_1 = new HashMap<String, String>();
		Map<String, String> content_12_2 = new HashMap<String, String>();
		Map<String, String> content_12_3 = new HashMap<String, String>();
		// Rows show up in the order they are added to childs_12, so the numbering written in the
		// text relies on the add order below.
		content_12.put("child", "有三种方式可以获得优惠码:");
		content_12_1.put("child", "1、在餐厅、KTV、酒店等SAMPLE样例代驾的官方合作渠道索取；");
		content_12_2.put("child", "2、手机发送短信方式获得（待开通）；");
		content_12_3.put("child", "3、通过SAMPLE样例代驾官方合作的集团、企业、公司获得优惠码卡。");
		List<Map<String, String>> childs_12 = new ArrayList<Map<String, String>>();
		childs_12.add(content_12);
		childs_12.add(content_12_1);
		childs_12.add(content_12_2);
		childs_12.add(content_12_3);
		Map<String, String> content_13 = new HashMap<String, String>();
		content_13.put("child", "服务结束，司机收费时您可将优惠码提供给司机获得优惠。");
		List<Map<String, String>> childs_13 = new ArrayList<Map<String, String>>();
		childs_13.add(content_13);
		Map<String, String> content_14 = new HashMap<String, String>();
		content_14.put("child", "获得优越认证以后，你可以获得对应优越认证权限贵宾优惠、VIP签单后付、VIP积分 等权利。比如，您是XX公司的贵宾客户，您可以认证成为XX公司在SAMPLE样例代驾的 贵宾，认证成功后可以享受该公司与SAMPLE样例代驾达成的一切贵宾待遇。");
		List<Map<String, String>> childs_14 = new ArrayList<Map<String, String>>();
		childs_14.add(content_14);
		// Group 15 follows the same pattern as group 12, with one introductory row followed by
		// four numbered rows, five child maps in total.
		Map<String, String> content_15 = new HashMap<String, String>();
		Map<String, String> content_15_1 = new HashMap<String, String>();
		Map<String, String> content_15_2 = new HashMap<String, String>();
		Map<String, String> content_15_3 = new HashMap<String, String>();
		Map<String, String> content_15_4 = new HashMap<String, String>();
		content_15.put("child", "有四种方式可以获得优惠码:");
		content_15_1.put("child", "1、获得优越认证卡的客户可以在SAMPLE样例代驾APP中直接认证；");
		content_15_2.put("child", "2、可以通过SAMPLE样例代驾官方网站www.daijia.example中申请认证；");
		content_15_3.put("child", "3、可以向合作集团、企业、渠道发送手机发送短信方式获得认证（待开通）；");
		content_15_4.put("child", "4、通过SAMPLE样例代驾官方合作的集团、企业、公司获得优越认证卡。");
		List<Map<String, String>> childs_15 = new ArrayList<Map<String, String>>();
		childs_15.add(content_15);
		childs_15.add(content_15_1);
		childs_15.add(content_15_2);
		childs_15.add(content_15_3);
		childs_15.add(content_15_4);
		Map<String, String> content_16 = new HashMap<String, String>();
		content_16.put("child", "您可查看《服务条款》，也可拨打SAMPLE样例代驾官方服务电话4001234567咨询。");
		List<Map<String, String>> childs_16 = new ArrayList<Map<String, String>>();
		childs_16.add(content_16);
		// The outer list has to contain exactly one inner list per heading, sixteen in all and in
		// the same order as gruops, because the adapter finds a group's children by the group's
		// position.
		List<List<Map<String, String>>> childs = new ArrayList<List<Map<String, String>>>();
		childs.add(childs_1);
		childs.add(childs_2);
		childs.add(childs_3);
		childs.add(childs_4);
		childs.add(childs_5);
		childs.add(childs_6);
		childs.add(childs_7);
		childs.add(childs_8);
		childs.add(childs_9);
		childs.add(childs_10);
		childs.add(childs_11);
		childs.add(childs_12);
		childs.add(childs_13);
		childs.add(childs_14);
		childs.add(childs_15);
		childs.add(childs_16);
		// The from and to arrays are matched by index: the value under "group" goes into
		// R.id.textGroup in R.layout.groups, and the value under "child" goes into R.id.textChild
		// in R.layout.childs. Both ids have to exist in their row layouts.
		SimpleExpandableListAdapter sela = new SimpleExpandableListAdapter(
				this, gruops, R.layout.groups, new String[] { "group" },
				new int[] { R.id.textGroup }, childs, R.layout.childs,
				new String[] { "child" }, new int[] { R.id.textChild });
		// Attaches the adapter to the activity's expandable list view; groups start collapsed
		// until the user taps one.
		setListAdapter(sela);
	}
}
