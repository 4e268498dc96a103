// Stand-in for the Umeng share SDK's obfuscated name of SHARE_MEDIA: the same platforms.
package com.umeng.socialize.bean;

public class p {
	public static final SHARE_MEDIA WEIXIN = SHARE_MEDIA.WEIXIN;
}
