/*
 * Supplies the activity's helper hooks: lifecycle and result callbacks that do nothing, a URL
 * opener, a toast poster, and a loader that reads a channel ID from an XML resource. init stores
 * the activity that openUrl and alert use, so it must run first. LoadChannelID caches its result
 * in a static field, and getResFileContent supplies the text it parses.
 */
package com.cylara.popstarbaoshiqiyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class popstarbaoshiqiyuanHelper{

	static final String TAG = "xingxingmemedaHelper";
	static final String CHANNEL_FILE = "mmiap.xml";
    
	private static Activity m_activity = null;
    /**
     * Created when the class loads, so it posts to the looper of that thread.
     */
    static Handler mHandler = new Handler();
    public static void init(Activity activity){
        
        m_activity = activity;
        
        
    }
    static String ChannelID = "";

    /**
     * Returning false tells the activity to pass the result on to its superclass.
     */
    public static boolean activityResult(int requestCode, int resultCode, Intent data) {
        
        
        return false;
    }
    
    public static void pause() {
        
        
    }
    public static void resume() {
        
        
    }
    
    /**
     * Posts through mHandler so the toast is shown on the handler's thread even when called from
     * another thread.
     */
    static void alert(String str) {
        mHandler.post(new Runnable() {
	        public void run() {
	            Toast.makeText(m_activity, str, Toast.LENGTH_LONG).show();
	        }
	    });
    }
    
    /**
     * Errors, such as having no app to handle the URI, are swallowed.
     */
    public static void openUrl(String strUrl){
        try {
            
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
            m_activity.startActivity(it);
        }catch (Exception e) {
        }
    }
    public static void showFullAd(){
    	
    }
    
    /**
     * Reads a classpath resource through the context's class loader and joins its lines with no
     * separators. Returns null when the resource is missing or a read fails.
     */
    public static String getResFileContent(String filename, Context mContext)
    {
        String content = null;
        InputStream inputStream = mContext.getClass().getClassLoader().getResourceAsStream(filename);
        if (inputStream != null)
        {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

            try {
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
            } catch (IOException err) {
                return content;
            }

            content = sb.toString();
        }

        return content;
    }
    /**
     * Returns the cached ID when set; otherwise it parses the text of each channel element, and
     * the last one wins. Returns "MM_No_Net" when the file is missing, empty or fails to parse,
     * and clears the cache so the next call tries again. A file with no channel element yields an
     * empty string.
     */
    public static String LoadChannelID(Context mContext)
    {
        if(ChannelID != "") 
            return ChannelID;

        String filecontent = getResFileContent(CHANNEL_FILE, mContext);
        if (null == filecontent || filecontent.length() == 0)
            return "MM_No_Net";
        try { 
        	XmlPullParserFactory factory = XmlPullParserFactory.newInstance();  
            XmlPullParser parser = factory.newPullParser();   
            
            parser.setInput(new ByteArrayInputStream(filecontent.getBytes()),"utf-8");  
        	int event = parser.getEventType();
			while(event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:{
					String tag = parser.getName();
					// This break exits only the switch, so parsing continues to the end of the
					// document.
					if("channel".equals(tag)) {
					    ChannelID = parser.nextText();
                        break;
					}
				}
				}
				
				event = parser.next();
			}
        } catch(XmlPullParserException e) {  
        	ChannelID = "";
        	return "MM_No_Net";
        }  catch (IOException e){ 
        	ChannelID = "";
        	return "MM_No_Net";
		} catch (Exception e){ 
        	ChannelID = "";
        	return "MM_No_Net";
		}
        return ChannelID;
    }

}
