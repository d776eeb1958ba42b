/*
 * Feeds a list of MessageModel into chat rows. Each row shows either the left bubble (layoutA) or
 * the right one (layoutB), chosen by isA(), and fills the text and date into the matching pair of
 * TextViews. The list is kept by reference, so later changes to it appear only after the adapter
 * is refreshed.
 */
package cn.fenrenex.liaotian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.new_daijia.R;

import java.util.List;

/**
 * 聊天气泡: 司机的话 (a 为 true) 在左边 layoutA, 自己的话在右边 layoutB。
 */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private List<MessageModel> list;

	public MessageAdapter(Context context, List<MessageModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so an id belongs to a slot, not to a message.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, and a recycled row may have shown the other side, so the visibility
		// of both layouts is set on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
		}
		MessageModel model = list.get(position);
		boolean a = model.isA();
		convertView.findViewById(R.id.layoutA).setVisibility(a ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.layoutB).setVisibility(a ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(a ? R.id.messageA : R.id.messageB)).setText(model.getMessage());
		((TextView) convertView.findViewById(a ? R.id.dateA : R.id.dateB)).setText(model.getDate());
		return convertView;
	}
}
