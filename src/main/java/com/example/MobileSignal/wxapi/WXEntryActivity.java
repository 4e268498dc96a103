/*
 * Subclasses Umeng's WXCallbackActivity unchanged, adding no behaviour of its own.
 */
package com.example.MobileSignal.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
