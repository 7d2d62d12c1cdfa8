/*
 * Shared constants held as implicitly public static final interface fields: action names,
 * promotional and rule text shown to users, preference keys, status strings, numeric codes,
 * delays, bottom tab setup and rank color lists. Nothing here holds state; the values are read
 * through the interface name.
 */
package com.norvavex.new_prophet.common.constants;

import com.norvavex.new_prophet.R;

public interface AppConstants {

    // 数据刷新
    String DATA_REFRESH_ACTION = "DATA_REFRESH";
    //全局消息通知
    String COMMON_EVENT_NOTICE_ACTION = "COMMON_EVENT_NOTICE";

    /**
     * Opening and closing tags for italic text in HTML-formatted strings.
     */
    String HTML_ITALIC_OPEN = "<i>";
    String HTML_ITALIC_CLOSE = "</i>";

    // Promo Texts
    String PROMO_TEXT_1 = "答题送现金，我们不平分";
    String PROMO_TEXT_2 = "【预言家】新闻、娱乐、体育、国际等各类题目任你挑！";
    String PROMO_TEXT_3 = "【惊喜】好礼天天有，现金送不停！";
    String PROMO_TEXT_4 = "【预言家】-玩转预言家，每天抽取现金好礼";
    String PROMO_TEXT_5 = "邀请好友加入预言家，双方都可获赠一张免答卡！";
    
    // Group Numbers
    String GROUP_NUMBER_1 = "100000001";
    String GROUP_NUMBER_2 = "100000002";
    
    // Currency Symbol
    String CURRENCY_SYMBOL = "¥";

    // SharedPreferences Keys
    String GUIDE_SHOWN_KEY = "isShowedGuid";
    /**
     * Names of stored flags and dates; changing a value makes entries saved under the old name
     * unreachable.
     */
    String XUAN_SHANG_SHOWN_KEY = "isShowedXuanShangSai";
    String VERSION_UPDATE_DATE_KEY = "version_update_date";
    String ACTIVE_SHOW_KEY = "active_show_key";
    
    // Status Constants
    String STATUS_WAIT = "WAIT";
    String STATUS_SUCCESS = "SUCCESS";
    String STATUS_FAILURE = "FAILURE";
    String STATUS_CANCEL = "CANCEL";
    
    // Status Codes
    int CODE_100002 = 100002;
    /**
     * Each code constant holds the number in its own name.
     */
    int CODE_100001 = 100001;
    int CODE_100003 = 100003;
    int CODE_100004 = 100004;
    int CODE_100005 = 100005;
    int CODE_100006 = 100006;
    int CODE_100007 = 100007;
    int CODE_100008 = 100008;
    int CODE_100009 = 100009;
    int CODE_100010 = 100010;
    int CODE_100011 = 100011;
    int CODE_100012 = 100012;
    int CODE_100014 = 100014;
    int CODE_100015 = 100015;
    int CODE_100016 = 100016;
    int CODE_100017 = 100017;
    int CODE_100020 = 100020;

    int CODE_100022 = 100022;
    
    int CODE_100070 = 100070;
    int CODE_100071 = 100071;
    int CODE_100072 = 100072;
    int CODE_100073 = 100073;
    int CODE_100074 = 100074;
    int CODE_100075 = 100075;
    int CODE_100076 = 100076;
    int CODE_100077 = 100077;
    int CODE_100078 = 100078;
    int CODE_100079 = 100079;
    int CODE_100080 = 100080;
    int CODE_100081 = 100081;
    int CODE_100082 = 100082;
    int CODE_100083 = 100083;
    int CODE_100084 = 100084;
    int CODE_100085 = 100085;
    int CODE_100086 = 100086;
    int CODE_100087 = 100087;
    
    // Delays
    long DELAY_MS_A = 3000;
    /**
     * Delay values, named as milliseconds; A and C are both 3000.
     */
    long DELAY_MS_B = 2000;
    long DELAY_MS_C = 3000;
    
    // Default Values
    boolean DEFAULT_FLAG = false;
    
    // Tab Configuration
    int[] TAB_ICON_RES_IDS = {
        R.drawable.selector_home_bwqj,
        R.drawable.selector_home_jcs,
        R.drawable.selector_home_sxs,
        R.drawable.selector_home_personal
    };
    /**
     * Titles line up with TAB_ICON_RES_IDS by index, four entries each, so both arrays must change
     * together.
     */
    String[] TAB_TITLES = {"百万奇迹", "奖池赛", "预言赛", "个人中心"};
    
    // Rank Colors
    String[] RANK_COLORS_A = {"#db2a2a","#ffd93c","#3ca6ff","#24cc87","#ffd93c","#24cc87","#3ca6ff","#24cc87","#3ca6ff","#24cc87"};
    /**
     * Rank colors are hex strings in #rrggbb form. A, B and D hold 10 entries and C holds 12; B
     * and D are identical, alternating two colors.
     */
    String[] RANK_COLORS_B = {"#db2a2a","#ffd93c","#db2a2a","#ffd93c","#db2a2a","#ffd93c","#db2a2a","#ffd93c","#db2a2a","#ffd93c"};
    String[] RANK_COLORS_C = {"#db2a2a","#ffd93c","#3ca6ff","#db2a2a","#ffd93c","#3ca6ff","#db2a2a","#ffd93c","#3ca6ff","#db2a2a","#ffd93c","#3ca6ff"};
    String[] RANK_COLORS_D = {"#db2a2a","#ffd93c","#db2a2a","#ffd93c","#db2a2a","#ffd93c","#db2a2a","#ffd93c","#db2a2a","#ffd93c"};
    
    // Rule Descriptions
    String[] RULE_DESCRIPTIONS_A = {"部分比赛需要消耗参赛券", "达到术士级别，每周可领取1张参赛券"};
    /**
     * Rule texts are arrays of lines; B and F hold the same two lines, as do A and E apart from
     * one word.
     */
    String[] RULE_DESCRIPTIONS_B = {"今后部分比赛需要消耗参赛券", "后续版本将开启获取方式"};
    String[] RULE_DESCRIPTIONS_C = {
        "在悬赏赛中，针对单个题目使用免答卡，则该题目自动预言正确，无需作答",
        "达到占卜师级别，每周可领取1张",
        "每邀请1名好友，可获赠1张"
    };
    String[] RULE_DESCRIPTIONS_D = {
        "在预言赛中，针对单个题目使用免答卡，则该题目自动预言正确，无需作答",
        "每邀请1名好友，可获赠1张"
    };
    String[] RULE_DESCRIPTIONS_E = {"部分比赛需要消耗参赛券", "达到术士级别，每周赠送1张参赛券"};
    String[] RULE_DESCRIPTIONS_F = {"今后部分比赛需要消耗参赛券", "后续版本将开启获取方式"};
    
    // Skip/Change Rules
    String[] SKIP_RULE_TEXTS = {
        "使用跳过技能后，本题视为正确，直接进入下一关。",
        "每次闯关最多使用 3 次跳过技能",
        "每次使用跳过技能都要消耗魔豆（消耗量随关卡而增长）"
    };
    
    /**
     * The limits in these lines, such as 3 uses and the 10-second reset, are literal text, so a
     * rule change means editing the strings.
     */
    String[] CHANGE_QUESTION_RULE_TEXTS = {
        "使用换题技能后，本关卡将更换1道题，并且重置10秒倒计时。",
        "每次闯关最多使用 3 次换题技能",
        "每次使用换题技能都要消耗魔豆（消耗量随关卡而增长）"
    };
    
    // Prelim Texts
    String[] PRELIM_RULE_TEXTS = {
        "在预言赛中，使用免答卡可免答1题",
        "邀请好友加入预言家，双方都可获赠1张免答卡"
    };

}
