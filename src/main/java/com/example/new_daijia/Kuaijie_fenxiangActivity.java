/*
 * Offers one-tap sharing of a fixed promotional text through ShareSDK. onCreate initialises the
 * SDK and copies the bundled asset a0.png to the root of external storage, because the
 * WechatMoments.NAME branch shares that file by path. Action picks the target by the clicked view
 * id. Four branches open the OnekeyShare flow preset to one platform; two build
 * Platform.ShareParams and call share directly. Only the QZone branch registers this activity as
 * the PlatformActionListener, so the toasts in onCancel, onComplete and onError are tied to that
 * share.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class Kuaijie_fenxiangActivity extends Activity implements
		PlatformActionListener {
	/**
	 * Body text used by every branch of Action.
	 */
	String text ="我的好朋友,给你推荐我常用的最方便、安全、专业的代驾服务软件#星途出行#,Ta已是数万车主的放心选择,相信能给你实实在在的帮助。安装注册一次赠10条优惠码，当现金用哟！下载安装APP终端请登录 http://app.example/  使用代驾还可累计积分,累积服务里程哦!";
	public static String TEST_IMAGE; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kuaijie_fenxiang_activity);
		initShare();
		try {
			// The copy is made on every creation, overwriting any earlier one. An IOException only
			// prints a trace, so the pengyou branch may then share a path whose file does not
			// exist.
			copyBigDataToSD(Environment.getExternalStorageDirectory()+"/"+"a0.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initShare() {
		// The SDK is initialised here, before any share button can be clicked.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setUrl("http://app.example/");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://app.example/");
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.weixn:
			OnekeyShare ok=new OnekeyShare();
			ok.setTitle("星途出行");
			ok.setTitleUrl("http://app.example/");
			ok.setText(text);
			ok.setSiteUrl("http://app.example/");
			// setPlatform preselects the target, so show goes to that platform instead of offering
			// a choice.
			ok.setPlatform(Wechat.NAME);
			ok.show(this);
			break;
		case R.id.pengyou:

			Platform.ShareParams ok1=new Platform.ShareParams();
			ok1.setTitle("星途出行");
			ok1.setTitleUrl("http://app.example/");
			ok1.setText(text);
			ok1.setSiteUrl("http://app.example/");
			// Same path that copyBigDataToSD writes in onCreate.
			ok1.setImagePath(Environment.getExternalStorageDirectory()+"/"+"a0.png");
			Platform pengyous = ShareSDK.getPlatform(Kuaijie_fenxiangActivity.this, WechatMoments.NAME);
			// No listener is set on this platform, so this share produces no result toast.
			pengyous.share(ok1);
			break;
		case R.id.xinlang:
			OnekeyShare ok2=new OnekeyShare();
			ok2.setTitle("星途出行");
			ok2.setTitleUrl("http://app.example/");
			ok2.setText(text);
			ok2.setSiteUrl("http://app.example/");
			ok2.setPlatform(SinaWeibo.NAME);
			ok2.show(this);
			break;
		case R.id.qq_haoyou:
			OnekeyShare ok3=new OnekeyShare();
			ok3.setTitle("星途出行");
			ok3.setTitleUrl("http://app.example/");
			ok3.setText(text);
			ok3.setSiteUrl("http://app.example/");
			ok3.setPlatform(QQ.NAME);
			ok3.show(this);
			break;
		case R.id.tengxun:
			OnekeyShare ok4=new OnekeyShare();
			ok4.setTitle("星途出行");
			ok4.setTitleUrl("http://app.example/");
			ok4.setText(text);
			ok4.setSiteUrl("http://app.example/");
			ok4.setPlatform(TencentWeibo.NAME);
			ok4.show(this);
			break;
		case R.id.kongjian:
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle("星途出行");

			sp.setTitleUrl("http://app.example/");
			
			sp.setText(text);


			sp.setImageUrl("http://app.example/");
	

			sp.setSite("星途出行");

			sp.setSiteUrl("http://app.example/");
			
			Platform qzone = ShareSDK.getPlatform (this, QZone.NAME);
			// Registering this activity sends the outcome of the QZone share to the three
			// callbacks below.
			qzone.setPlatformActionListener( this);
	
			qzone.share(sp);

			break;
		}

	}

	@Override
	public void onCancel(Platform arg0, int arg1) {

		Toast.makeText(this, "取消成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

		Toast.makeText(this, "分享成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {


		Toast.makeText(this, "分享失败!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Streams the asset through a 1024-byte buffer until read returns -1, so a file of any size is
	 * copied without being loaded whole. For example, a 2500-byte asset takes reads of 1024, 1024
	 * and 452 bytes.
	 */
	private void copyBigDataToSD(String strOutFileName) throws IOException
    {
       InputStream myInput;
       OutputStream myOutput = new FileOutputStream(strOutFileName);
       myInput =this.getAssets().open( "a0.png");
       byte[] buffer = new byte[1024];
       int length = myInput.read(buffer);
       while(length > 0)
       {
           myOutput.write(buffer, 0, length);
           length = myInput.read(buffer);
       }
       
       myOutput.flush();
       myInput.close();
       myOutput.close();        
       
    }

}
