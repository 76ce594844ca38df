/*
 * Displays a drawable image in a zoomable WebView, titled with the "textPath" intent extra.
 */
package com.obnotec.xuvrefresh;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ImageDisplay extends Activity {
	private WebView webView=null;
	
	/**
	 * 
	 * Called while activity creates, inflating image XML file
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image);
        String strPath=getIntent().getStringExtra("imgPath");
        String strText=getIntent().getStringExtra("textPath");
        setTitle(strText);
        webView=(WebView) findViewById(R.id.webimage);
        // The "imgPath" extra must be a drawable resource name without extension, because ".jpg"
        // is appended to build an android_res URL.
        webView.loadUrl("file:///android_res/drawable/"+strPath+".jpg");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        
    }
}
