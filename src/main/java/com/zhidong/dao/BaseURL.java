package com.zhidong.dao;

/** The server's pages. The system property portal.url points them at another host. */
public class BaseURL {
	public static String host = System.getProperty("portal.url", "http://portal.example");
	public static String share1 = host + "/share?uid=";
	public static String share1login = host + "/register";
	public static String buy_vip_zfb = host + "/pay/zfb";
	public static String buy_vip_wx = host + "/pay/wx";
	public static String updata = host + "/updata";
	public static String myteam = host + "/team?uid=";
	public static String zfb = "https://d.alipay.com/";
	public static String wx = "https://weixin.qq.com/";
}
