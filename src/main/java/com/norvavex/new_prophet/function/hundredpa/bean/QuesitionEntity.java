/*
 * A serializable snapshot of state around one question: the title and its list of AnswerEntity
 * objects, the current stage with stage_last and setting_last, current_cash and next_cash, mbean
 * and share_mbean, and parallel pass and swap groups of card and skill values. Each accessor reads
 * or writes one field directly, with no constructor, defaults or parsing. All values therefore
 * start null, and numeric-looking ones arrive as text.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

import java.io.Serializable;
import java.util.List;

public class QuesitionEntity implements Serializable {
    /**
     * Kept by reference: getAnswer returns this same list and setAnswer stores the caller's list
     * without copying, so edits made outside show through.
     */
    private List<AnswerEntity> answer;
    /**
     * current_cash and next_cash are separate strings, and neither is derived from the other or
     * from current_stage. Updating one leaves the others as they were.
     */
    private String current_cash;
    private String current_stage;
    private String mbean;
    private String next_cash;
    /**
     * The pass group (passCardNum, passCardUse, passSkillMbean, passSkillNum) mirrors the swap
     * group field for field, and the two groups share no storage.
     */
    private String passCardNum;
    private String passCardUse;
    private String passSkillMbean;
    private String passSkillNum;
    /**
     * setting_last and stage_last are unrelated here; nothing checks one against the other or
     * against current_stage.
     */
    private String setting_last;
    private String share_mbean;
    private String stage_last;
    private String swapCardNum;
    private String swapCardUse;
    private String swapSkillMbean;
    private String swapSkillNum;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the raw string, with no check that it holds a valid flag or count.
     */
    public String getPassCardUse() {
        return this.passCardUse;
    }

    public void setPassCardUse(String passCardUse) {
        this.passCardUse = passCardUse;
    }

    public String getSwapCardUse() {
        return this.swapCardUse;
    }

    public void setSwapCardUse(String swapCardUse) {
        this.swapCardUse = swapCardUse;
    }

    public String getCurrent_stage() {
        return this.current_stage;
    }

    public void setCurrent_stage(String current_stage) {
        this.current_stage = current_stage;
    }

    public String getCurrent_cash() {
        return this.current_cash;
    }

    public void setCurrent_cash(String current_cash) {
        this.current_cash = current_cash;
    }

    public String getNext_cash() {
        return this.next_cash;
    }

    public void setNext_cash(String next_cash) {
        this.next_cash = next_cash;
    }

    public String getStage_last() {
        return this.stage_last;
    }

    public void setStage_last(String stage_last) {
        this.stage_last = stage_last;
    }

    public String getSetting_last() {
        return this.setting_last;
    }

    public void setSetting_last(String setting_last) {
        this.setting_last = setting_last;
    }

    public String getPassCardNum() {
        return this.passCardNum;
    }

    public void setPassCardNum(String passCardNum) {
        this.passCardNum = passCardNum;
    }

    public String getSwapCardNum() {
        return this.swapCardNum;
    }

    public void setSwapCardNum(String swapCardNum) {
        this.swapCardNum = swapCardNum;
    }

    public List<AnswerEntity> getAnswer() {
        return this.answer;
    }

    public void setAnswer(List<AnswerEntity> answer) {
        this.answer = answer;
    }

    public String getMbean() {
        return this.mbean;
    }

    public void setMbean(String mbean) {
        this.mbean = mbean;
    }

    public String getPassSkillMbean() {
        return this.passSkillMbean;
    }

    public void setPassSkillMbean(String passSkillMbean) {
        this.passSkillMbean = passSkillMbean;
    }

    public String getSwapSkillMbean() {
        return this.swapSkillMbean;
    }

    public void setSwapSkillMbean(String swapSkillMbean) {
        this.swapSkillMbean = swapSkillMbean;
    }

    public String getPassSkillNum() {
        return this.passSkillNum;
    }

    public void setPassSkillNum(String passSkillNum) {
        this.passSkillNum = passSkillNum;
    }

    public String getSwapSkillNum() {
        return this.swapSkillNum;
    }

    public void setSwapSkillNum(String swapSkillNum) {
        this.swapSkillNum = swapSkillNum;
    }

    public String getShare_mbean() {
        return this.share_mbean;
    }

    public void setShare_mbean(String share_mbean) {
        this.share_mbean = share_mbean;
    }
}
