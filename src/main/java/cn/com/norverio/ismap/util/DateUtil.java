/*
 * Formats the current system time, in the default time zone, as digit-only timestamp strings, with
 * or without the year.
 */
package cn.com.norverio.ismap.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{
    public static String getCurrentTime(){
        Date now = new Date();

        SimpleDateFormat sft=new SimpleDateFormat("yyyyMMddHHmmss");

        return sft.format(now);
    }
	
    public static String getCurTimeMM(){
		Date cur_time = new Date();
		SimpleDateFormat sdfMMddHHmmss=new SimpleDateFormat("MMddHHmmss");
		return sdfMMddHHmmss.format(cur_time);
	}
}
