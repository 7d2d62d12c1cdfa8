/*
 * Carries the state of one stage-based challenge as plain strings: balances, card counts and
 * prices, stage progress, free-attempt counts and help texts. Every field is a String with its own
 * getter and setter. Numbers and flags therefore arrive as text, and callers must parse them,
 * since nothing here converts or validates. The getters return exactly what was last set.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the id is computed from the
 * class's members and changes when a field is added, removed or retyped.
 */
public class HundredMainEntity implements Serializable {
    //m豆余额
    private String cash;
    //活动m豆奖励
    private String mbean;

    /**
     * Card counts are held as text like the rest; their prices are the two fields that follow.
     */
    private String passCard;
    private String swapCard;
    //pass卡价格
    private String passCardMbean;
    //swap卡价格
    private String swapCardMbean;
    //梦想梯最大格数
    private String stageMax;
    //剩余免费次数
    private String surplusFreeNum;
    //每天免费次数
    private String perDayFreeNum;
    //当前达成关卡需要消耗的m豆
    private String stageMbean;
    //达成关卡成功后，免费拿到的m豆
    private String freeMbean;
    //是否取走过免费m豆(0-未领,1-已领)
    private String mbeanReceive;
    //当前梦想梯关卡
    private String stageNum;
    //是否继续闯关(1- 单次参加,2-继续闯关)
    private String ifContinue;
    /**
     * The uncommented fields hold whatever the filler supplied. Any number in them, such as
     * joinNum or countDown, is still text and needs parsing with a fallback for null or empty
     * values.
     */
    private String joinNum;
    private String countDown;
    private String stageLeave;
    private String instruction;
    private String matchhelp;
    /**
     * Unlike the camel-case fields above, these keep underscores, and their hand-written accessors
     * follow them, as in getIf_activity.
     */
    private String if_activity;
    private String activity_mbean;
    private String battle_help;

    /**
     * Returns the balance text unchanged; it is null until a setter fills it.
     */
    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getMbean() {
        return mbean;
    }

    public void setMbean(String mbean) {
        this.mbean = mbean;
    }

    public String getPassCard() {
        return passCard;
    }

    public void setPassCard(String passCard) {
        this.passCard = passCard;
    }

    public String getSwapCard() {
        return swapCard;
    }

    public void setSwapCard(String swapCard) {
        this.swapCard = swapCard;
    }

    public String getPassCardMbean() {
        return passCardMbean;
    }

    public void setPassCardMbean(String passCardMbean) {
        this.passCardMbean = passCardMbean;
    }

    public String getSwapCardMbean() {
        return swapCardMbean;
    }

    public void setSwapCardMbean(String swapCardMbean) {
        this.swapCardMbean = swapCardMbean;
    }

    public String getStageMax() {
        return stageMax;
    }

    public void setStageMax(String stageMax) {
        this.stageMax = stageMax;
    }

    public String getSurplusFreeNum() {
        return surplusFreeNum;
    }

    public void setSurplusFreeNum(String surplusFreeNum) {
        this.surplusFreeNum = surplusFreeNum;
    }

    public String getPerDayFreeNum() {
        return perDayFreeNum;
    }

    public void setPerDayFreeNum(String perDayFreeNum) {
        this.perDayFreeNum = perDayFreeNum;
    }

    public String getStageMbean() {
        return stageMbean;
    }

    public void setStageMbean(String stageMbean) {
        this.stageMbean = stageMbean;
    }

    public String getFreeMbean() {
        return freeMbean;
    }

    public void setFreeMbean(String freeMbean) {
        this.freeMbean = freeMbean;
    }

    public String getMbeanReceive() {
        return mbeanReceive;
    }

    public void setMbeanReceive(String mbeanReceive) {
        this.mbeanReceive = mbeanReceive;
    }

    public String getStageNum() {
        return stageNum;
    }

    public void setStageNum(String stageNum) {
        this.stageNum = stageNum;
    }

    /**
     * Returns the raw code string, so a check compares text with equals, as in
     * "2".equals(getIfContinue()), which also copes with null.
     */
    public String getIfContinue() {
        return ifContinue;
    }

    public void setIfContinue(String ifContinue) {
        this.ifContinue = ifContinue;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getStageLeave() {
        return stageLeave;
    }

    public void setStageLeave(String stageLeave) {
        this.stageLeave = stageLeave;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getMatchhelp() {
        return matchhelp;
    }

    public void setMatchhelp(String matchhelp) {
        this.matchhelp = matchhelp;
    }

    public String getIf_activity() {
        return if_activity;
    }

    public void setIf_activity(String if_activity) {
        this.if_activity = if_activity;
    }

    public String getActivity_mbean() {
        return activity_mbean;
    }

    public void setActivity_mbean(String activity_mbean) {
        this.activity_mbean = activity_mbean;
    }

    public String getBattle_help() {
        return battle_help;
    }

    public void setBattle_help(String battle_help) {
        this.battle_help = battle_help;
    }
}
