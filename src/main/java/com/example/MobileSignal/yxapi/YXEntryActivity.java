/*
 * Subclasses Umeng's YXCallbackActivity unchanged, adding no behaviour of its own.
 */
package com.example.MobileSignal.yxapi;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

public class YXEntryActivity extends YXCallbackActivity {
}
