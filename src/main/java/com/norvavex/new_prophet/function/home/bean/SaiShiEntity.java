/*
 * Carries one match record for Gson: id and title, status codes, question and participant counts,
 * times, ticket and card counts, prize flags, and a list of QuestionEntity items. Every field
 * except the list is a String, so codes and numbers stay text until a caller parses them. Gson
 * binds each field to the JSON key of the same name, except the one marked with SerializedName, so
 * renaming a field changes which key it reads. A key absent from the JSON leaves its field null.
 * The accessors are plain and do no checking.
 */
package com.norvavex.new_prophet.function.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the computed id shifts when fields
 * change. Writing the object also needs the QuestionEntity list to be serializable.
 */
public class SaiShiEntity implements Serializable {
    private String id;

    private String title;

    /**
     * A missing key leaves this null, so compare it as "2".equals(status) rather than
     * status.equals("2").
     */
    private String status;//赛事状态（0-预开赛，1-进行中，2-已结束，3-赛事结束且已开下一个赛事，4-结束）

    /**
     * Parsing this into a progress value needs a guard, since null or non-numeric text is not
     * filtered here.
     */
    private String process;//活动进度（，预开赛时存0，进行中0-100，结束后状态同status）

    private String goodsImg;//活动图片

    private String event_total;//赛事总题数

    private String event_now;//赛事当前题数

    private String personal;//赛事参赛人数

    private String personal_success;//晋级人数

    /**
     * The JSON key double is a Java keyword and cannot name a field, so this annotation maps it
     * onto doubleSupport. It must stay when the field is renamed.
     */
    @SerializedName("double")
    private String doubleSupport;//萌神加持

    private String double_mbean;//加持所需p虾币

    private String double_user;//已参与萌神加持的人数

    private String rsTime;//活动开始时间

    private String reTime;//活动结束时间

    private String msTime;//答题开始时间

    private String meTime;//答题结束时间

    private String cash;//余额

    private String isMatchUseCard;

    /**
     * The accessors for this field are getmTicket and setmTicket with a lower-case m, following
     * the field name as written.
     */
    private String mTicket;//答题券数量

    private String right;//答对题目数

    private String wrong;//答错题目数

    private String goodsName;

    private String prize;//是否有奖品(1.有 2.无)

    /**
     * Kept apart from mTicket; neither ticket count is derived from the other here.
     */
    private String user_mTicket;//剩余答题券数量

    private String ifreceive;//是否领奖(1.待领取2.已领取)

    private String user_card;//是否使用答题卡.1.使用

    /**
     * Stored and returned by reference, so edits made through getList change this object's list.
     * It is null when the JSON has no list key.
     */
    private List<QuestionEntity> list;//题目

    private String prize_type;//是否领奖(1.申请中2.已申请3.申请失败4.已收货)

    private String prize_status;//赛事状态(1或2.进行中3预开赛4.已结束)

    private String ifJoin;//是否加入（结合status 0-无赛事进行中1-未加入满员 2-过期赛事 3已加入满员 4已加入未满员）

    /**
     * A time value kept as a string; any countdown arithmetic must parse it first, and this class
     * fixes no unit.
     */
    private String second;//结束或预约时间戳
    private String ifover;//继续闯关参数(1连续闯关，2停止闯关)
    private String next_msTime;//下场开赛时间

    /**
     * An amount kept as text, so arithmetic must parse it first and formatting is left to callers.
     */
    private String next_match_money;//下场开赛金额

    private String iffinish;//是否还在闯关状态(1是)

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getEvent_total() {
        return event_total;
    }

    public void setEvent_total(String event_total) {
        this.event_total = event_total;
    }

    public String getEvent_now() {
        return event_now;
    }

    public void setEvent_now(String event_now) {
        this.event_now = event_now;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public String getPersonal_success() {
        return personal_success;
    }

    public void setPersonal_success(String personal_success) {
        this.personal_success = personal_success;
    }

    public String getRsTime() {
        return rsTime;
    }

    public void setRsTime(String rsTime) {
        this.rsTime = rsTime;
    }

    public String getReTime() {
        return reTime;
    }

    public void setReTime(String reTime) {
        this.reTime = reTime;
    }

    public String getMsTime() {
        return msTime;
    }

    public void setMsTime(String msTime) {
        this.msTime = msTime;
    }

    public String getMeTime() {
        return meTime;
    }

    public void setMeTime(String meTime) {
        this.meTime = meTime;
    }

    public String getmTicket() {
        return mTicket;
    }

    public void setmTicket(String mTicket) {
        this.mTicket = mTicket;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getWrong() {
        return wrong;
    }

    public void setWrong(String wrong) {
        this.wrong = wrong;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The prize and ifreceive accessors are interleaved here, but each still reads or writes only
     * its own field.
     */
    public String getPrize() {
        return prize;
    }
    public String getIfreceive() {
        return ifreceive;
    }

    public void setIfreceive(String ifreceive) {
        this.ifreceive = ifreceive;
    }
    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getUser_mTicket() {
        return user_mTicket;
    }

    public void setUser_mTicket(String user_mTicket) {
        this.user_mTicket = user_mTicket;
    }

    public List<QuestionEntity> getList() {
        return list;
    }

    public void setList(List<QuestionEntity> list) {
        this.list = list;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public void setPrize_type(String prize_type) {
        this.prize_type = prize_type;
    }

    public String getIfJoin() {
        return ifJoin;
    }

    public void setIfJoin(String ifJoin) {
        this.ifJoin = ifJoin;
    }

    public String getPrize_status() {
        return prize_status;
    }

    public void setPrize_status(String prize_status) {
        this.prize_status = prize_status;
    }


    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getIfover() {
        return ifover;
    }

    public void setIfover(String ifover) {
        this.ifover = ifover;
    }

    public String getNext_msTime() {
        return next_msTime;
    }

    public void setNext_msTime(String next_msTime) {
        this.next_msTime = next_msTime;
    }

    public String getUser_card() {
        return user_card;
    }

    public void setUser_card(String user_card) {
        this.user_card = user_card;
    }

    public String getIsMatchUseCard() {
        return isMatchUseCard;
    }

    public void setIsMatchUseCard(String isMatchUseCard) {
        this.isMatchUseCard = isMatchUseCard;
    }

    /**
     * Returns the balance text as received; numeric use needs parsing with a guard for null.
     */
    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getIffinish() {
        return iffinish;
    }

    public void setIffinish(String iffinish) {
        this.iffinish = iffinish;
    }

    /**
     * Java code uses the name doubleSupport, and only the JSON side uses double.
     */
    public String getDoubleSupport() {
        return doubleSupport;
    }

    public void setDoubleSupport(String doubleSupport) {
        this.doubleSupport = doubleSupport;
    }

    public String getDouble_mbean() {
        return double_mbean;
    }

    public void setDouble_mbean(String double_mbean) {
        this.double_mbean = double_mbean;
    }

    public String getDouble_user() {
        return double_user;
    }

    public void setDouble_user(String double_user) {
        this.double_user = double_user;
    }

    public String getNext_match_money() {
        return next_match_money;
    }

    public void setNext_match_money(String next_match_money) {
        this.next_match_money = next_match_money;
    }
}
