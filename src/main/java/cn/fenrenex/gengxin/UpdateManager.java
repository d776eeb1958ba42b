/*
 * Asks the user whether to download a new version and, on confirmation, hands the package URL to
 * the system as an ACTION_VIEW intent. The URL is derived from Webservice.WebServiceURL by
 * swapping its last path segment for APK_NAME.
 */
package cn.fenrenex.gengxin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenrenex.webutil.Webservice;

/**
 * 版本更新：询问是否更新，确定后交给系统下载新版本
 */
public class UpdateManager {
	private Context mContext;
	// 新版本安装包放在服务地址旁边
	private static final String APK_NAME = "new_daijia.apk";

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public void checkUpdateInfo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件版本更新");
		builder.setMessage("有最新的软件包,是否下载更新?");
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Uri url = Uri.parse(Webservice.WebServiceURL);
				// The regex matches the trailing run of non-slash characters, so a path such as
				// /svc/Service.asmx becomes /svc/new_daijia.apk; buildUpon keeps scheme, host and
				// query and replaces only the path.
				Uri apk = url.buildUpon().path(url.getPath().replaceFirst("[^/]*$", APK_NAME)).build();
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, apk));
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
