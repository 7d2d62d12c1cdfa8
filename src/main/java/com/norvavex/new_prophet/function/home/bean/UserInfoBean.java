/*
 * Holds a user's account data as emitted by HomeRepository.getUserInfo inside BaseRespose. Two
 * nested types sit inside it: ProfileBean for personal details and Setting for game limits and
 * costs. Every value is stored as a String, including counts and amounts, so callers parse them
 * where they need numbers. Each accessor is a plain get/set pair except getCrystal, which replaces
 * a negative crystal value with "0" and writes it back. The outer class and both nested classes
 * implement Serializable, so an instance can go through Java serialization together with its
 * profile and settings.
 */
package com.norvavex.new_prophet.function.home.bean;

import com.norvavex.new_prophet.common.utils.StringUtils;

import java.io.Serializable;

public class UserInfoBean implements Serializable {


    /**
     * Number-like fields such as mbean, mpoint, nextmpoint, maxCrystal and cash are kept as text.
     * Only crystal is ever interpreted in this class, and only in its getter.
     */
    private String mbean;
    private String account;
    private String rank;
    private String nextmpoint;
    private String uid;
    private String mpoint;
    /**
     * setCrystal stores the value raw, so a negative value stays in the field until getCrystal is
     * first called.
     */
    private String crystal;
    private String maxCrystal;
    private String crystalTime;
    private String rankey;
    /**
     * profile has no initializer, so it is null until setProfile runs. Callers must check before
     * reading nested fields.
     */
    private ProfileBean profile;
    private String wxheadimg;
    private String wxnickname;
    private String mobile;
    private String invite_id;
    private String invite;
    private String auth_status;
    private String cash;
    /**
     * Its accessors are named getmTicket and setmTicket, keeping the lower-case m right after get
     * and set.
     */
    private String mTicket;
    private String welfare;

    private String welfare_info;
    private String xzCard;

    public String getmTicket() {
        return mTicket;
    }

    public void setmTicket(String mTicket) {
        this.mTicket = mTicket;
    }

    public String getXzCard() {
        return xzCard;
    }

    public void setXzCard(String xzCard) {
        this.xzCard = xzCard;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxheadimg() {
        return wxheadimg;
    }

    public void setWxheadimg(String wxheadimg) {
        this.wxheadimg = wxheadimg;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMpoint() {
        return mpoint;
    }

    public void setMpoint(String mpoint) {
        this.mpoint = mpoint;
    }

    public String getMbean() {
        return mbean;
    }

    public void setMbean(String mbean) {
        this.mbean = mbean;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getCrystal() {
        // StringUtils.toInt decides the comparison. If it yields, say, -3 for the stored text, the
        // field becomes "0", and later reads and serialization see "0" too. Any result of zero or
        // above leaves the text untouched, so "12" comes back exactly as stored.
        if(StringUtils.toInt(crystal)<0){
            crystal = "0";
        }
        return crystal;
    }

    /**
     * No check on write: getCrystal is the only place a negative value is replaced.
     */
    public void setCrystal(String crystal) {
        this.crystal = crystal;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRankey() {
        return rankey;
    }

    public void setRankey(String rankey) {
        this.rankey = rankey;
    }

    public String getNextmpoint() {
        return nextmpoint;
    }

    public void setNextmpoint(String nextmpoint) {
        this.nextmpoint = nextmpoint;
    }

    /**
     * Returns the held ProfileBean object itself, so changes made through it change this
     * UserInfoBean too.
     */
    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }


    public String getMaxCrystal() {
        return maxCrystal;
    }

    public void setMaxCrystal(String maxCrystal) {
        this.maxCrystal = maxCrystal;
    }

    public String getCrystalTime() {
        return crystalTime;
    }

    public void setCrystalTime(String crystalTime) {
        this.crystalTime = crystalTime;
    }

    /**
     * isReceive is declared among the methods but is an ordinary field with plain accessors like
     * the others.
     */
    private String isReceive;

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }


    /**
     * Carries the personal details in seven String fields. Only nickname has a starting value.
     */
    public static class ProfileBean implements Serializable {

        private String gender;
        private String birthday;
        private String lgimg;
        private String smimg;
        /**
         * nickname starts as a fixed placeholder text rather than null, so getNickname returns
         * that text until setNickname replaces it. Passing null to setNickname makes it null.
         */
        private String nickname = "未设置";
        private String province;
        private String city;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSmimg() {
            return smimg;
        }

        public void setSmimg(String smimg) {
            this.smimg = smimg;
        }

        public String getLgimg() {
            return lgimg;
        }

        public void setLgimg(String lgimg) {
            this.lgimg = lgimg;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }


    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getWelfare_info() {
        return welfare_info;
    }

    public void setWelfare_info(String welfare_info) {
        this.welfare_info = welfare_info;
    }

    /**
     * setting is declared after ProfileBean. Like profile, it is null until setSetting runs.
     */
    private Setting setting;

    public Setting getSetting() {
        return setting;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    /**
     * Groups server-supplied limits, costs and timings as fifteen String fields. Units and
     * meanings are not defined here, so callers parse and interpret each one.
     */
    public static class Setting implements Serializable {
        /**
         * Upper-case and lower-case snake_case names are mixed, and each accessor repeats its
         * field name exactly, as in getBATTLE_FREE_GAME_NUM and getSkill_can_use_num.
         */
        private String BATTLE_FREE_GAME_NUM;
        private String STAGE_FREE_GAME_NUM;
        private String BATTLE_USER_REMAIN_GAME_NUM;
        private String STAGE_USER_REMAIN_GAME_NUM;
        private String BATTLE_MBEAN_CONSUME;
        private String BATTLE_HEARTBEAT_TIME;
        private String BATTLE_CLIENT_LIFETIME;
        private String skill_can_use_num;
        private String invite_time_line_limit;
        private String friend_invited;
        private String invite_friend_mbean;
        private String day_battle_giveaway_limit_num;
        private String exchange_card_mbean;
        private String first_battle_giveaway_mbean;

        public String getExchange_card_mbean() {
            return exchange_card_mbean;
        }

        public void setExchange_card_mbean(String exchange_card_mbean) {
            this.exchange_card_mbean = exchange_card_mbean;
        }

        public String getFirst_battle_giveaway_mbean() {
            return first_battle_giveaway_mbean;
        }

        public void setFirst_battle_giveaway_mbean(String first_battle_giveaway_mbean) {
            this.first_battle_giveaway_mbean = first_battle_giveaway_mbean;
        }

        public String getDay_battle_giveaway_limit_num() {
            return day_battle_giveaway_limit_num;
        }

        public void setDay_battle_giveaway_limit_num(String day_battle_giveaway_limit_num) {
            this.day_battle_giveaway_limit_num = day_battle_giveaway_limit_num;
        }

        public String getInvite_friend_mbean() {
            return invite_friend_mbean;
        }

        public void setInvite_friend_mbean(String invite_friend_mbean) {
            this.invite_friend_mbean = invite_friend_mbean;
        }

        public String getFriend_invited() {
            return friend_invited;
        }

        public void setFriend_invited(String friend_invited) {
            this.friend_invited = friend_invited;
        }

        /**
         * battle_max_wait_time is declared between methods but belongs to Setting like the other
         * fields.
         */
        private String battle_max_wait_time;

        public String getBattle_max_wait_time() {
            return battle_max_wait_time;
        }

        public void setBattle_max_wait_time(String battle_max_wait_time) {
            this.battle_max_wait_time = battle_max_wait_time;
        }

        public String getInvite_time_line_limit() {
            return invite_time_line_limit;
        }

        public void setInvite_time_line_limit(String invite_time_line_limit) {
            this.invite_time_line_limit = invite_time_line_limit;
        }

        public String getSkill_can_use_num() {
            return skill_can_use_num;
        }

        public void setSkill_can_use_num(String skill_can_use_num) {
            this.skill_can_use_num = skill_can_use_num;
        }

        public String getSTAGE_FREE_GAME_NUM() {
            return STAGE_FREE_GAME_NUM;
        }

        /**
         * The parameter is named STAGE_GAME_NUM, but the value is stored in STAGE_FREE_GAME_NUM.
         */
        public void setSTAGE_FREE_GAME_NUM(String STAGE_GAME_NUM) {
            this.STAGE_FREE_GAME_NUM = STAGE_GAME_NUM;
        }

        public String getBATTLE_FREE_GAME_NUM() {
            return BATTLE_FREE_GAME_NUM;
        }

        /**
         * The parameter is named BATTLE_GAME_NUM, but the value is stored in BATTLE_FREE_GAME_NUM.
         */
        public void setBATTLE_FREE_GAME_NUM(String BATTLE_GAME_NUM) {
            this.BATTLE_FREE_GAME_NUM = BATTLE_GAME_NUM;
        }

        public String getBATTLE_MBEAN_CONSUME() {
            return BATTLE_MBEAN_CONSUME;
        }

        public void setBATTLE_MBEAN_CONSUME(String BATTLE_MBEAN_CONSUME) {
            this.BATTLE_MBEAN_CONSUME = BATTLE_MBEAN_CONSUME;
        }

        public String getBATTLE_HEARTBEAT_TIME() {
            return BATTLE_HEARTBEAT_TIME;
        }

        public void setBATTLE_HEARTBEAT_TIME(String BATTLE_HEARTBEAT_TIME) {
            this.BATTLE_HEARTBEAT_TIME = BATTLE_HEARTBEAT_TIME;
        }

        public String getBATTLE_CLIENT_LIFETIME() {
            return BATTLE_CLIENT_LIFETIME;
        }

        public void setBATTLE_CLIENT_LIFETIME(String BATTLE_CLIENT_LIFETIME) {
            this.BATTLE_CLIENT_LIFETIME = BATTLE_CLIENT_LIFETIME;
        }

        public String getSTAGE_USER_REMAIN_GAME_NUM() {
            return STAGE_USER_REMAIN_GAME_NUM;
        }

        public void setSTAGE_USER_REMAIN_GAME_NUM(String STAGE_USER_REMAIN_GAME_NUM) {
            this.STAGE_USER_REMAIN_GAME_NUM = STAGE_USER_REMAIN_GAME_NUM;
        }

        public String getBATTLE_USER_REMAIN_GAME_NUM() {
            return BATTLE_USER_REMAIN_GAME_NUM;
        }

        public void setBATTLE_USER_REMAIN_GAME_NUM(String BATTLE_USER_REMAIN_GAME_NUM) {
            this.BATTLE_USER_REMAIN_GAME_NUM = BATTLE_USER_REMAIN_GAME_NUM;
        }
    }
}
