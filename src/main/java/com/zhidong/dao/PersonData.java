package com.zhidong.dao;

/** The signed-in user, loaded from the "ZLKS" preferences by WelcomeActivity. */
public class PersonData {
	public static int uid, type, is_try, user_count, is_pay;
	public static String mobile = "", limittime = "";
}
