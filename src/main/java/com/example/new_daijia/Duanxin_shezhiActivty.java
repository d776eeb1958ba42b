/*
 * Lets the user enter or pick a family contact number, switch three check-style image buttons on
 * and off, and upload the number to a web service. onCreate binds the views, sets the three toggle
 * counters to 1 and calls isSimExist to put a SIM state label in mString. When a SIM is ready, it
 * also appends column and first-row details read from two SIM contact URIs. Action handles every
 * click: the pick button opens the contacts picker, whose result onActivityResult writes into the
 * number field. The save button runs Add_qinqing, which returns a non-empty saved number to the
 * calling screen through setResult when the reply is "ok".
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Duanxin_shezhiActivty extends Activity {
	
	


	 private static final String[] PHONES_PROJECTION = null;  
			
	    /**联系人显示名称**/  
	    private static final int PHONES_DISPLAY_NAME_INDEX = 0;  
	      
	    /**电话号码**/  
	    private static final int PHONES_NUMBER_INDEX = 0;  
		
	private ImageButton yuyue,chufa,daoda;
	private  EditText  qinqing_haoma;
	/**
	 * Each counter holds 1 for off or 2 for on, and Action flips it on every click while swapping
	 * the checkbox_off and checkbox_on backgrounds.
	 */
	int p_yu,p_chu,p_dao; //设置点击了双数显示 单数隐藏
		/**
		 * Reply string from Webservice.Add_qinqing. The background task writes it and
		 * onPostExecute reads it.
		 */
		private String jieguo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duanxing_shezhi_activity);
		
		
		 qinqing_haoma=(EditText) findViewById(R.id.qing_id);
		
	     yuyue=(ImageButton) findViewById(R.id.rad_1);
	     chufa=(ImageButton) findViewById(R.id.rad_2);
	     daoda=(ImageButton) findViewById(R.id.rad_3);
	 	 
		// All three toggles start at 1, so the first click on each one sets checkbox_on.
		p_yu=1;
		 p_chu=1;
		 p_dao=1;
		 // isSimExist must run first: it assigns mTelephonyManager, which getSimState
		 // dereferences, and it resets mString to a state label that the appends below extend.
		 isSimExist();  
	     int simState=getSimState();
	        // 是否存在sim卡  
	        if (simState == TelephonyManager.SIM_STATE_READY) { 
	            // 有sim卡  
	            mString += "    卡存在\n";  
	  
	            // 获取SIM卡中联系人的方法 1  
	            getSimContacts("content://icc/adn");  
	            // 获取SIM卡中联系人的方法 2  
	            getSimContacts("content://sim/adn");  
	        } 
	      
	}
	
	/**
	 * Dispatches clicks by view id. Ids not listed here are ignored.
	 */
	public void Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.dianhuan_bo:
			 // 跳转到联系人界面
         Intent intent = new Intent();
         // 在回调的时候 要使用action为 "android.intent.action.PICK"
         intent.setAction(Intent.ACTION_PICK);
         intent.setData(ContactsContract.Contacts.CONTENT_URI);
         // Request code 1 is the value onActivityResult matches to read the picked contact.
         startActivityForResult(intent, 1);
			break;
		  case R.id.rad_1:
			   // Flips the toggle: 1 sets the on image and becomes 2, and 2 sets the off image and
			   // becomes 1. Any other value leaves the button unchanged.
			   if(p_yu==1){
				   yuyue.setBackgroundResource(R.drawable.checkbox_on);
				   p_yu=2;
			   }
			   else if (p_yu==2) {
				   yuyue.setBackgroundResource(R.drawable.checkbox_off);
				   p_yu=1;
			           }
			   break;
			 
			   
			   case R.id.rad_2:
				   if(p_chu==1){
					    chufa.setBackgroundResource(R.drawable.checkbox_on);
					    p_chu=2;
				   }
				   else if (p_chu==2) {
					  	chufa.setBackgroundResource(R.drawable.checkbox_off);
					  	p_chu=1;
					}
			   break;
			   case R.id.rad_3:
				   if(p_dao==1){
					   daoda.setBackgroundResource(R.drawable.checkbox_on);
					   p_dao=2;
					}
					 else if (p_dao==2) {
						  daoda.setBackgroundResource(R.drawable.checkbox_off);
						  p_dao=1;	}
			   break;
			 case   R.id.baocun_id:
				   // Uploads the current text of the number field. The screen closes only after a
				   // successful reply.
				   Add_qinqing();
		 	break;
		}
	}
	

    /** 
     * 获取SIM卡中的联系人 
     * */  
    private void getSimContacts( String uriString ) {  
          
        Intent intent = new Intent();  
        // The URI goes into the Intent and is read straight back, so uri is just
        // Uri.parse(uriString).
        intent.setData( Uri.parse(uriString));  
          
        Uri uri = intent.getData();  
          
        // Queries all columns of the SIM contact table. In the non-null branch the cursor is
        // closed before the method returns.
        mCursor = getContentResolver().query(uri, null, null, null, null);  

        if ( mCursor == null ) {  
            mString += "不能从" + uriString + "读数据\n";  
        }  
        else {  
            // getColumnName(3) needs the provider to return at least four columns.
            mString += "第一列：" + mCursor.getColumnName(0) + "\n";  
            mString += "第二列：" + mCursor.getColumnName(1) + "\n";  
            mString += "第三列：" + mCursor.getColumnName(2) + "\n";  
            mString += "第四列：" + mCursor.getColumnName(3) + "\n";  
              
              
            mString += "列数：" + mCursor.getColumnCount() + "\n";  
            mString += "行数：" + mCursor.getCount() + "\n";             
              
            // Reads the first row only, once. For example, with 3 SIM entries mString gets one
            // name/number/emails/_id line.
            if ( mCursor != null && mCursor.moveToNext() ) {  
                int nameFieldColumnIndex = mCursor.getColumnIndex("name");  
                  
                mString += mCursor.getString( nameFieldColumnIndex ) + "   ";  
                  
                int numberFieldColumnIndex = mCursor.getColumnIndex("number");  
                  
                mString += mCursor.getString(numberFieldColumnIndex ) + "  ";  
                  
                // 获取第二种方法获取电话  
                mString += mCursor.getString(mCursor.getColumnIndex("number")) + "  ";  
                  
                int emailsFieldColumnIndex = mCursor.getColumnIndex("emails");  
                  
                mString += mCursor.getString(emailsFieldColumnIndex ) + "  ";  
                  
                int idFieldColumnIndex = mCursor.getColumnIndex("_id");  
                  
                mString += mCursor.getString(idFieldColumnIndex ) + "\n";  
                  
            }      
              
            mString += mCursor + "\n";  
            mCursor.close();  
        }  
    }  
    
    /** 
     * 获取sim卡的状态 
     * */  
    private int getSimState() {  
        // Relies on isSimExist having run, because that is where mTelephonyManager is assigned.
        return mTelephonyManager.getSimState();  
    }  
    private TelephonyManager mTelephonyManager;  
    // sim卡是否存在和状态  
    private void isSimExist() {  
        mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);  
        int sim_state = mTelephonyManager.getSimState();  
        switch (sim_state) {  
        case TelephonyManager.SIM_STATE_ABSENT:// 1  
            mString = "无卡";  
            break;  
        case TelephonyManager.SIM_STATE_NETWORK_LOCKED:// 4  
            mString = "需要NetworkPIN解锁";  
            break;  
        case TelephonyManager.SIM_STATE_PIN_REQUIRED:// 2  
            mString = "需要PIN解锁";  
            break;  
        case TelephonyManager.SIM_STATE_PUK_REQUIRED:// 3  
            mString = "需要PUN解锁";  
            break;  
        case TelephonyManager.SIM_STATE_READY:// 5  
            mString = "良好";  
            break;  
        case TelephonyManager.SIM_STATE_UNKNOWN:// 0  
            mString = "未知状态";  
            break;  
            default:  
            	break;
        }  
      
    }  
    protected Cursor mCursor = null;  
    /**
     * Diagnostic text built up by isSimExist and getSimContacts.
     */
    private String mString = "";  
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	 super.onActivityResult(requestCode, resultCode, data);
    	 switch (requestCode) {
    	 case 1:
    		 // Only a non-null result Intent is processed; resultCode is not checked.
    		 if(data!=null){
            		//得到联系人ID
            		Uri result = data.getData();
            		// The last segment of the picked contact URI is used as the id in both the
            		// ContactsContract.Contacts and Phone queries.
            		String contactId = result.getLastPathSegment();
           		
            		//获取联系人姓名   
            		String name = "";    
            		// Looks up the picked contact's row by _ID to read its display name.
            		String[] projection = { ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME };
            		Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, 
            				ContactsContract.Contacts._ID + " = ?", new String[] { contactId }, null);
            		if (cursor.moveToFirst()) {
            			name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            		}	
            		cursor.close();
            		
            		//获取联系人电话号码
            		String number = "";    
            		String[] projection1 = { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,ContactsContract.CommonDataKinds.Phone.NUMBER};
            		cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection1, 
            				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
            		// Takes the contact's first phone row. With no row,
            		// number stays "".
            		if (cursor.moveToFirst()) {
            		     number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));   
            	}
            		cursor.close();
            		
            		// Sets the field to an empty string when the contact has no phone row.
            		qinqing_haoma.setText(number);
           
            		
    		 }
    		 
			break;
    	 }
    	 	
    	 }

    private void Add_qinqing(){
    	// Runs the upload on a background thread and reports the outcome on the UI thread.
    	new AsyncTask<Void, Void, Boolean>(){

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
				String qinqinghaoma=	qinqing_haoma.getText().toString();
				// The upload takes two arguments: the typed number and the "username" entry of
				// Aplication.dianhua.
				String tel=(String)Aplication.dianhua.get("username");
				// With no network, or when an exception is thrown, control reaches return false,
				// which onPostExecute reports as a network error.
				if(PracticalTools.CheckNetwork(Duanxin_shezhiActivty.this)){
					   jieguo=Webservice.Add_qinqing(qinqinghaoma,tel);
					  if(jieguo!=null){
						  return  true;
					  }else {
					// doInBackground runs off the UI thread, so the toast is posted through
					// runOnUiThread. The false result then makes onPostExecute show a second
					// network toast.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(Duanxin_shezhiActivty.this, "请检查网络！", Toast.LENGTH_SHORT).show();
						}
					});
					return false; }
				}
				} 
				catch (Exception e) {
				e.printStackTrace();
				 }
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if(result){
					// Success means the reply text is "ok". Any other reply shows the save-failed
					// toast.
					if(jieguo.equals("ok")||jieguo =="ok"){	
						Toast.makeText(Duanxin_shezhiActivty.this, "保存成功!",Toast.LENGTH_SHORT).show();	
						  String qinqing=qinqing_haoma.getText().toString();
							if(!qinqing.equals("")){//判断是否新添加了亲情号码
								// Sends the saved number back under the key "qinqing" with
								// RESULT_OK and closes. With an empty number the screen stays open
								// after the success toast.
								Intent it =new Intent() ;
								Bundle bun=new Bundle();
								bun.putString("qinqing", qinqing);
								it.putExtras(bun);
								setResult(RESULT_OK, it); //传回数据
								Duanxin_shezhiActivty.this.finish();										
							}
							}else{
						Toast.makeText(Duanxin_shezhiActivty.this, "保存失败,请重新尝试!",Toast.LENGTH_SHORT).show();
						}
				}
				else
					Toast.makeText(Duanxin_shezhiActivty.this, "请检查网络!",Toast.LENGTH_SHORT).show();
			}
    		
    	}.execute();

    }
    
    
}
