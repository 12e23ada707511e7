/*
 * Static helpers that store service base addresses and login defaults in the user record held by
 * SharedPreUtil, map codes such as sex, visitor type, time dimension and network type to display
 * text, format numbers and timestamps, build time ranges and convert screen units. Both save
 * methods follow the same steps: read the user with getUser, change some fields, then write the
 * whole object back with putUser. The lookup methods are plain switches, and each has a fixed
 * fallback for unknown input.
 */
package ec.mrjtools.constant;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import ec.mrjtools.R;
import ec.mrjtools.been.PlugIn;
import ec.mrjtools.been.device.DeviceNetConfigResp;
import ec.mrjtools.been.login.LoginCheck;
import ec.mrjtools.utils.DateUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class AppAsMode {

    /**
     * Sex codes used by getSex. SEX_ALL also supplies the text returned for unknown codes.
     */
    public static final int    SEX_ALL   = 0;
    public static final int    SEX_MEN   = 1;
    public static final int    SEX_WOMEN = 2;


    /**
     * Time-dimension codes 1 to 6, each paired with a name below. getDimByName maps a name to its
     * code.
     */
    public static final int    DIM_MINUTE = 1;
    public static final int    DIM_HALF_HOUR = 2;
    public static final int    DIM_HOUR = 3;
    public static final int    DIM_DAY = 4;
    public static final int    DIM_WEEK = 5;
    public static final int    DIM_MOUNTH = 6;

    public static final String DIM_MINUTE_NAME = "5分钟";
    public static final String DIM_HALF_HOUR_NAME = "半小时";
    public static final String DIM_HOUR_NAME = "小时";
    public static final String DIM_DAY_NAME = "天";
    public static final String DIM_WEEK_NAME = "周";
    public static final String DIM_MOUNTH_NAME = "月";


    /**
     * Visitor type codes 0 to 5, shared by getNameByStaffType and getStaffTypeByName.
     */
    public static final int TYPE_ALL     = 0;
    public static final int TYPE_STAFF   = 1;
    public static final int TYPE_NON_CUSTOMER     = 2;
    public static final int TYPE_VIP     = 3;
    public static final int TYPE_OLD_CUSTOMER   = 4;
    public static final int TYPE_NEW_CUSTOMER   = 5;

    public static void saveUrlByCode(final String url, final String code, final SharedPreUtil sp){
        // The user is read once and written back after the switch, so only the one field chosen by
        // code changes.
        final UserInfo mUser = sp.getUser();

        switch (code) {
            case "query":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlDataQueryFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlDataQueryFormal(url);
                    }else {
                        mUser.setUrlDataQueryFormal(url + "/");
                    }
                }
                break;
            case "decision":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlAnalysisFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlAnalysisFormal(url);
                    }else {
                        mUser.setUrlAnalysisFormal(url + "/");
                    }
                }
                break;
            case "arrival":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlArrivalFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlArrivalFormal(url);
                    }else {
                        mUser.setUrlArrivalFormal(url + "/");
                    }
                }
                // Only the arrival code also marks the user as having the arrival service.
                mUser.setHaveArrival(true);
                break;
            case "setting":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlGeneralFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlGeneralFormal(url);
                    }else {
                        mUser.setUrlGeneralFormal(url + "/");
                    }
                }
                break;
            case "patrol":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlPatrolFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlPatrolFormal(url);
                    }else {
                        mUser.setUrlPatrolFormal(url + "/");
                    }
                }
                break;
            case "core":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlBasisFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlBasisFormal(url);
                    }else {
                        mUser.setUrlBasisFormal(url + "/");
                    }
                }
                break;
            case "alarm":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlMonitorFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlMonitorFormal(url);
                    }else {
                        mUser.setUrlMonitorFormal(url + "/");
                    }
                }
                break;
            case "face":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlFaceFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlFaceFormal(url);
                    }else {
                        mUser.setUrlFaceFormal(url + "/");
                    }
                }
                break;
            case "pos":
                if(url ==null||url.equals("")||url.contains("localhost")){
                    mUser.setUrlDataEntryFormal("http://server.example");
                }else {
                    if(url.endsWith("/")){
                        mUser.setUrlDataEntryFormal(url);
                    }else {
                        mUser.setUrlDataEntryFormal(url + "/");
                    }
                }
                break;
        }
        // The user is written back in every case, including when code matched no branch, which
        // leaves it unchanged.
        sp.putUser(mUser);
    }

    /**
     * Copies the defaults from a login response into the stored user. Default instance,
     * organization, merchant and staff are set only when the response carries them, so earlier
     * values survive when it leaves them out. The permission list is always replaced, possibly
     * with an empty list.
     */
    public static void saveDefultData(SharedPreUtil sp, LoginCheck loginCheck){
        UserInfo mUser = sp.getUser();
        // A null response returns before putUser, so nothing is written.
        if(loginCheck == null){
            return;
        }
        //保存默认的业务实体
        if(loginCheck.getDefaultInstance() != null){
            mUser.setDefaultInstanceId(loginCheck.getDefaultInstance().getId());
            mUser.setDefaultInstanceName(loginCheck.getDefaultInstance().getName());
        }

        //保存默认的业务组织
        if(loginCheck.getDefaultOrganization() != null){
            mUser.setDefaultOrganizationId(loginCheck.getDefaultOrganization().getId());
            mUser.setDefaultOrganizationName(loginCheck.getDefaultOrganization().getName());
        }
        //保存用户当前拥有的权限编码
        mUser.setPermissionsBeans(getPermissions(loginCheck));
        //保存当前用户的商家信息
        LoginCheck.MerchantBean merchantBean = loginCheck.getMerchant();
        if(merchantBean != null ){
            mUser.setMerchant(merchantBean);
        }
        //保存当前用户的信息
        LoginCheck.StaffBean staffBean = loginCheck.getStaff();
        if(staffBean != null){
            String staffID = staffBean.getId();
            // A staff record with a null id still replaces the stored staff object but keeps the
            // previous staff id.
            if(staffID != null){
                mUser.setStaffId(staffID);
            }
            mUser.setStaff(staffBean);
        }
        //保存当前用户应该显示的插件
        List<LoginCheck.GroupsBean> mGroupsBeans = loginCheck.getGroups();
        // When the response has no groups, the stored plug-in list is left as it was rather than
        // cleared.
        if(mGroupsBeans!= null && mGroupsBeans.size()>0){
            List<PlugIn> mPlugIns = new ArrayList<>();
            // Each group becomes one PlugIn, in the same order. A group whose apps are all closed
            // on mobile is still added, with an empty app list.
            for (int i = 0; i < mGroupsBeans.size(); i++) {
                String group = mGroupsBeans.get(i).getName();
                PlugIn mPlugIn = new PlugIn();
                mPlugIn.setName(group);
                List<PlugIn.AppBean> mPlugInAppList = new ArrayList<>();
                List<LoginCheck.GroupsBean.AppsBean> mAppsBeanList = mGroupsBeans.get(i).getApps();
                if(mAppsBeanList != null && mAppsBeanList.size()>0){
                    for (int j = 0; j < mAppsBeanList.size(); j++) {
                        String appCode = mAppsBeanList.get(j).getCode();
                        String appTitle = mAppsBeanList.get(j).getTitle();
                        // Only apps flagged open on mobile are kept, and only their code and title
                        // are copied.
                        if(mAppsBeanList.get(j).isMobileOpen()){
                            PlugIn.AppBean addPlugInApp = new PlugIn.AppBean();
                            addPlugInApp.setCode(appCode);
                            addPlugInApp.setTitle(appTitle);
                            mPlugInAppList.add(addPlugInApp);
                        }
                    }
                }
                mPlugIn.setApps(mPlugInAppList);
                mPlugIns.add(mPlugIn);
            }
            mUser.setPlugIns(mPlugIns);
        }

        sp.putUser(mUser);
    }

    //收集用户拥有的非空权限编码
    private static List<String> getPermissions(LoginCheck loginCheck) {
        List<String> userPermission = new ArrayList<>();
        List<LoginCheck.PermissionsBean> mPermissionsBean = loginCheck.getPermissions();
        if(mPermissionsBean != null && mPermissionsBean.size()>0){
            for (LoginCheck.PermissionsBean mPermission:mPermissionsBean) {
                if(mPermission!=null){
                    if(mPermission.getCode()!= null && !mPermission.getCode().equals("")){
                        userPermission.add(mPermission.getCode());
                    }
                }
            }
        }
        return userPermission;
    }

    /**
     * Maps the network type string: "0" and "1" give fixed wired labels, "2" and "3" both show the
     * configured SSID, and any other value gives the placeholder. A null net type throws
     * NullPointerException.
     */
    public static String getNetworkModeType(DeviceNetConfigResp mConfig) {
        switch (mConfig.getNetType()){
            case "0":
                return "有线静态";
            case "1":
                return "有线DHCP";
            case "2":
                return mConfig.getSsid();
            case "3":
                return mConfig.getSsid();
        }
        return "\t--\t";
    }

    /**
     * Text comes from resources, so the result follows the device language. Any code other than 1
     * or 2, including 0, gives the "all" text.
     */
    public static String getSex(Context context, int sex) {
        switch (sex){
            case SEX_MEN :
                return context.getResources().getString(R.string.man);
            case SEX_WOMEN :
                return context.getResources().getString(R.string.women);
            case SEX_ALL :
                return context.getResources().getString(R.string.base_all);
        }
        return context.getResources().getString(R.string.base_all);
    }

    /**
     * Unknown type codes fall back to the non-customer text, not to the "all" text.
     */
    public static String getNameByStaffType(Context context, int staffType) {
        switch (staffType){
            case AppAsMode.TYPE_ALL:
                return context.getResources().getString(R.string.base_all);
            case AppAsMode.TYPE_STAFF:
                return context.getResources().getString(R.string.entity_employees);
            case AppAsMode.TYPE_NON_CUSTOMER:
                return context.getResources().getString(R.string.not_customer);
            case AppAsMode.TYPE_VIP:
                return context.getResources().getString(R.string.item_vip);
            case AppAsMode.TYPE_OLD_CUSTOMER:
                return context.getResources().getString(R.string.item_old_customer);
            case AppAsMode.TYPE_NEW_CUSTOMER:
                return context.getResources().getString(R.string.item_new_customer);
        }
        return context.getResources().getString(R.string.not_customer);
    }

    /**
     * Inverse of getNameByStaffType. It compares against the same localized strings, so it only
     * matches names produced under the current language. Unmatched names return TYPE_NON_CUSTOMER,
     * the same fallback the other method uses. A null name throws NullPointerException.
     */
    public static int getStaffTypeByName(Context context, String staffTypeName) {

        if(staffTypeName.equals(context.getResources().getString(R.string.base_all))){
            return AppAsMode.TYPE_ALL;
        }else if(staffTypeName.equals(context.getResources().getString(R.string.entity_employees))){
            return AppAsMode.TYPE_STAFF;
        }else if(staffTypeName.equals(context.getResources().getString(R.string.not_customer))){
            return AppAsMode.TYPE_NON_CUSTOMER;
        }else if(staffTypeName.equals(context.getResources().getString(R.string.item_vip))){
            return AppAsMode.TYPE_VIP;
        }else if(staffTypeName.equals(context.getResources().getString(R.string.item_old_customer))){
            return AppAsMode.TYPE_OLD_CUSTOMER;
        }else if(staffTypeName.equals(context.getResources().getString(R.string.item_new_customer))){
            return AppAsMode.TYPE_NEW_CUSTOMER;
        }
        return AppAsMode.TYPE_NON_CUSTOMER;

    }

    /**
     * Produces the plain decimal text of num, so 42 gives "42" and -7 gives "-7".
     */
    public static String getStringByInt(int num){
        if(num == 0){
            return "0";
        }else {
            return String.format("%s",num);
        }
    }


    /**
     * Returns 0 both for the text "0" and for text that cannot be parsed, such as "12a", an empty
     * string or null, after printing the stack trace. Callers cannot tell the two cases apart.
     */
    public static int getIntByString(String num){
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

  
    /**
     * Null and empty strings become the tab-padded placeholder. Any other string, including
     * whitespace, is returned unchanged.
     */
    public static String getStringByString(String nub) {
        if(nub == null){
            return "\t--\t";
        }else {
            if(nub.equals("")){
                return "\t--\t";
            }
        }

        return nub;
    }

    /**
     * The output is the Double's own text form, so 2.5 gives "2.5" and 0 gives "0.0".
     */
    public static String getStrngByDouble(Double money){
        if(money == 0){
            return "0.0";
        }else {
            return String.format("%s", money);
        }
    }

    /**
     * Formats a value with two decimals. BigDecimal(value) keeps the exact binary value of the
     * double, and the pattern "#.00" drops a leading zero. The middle branch adds that zero back,
     * so 0.25 formats as ".25" and becomes "0.25", while 3.5 gives "3.50" directly. Zero is
     * handled first because "#.00" alone would give ".00".
     */
    public static String formatDoubleToString(double value) {
        BigDecimal data = new BigDecimal(value);
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (data.compareTo(BigDecimal.ZERO) == 0) {
            return "0.00";
        } else if (data.compareTo(BigDecimal.ZERO) > 0 && data.compareTo(new BigDecimal(1)) < 0) {
            return "0" + decimalFormat.format(data);
        } else {
            return decimalFormat.format(data);
        }

    }

    /**
     * Unknown names fall back to DIM_MINUTE. A null name throws NullPointerException.
     */
    public static int getDimByName(String dim) {
        switch (dim){
            case AppAsMode.DIM_MINUTE_NAME:
                return AppAsMode.DIM_MINUTE;
            case AppAsMode.DIM_HALF_HOUR_NAME:
                return AppAsMode.DIM_HALF_HOUR;
            case AppAsMode.DIM_HOUR_NAME:
                return AppAsMode.DIM_HOUR;
            case AppAsMode.DIM_DAY_NAME:
                return AppAsMode.DIM_DAY;
            case AppAsMode.DIM_WEEK_NAME:
                return AppAsMode.DIM_WEEK;
            case AppAsMode.DIM_MOUNTH_NAME:
                return AppAsMode.DIM_MOUNTH;
        }
        return AppAsMode.DIM_MINUTE;
    }

    private static final Pattern emailer =
            Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    /**
     * Blank input returns false before the regex runs. The regex is applied to the untrimmed
     * string, so surrounding spaces make it fail.
     */
    public static boolean isEmail(String email) {
        return !(email == null || email.trim().length() == 0) && emailer.matcher(email).matches();
    }

    /**
     * Only CONVERSIONRATE, INSTORERATE and DRESSINGRATE return true. Every other listed code, and
     * any unknown code, returns false.
     */
    public static boolean isShowPercentageByKpi(int kpiCode) {
        boolean isShowPercentage = false;
        switch (kpiCode) {
            case MrdKpiCons.AMOUNT://销售额
                break;
            case MrdKpiCons.CONVERSIONRATE://成交率
                isShowPercentage = true;
                break;
            case MrdKpiCons.PERCUSTOMERTRANSACTION://客单价
                break;
            case MrdKpiCons.JOINRATE://连带率
                break;
            case MrdKpiCons.QUANTITY://销售件数
                break;
            case MrdKpiCons.TRADENUM://成交笔数
                break;
            case MrdKpiCons.UNITPRICE://件单价
                break;
            case MrdKpiCons.IN://进店量
                break;
            case MrdKpiCons.OUT://出店量
                break;
            case MrdKpiCons.STRAND:
                break;
            case MrdKpiCons.PASSING:
                break;
            case MrdKpiCons.INSTORERATE:
                isShowPercentage = true;
                break;
            case MrdKpiCons.FITTING:
                break;
            case MrdKpiCons.MEMBERAMOUNT:
                break;
            case MrdKpiCons.DRESSINGRATE:
                isShowPercentage = true;
                break;
            case MrdKpiCons.BATCHIN:
                break;
            case MrdKpiCons.BATCHOUT:
                break;
            case MrdKpiCons.ADDMEMBER:
                break;
            case MrdKpiCons.MEMBERSALESSHARE:
                break;
        }

        return isShowPercentage;
    }

    /**
     * Maps a list position to a getFilterTime type: positions 0 to 3 give 4 to 7, and any other
     * position gives 4.
     */
    public static int getTimeFilter(int position) {
        int type = 4;
        switch (position) {
            case 0:
                type = 4; //今天
                break;
            case 1:
                type = 5; //昨天
                break;
            case 2:
                type = 6; //本周
                break;
            case 3:
                type = 7; //本月
                break;
        }
        return type;
    }

    /**
     * Returns {start, end} as produced by DateUtils for the given type. Types -3, -2 and 4 to 10
     * fill both slots. Types -1 to 3 and any other value return {0, 0}.
     */
    public static long[] getFilterTime(int type) {
        long[] longs = new long[2];
        switch (type) {
            case -3://去年
                longs[0] = DateUtils.getLastYearStartTime();//去年的开始时间
                longs[1] = DateUtils.getLastYearEndTime();//去年的结束时间
                break;
            case -2:
                longs[0] = DateUtils.getLastWeekStartTime();//上周一的开始时间
                longs[1] = DateUtils.getLastWeekEndTime();//上周日的结束时间
                break;
            case -1:
                break;
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4: //今天
                longs[0] = DateUtils.getStartTime(new Date());
                longs[1] = DateUtils.getnowEndTime(new Date());
                break;
            case 5://昨天
                longs[0] = DateUtils.getStartTime(DateUtils.getYesterDay());
                longs[1] = DateUtils.getnowEndTime(DateUtils.getYesterDay());
                break;
            case 6://本周
                longs[0] = DateUtils.getWeekStartTime();
                longs[1] = DateUtils.getWeekEndTime();
                break;
            case 7://本月
                longs[0] = DateUtils.getTimeOfMonthStart();
                longs[1] = DateUtils.getMonthEnd();
                break;
            case 8://本季度
                longs[0] = DateUtils.getCurrentQuarterStartTime();
                longs[1] = DateUtils.getCurrentQuarterEndTime();
                break;
            case 9://今年
                longs[0] = DateUtils.getTimeOfYearStart();
                longs[1] = DateUtils.getCurrentYearEndTime();
                break;
            case 10://上个月
                longs[0] = DateUtils.getTimeOfLastMonthStart();
                longs[1] = DateUtils.getTimeOfLastMonthEnd();
                break;
            default:
                break;
        }
        return longs;
    }


    /**
     * Builds an id of "MRD_", the current epoch milliseconds and a random number from 1000 to
     * 9999. The number always has four digits because 1000 plus a value in [0, 9000) stays below
     * 10000.
     */
    public static String getNowTimeStr() {
        long now =System.currentTimeMillis();
        int random = (int) (1000 + Math.random() * 9000);
        return String.format("%s%s%s","MRD_", now, random);
    }

    /**
     * Reads an Integer, a Long or a numeric String as epoch milliseconds and formats it with
     * pattern in the default time zone. The values 0 and 1970 return an empty string. Any other
     * argument type throws NumberFormatException inside the try; that exception, an unparseable
     * string and a bad pattern are all caught and yield an empty string.
     */
    public static String getTimeByTimestamp(Object timestampString, String pattern) {
        try {
            Date date = new Date();
            if(timestampString instanceof Integer){
                if(((Integer)timestampString) == 0 || ((Integer)timestampString) == 1970 ) {
                    return "";
                } else {
                    // Integer values go straight to setTime as milliseconds, so 1600000000 is read
                    // as about 18.5 days after the epoch.
                    date.setTime((Integer)timestampString);
                }
            }else if(timestampString instanceof Long){
                if(((Long)timestampString) == 0 || ((Long)timestampString) == 1970 ) {
                    return "";
                } else {
                    date.setTime((Long)timestampString);
                }
            }else if(timestampString instanceof String){
                if(timestampString.equals("0") || timestampString.equals("1970") ) {
                    return "";
                } else {
                    date.setTime(Long.parseLong((String)timestampString));
                }
            }else {
                throw new NumberFormatException();
            }
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 before truncating so positive
     * values round. At density 1.5, 7 dp gives 10.5, plus 0.5 is 11.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * The inverse conversion uses the same rounding. At density 1.5, 11 px gives 7.33, plus 0.5
     * truncates to 7.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return  (int) (pxValue / scale + 0.5f);
    }

    /**
     * Returns {width, height} in pixels, read from the default display of the activity's window
     * manager.
     */
    public static int[] getWindowMetrics(Activity context) {
        WindowManager wm = context.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
