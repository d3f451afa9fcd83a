package com.zhidong.dao;

/** The user's activity figures and reply texts, loaded from the "ZLKS" preferences by WelcomeActivity. */
public class KuaiShouData {
	public static int all_dianzan, all_guanzhu, all_pinglun, all_sixin, all_huifu;
	public static String SiXinText1 = "", SiXinText2 = "", SiXinText3 = "";
	public static String PingLunText1 = "", PingLunText2 = "", PingLunText3 = "";
}
