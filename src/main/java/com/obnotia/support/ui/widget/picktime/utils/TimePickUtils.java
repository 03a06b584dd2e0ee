/*
 * Static helpers that configure and show a DatePickDialog in one of three modes and report the
 * user's choice through the caller's OnSureLisener. The modes are date only (TYPE_YMD,
 * "yyyy-MM-dd"), date with minutes (TYPE_ALL, "yyyy-MM-dd HH:mm") and date with seconds
 * (TYPE_ALL_ALL, "yyyy-MM-dd HH:mm:ss"). String overloads turn text into a Date, falling back to
 * the current time when the text is empty or does not parse, then hand it to the Date overloads,
 * which preset the dialog's start date. Every builder sets the year limit, title, type, message
 * format and listeners, calls show(), and only then applies the theme color to the sure button.
 */
package com.obnotia.support.ui.widget.picktime.utils;

import android.content.Context;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.R;
import com.obnotia.support.ui.widget.picktime.DatePickDialog;
import com.obnotia.support.ui.widget.picktime.OnSureLisener;
import com.obnotia.support.ui.widget.picktime.bean.DateType;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;

import java.util.Date;

/**
 * 类名称：TimePickUtils - 时间选择器工具
 *
 */
public class TimePickUtils {
  /**
   * Year limit passed to setYearLimt by every dialog built here.
   */
  public static final int YEAR_LIMIT=100;

  /**
   * pickTime : 选择 年月日 时分 
   * <br>@param context
   * <br>@param lisener
   */
  public static void pickTime(Context context,OnSureLisener lisener){

    DatePickDialog datePickDialog=new DatePickDialog(context);
    datePickDialog.setYearLimt(YEAR_LIMIT);
    datePickDialog.setTitle("选择时间");
    datePickDialog.setType(DateType.TYPE_ALL);
    datePickDialog.setMessageFormat("yyyy-MM-dd HH:mm");
    // The change listener is cleared, so only the sure listener hears about the selection.
    datePickDialog.setOnChangeLisener(null);
    datePickDialog.setOnSureLisener(lisener);
    datePickDialog.show();
    // Set after show(), the order each builder here keeps.
    datePickDialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));

  }

  /**
   * pickTimeAll : 要精确到秒的
   * <br>@param context
   * <br>@param lisener
   */
  public static void pickTimeAll(Context context,OnSureLisener lisener){

    // Delegates with the current time as the preset start date.
    pickTimeAll(context, new Date(), lisener);
  }


  /**
   * pickTimeYMD : 只有年月日
   * <br>@param context
   * <br>@param lisener
   */
  public static void pickTimeYMD(Context context,OnSureLisener lisener){

    DatePickDialog datePickDialog=new DatePickDialog(context);
    datePickDialog.setYearLimt(YEAR_LIMIT);
    datePickDialog.setTitle("选择时间");
    datePickDialog.setType(DateType.TYPE_YMD);
    datePickDialog.setMessageFormat("yyyy-MM-dd");
    datePickDialog.setOnChangeLisener(null);
    datePickDialog.setOnSureLisener(lisener);
    datePickDialog.show();
    datePickDialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));

  }

   /**
    * Parses a year-month-day string to preset the dialog, first replacing either of the two
    * long-term markers with "99990101". An empty string, or one TimeUtils.ymd2Date cannot parse,
    * leaves the current time. Returns the shown dialog so the caller can keep it.
    */
   public static DatePickDialog pickTimeYMDID(Context context, String time, OnSureLisener onSureLisener) {


      Date date = new Date();
      if (StringUtils.isNotEmpty(time)) {
        if("长期".equals(time) || "长期有效".equals(time)){
            time="99990101";
        }
        date = TimeUtils.ymd2Date(time);
        if (date == null) {
          date = new Date();
        }
      }
          return pickTimeYMDID(context,date, onSureLisener);

  }

  /**
   * Parses with TYPE_ALL_ALL's format; a null result falls back to now, so the Date overload never
   * receives null from here.
   */
  public static void pickTimeAll(Context context, String time, OnSureLisener onSureLisener) {
      Date date = new Date();
      if (StringUtils.isNotEmpty(time)) {
          date = DateTimeUtils.formatDateTime(time, DateType.TYPE_ALL_ALL.getFormat());
          if (date == null) {
              date = new Date();
          }
      }
      pickTimeAll(context,date, onSureLisener);
  }

  public static void pickTimeAll(Context context,Date date,OnSureLisener lisener){

    DatePickDialog datePickDialog=new DatePickDialog(context);
    datePickDialog.setYearLimt(YEAR_LIMIT);
    datePickDialog.setTitle("选择时间");
    datePickDialog.setType(DateType.TYPE_ALL_ALL);
    datePickDialog.setMessageFormat("yyyy-MM-dd HH:mm:ss");
    datePickDialog.setOnChangeLisener(null);
    datePickDialog.setOnSureLisener(lisener);

    if(date!=null){
      datePickDialog.setStartDate(date);
    }

    datePickDialog.show();

    datePickDialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));

  }
  /**
   * Unlike pickTime and pickTimeAll, the Date goes to setStartDate without a null check; the
   * String overload never hands it null.
   */
  public static DatePickDialog pickTimeYMDID(Context context,Date date,OnSureLisener lisener){

    DatePickDialog datePickDialog=new DatePickDialog(context);
    datePickDialog.setYearLimt(YEAR_LIMIT);
    datePickDialog.setTitle("选择时间");
    datePickDialog.setType(DateType.TYPE_YMD);
    datePickDialog.setMessageFormat("yyyy-MM-dd");
    datePickDialog.setOnChangeLisener(null);
    datePickDialog.setOnSureLisener(lisener);
    datePickDialog.setStartDate(date);
    datePickDialog.show();

    datePickDialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
    return datePickDialog;
  }
  
  /**
   * The text must match TYPE_ALL_ALL's format, with seconds, even though the dialog shown is
   * TYPE_ALL; anything that fails to parse falls back to now.
   */
  public static void pickTime(Context context,String time,OnSureLisener lisener){

    Date date=new Date();
    if(StringUtils.isNotEmpty(time)){
      date=DateTimeUtils.formatDateTime(time, DateType.TYPE_ALL_ALL.getFormat());

      if(date==null){
        date=new Date();
      }
    }
    pickTime(context,date,lisener);
  }
  
  /**
   * Same as pickTimeYMDID(String) except the long-term markers become "9999-01-01"; returns the
   * shown dialog.
   */
  public static DatePickDialog pickTimeYMD(Context context,String time,OnSureLisener lisener){

    Date date=new Date();
    if(StringUtils.isNotEmpty(time)){

      if("长期".equals(time) || "长期有效".equals(time)){
    	  time="9999-01-01";
      }
      date=TimeUtils.ymd2Date(time);
      if(date==null){
        date=new Date();
      }
    }
   return pickTimeYMD(context,date,lisener);
  }
  /**
   * With a null date, setStartDate is skipped.
   */
  public static void pickTime(Context context,Date date,OnSureLisener lisener){

    DatePickDialog datePickDialog=new DatePickDialog(context);
    datePickDialog.setYearLimt(YEAR_LIMIT);
    datePickDialog.setTitle("选择时间");
    datePickDialog.setType(DateType.TYPE_ALL);
    datePickDialog.setMessageFormat("yyyy-MM-dd HH:mm");
    datePickDialog.setOnChangeLisener(null);
    datePickDialog.setOnSureLisener(lisener);

    if(date!=null){
      datePickDialog.setStartDate(date);
    }

    datePickDialog.show();

    datePickDialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
  }
  
  /**
   * Date-only dialog; like pickTimeYMDID(Date), it calls setStartDate even when date is null.
   */
  public static DatePickDialog pickTimeYMD(Context context,Date date,OnSureLisener lisener){

    DatePickDialog datePickDialog=new DatePickDialog(context);
    datePickDialog.setYearLimt(YEAR_LIMIT);
    datePickDialog.setTitle("选择时间");
    datePickDialog.setType(DateType.TYPE_YMD);
    datePickDialog.setMessageFormat("yyyy-MM-dd");
    datePickDialog.setOnChangeLisener(null);
    datePickDialog.setOnSureLisener(lisener);
    datePickDialog.setStartDate(date);
    datePickDialog.show();

    datePickDialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
    return datePickDialog;
  }
  
  
  
}
