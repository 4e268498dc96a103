// Stand-in for the Umeng share SDK's Yixin callback activity (the Yixin entry activity extends it).
package com.umeng.socialize.yixin.controller.activity;

import android.app.Activity;

public class YXCallbackActivity extends Activity {
}
