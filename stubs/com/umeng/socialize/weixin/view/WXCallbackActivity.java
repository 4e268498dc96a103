// Stand-in for the Umeng share SDK's WeChat callback activity (the WeChat entry activity extends it).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
