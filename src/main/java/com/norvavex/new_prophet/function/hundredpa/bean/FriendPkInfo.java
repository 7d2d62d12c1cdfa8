/*
 * Holds the state of a friend PK room: a flat set of string fields, a list of AnswerEntity objects
 * and two nested name-and-avatar beans for the room owner and the owner's friend. Nothing is
 * computed here. Each accessor reads or writes one field directly, there is no constructor, and
 * every field stays null until a setter runs. Values that look numeric or boolean, such as the
 * counts, the countdown time and the if_ flags, are held as text, so callers must parse them and
 * handle null or malformed strings.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

import java.io.Serializable;
import java.util.List;

public class FriendPkInfo implements Serializable {
    /**
     * Held by reference: getAnswer and setAnswer neither copy nor check the list. A caller that
     * edits the returned list changes this object's state, and a null list stays null.
     */
    private List<AnswerEntity> answer;
    private String answer_turn;
    private String client_id;
    /**
     * Stored as text, not a number, so parsing it and handling zero or negative values are left to
     * the reader.
     */
    private String count_down_time;
    private String current_stage;
    /**
     * A flag stored as a string, with no allowed set of values enforced here. if_room_owner below
     * is handled the same way.
     */
    private String if_ready;
    private String if_room_owner;
    private String leave_role;
    private String message;
    private String passSkillNum;
    /**
     * The count fields are independent strings. Nothing here keeps surplusFreeNum within
     * perDayFreeNum or updates one count when another changes.
     */
    private String perDayFreeNum;
    private String perUseMdNum;
    private String room_number;
    private RoomOwnerBean room_owner;
    private RoomOwnerFriendBean room_owner_friend;
    private String share_mbean;
    private String surplusFreeNum;
    private String swapSkillNum;
    private String title;
    private String turn;

    /**
     * This needs its own Serializable, because serializing FriendPkInfo with a non-null room_owner
     * would otherwise throw NotSerializableException. Its two strings start null.
     */
    public static class RoomOwnerBean implements Serializable {
        private String avatar;
        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Has the same shape as RoomOwnerBean but is a separate type, so a value of one cannot be
     * assigned to the other without copying name and avatar across.
     */
    public static class RoomOwnerFriendBean implements Serializable {
        private String avatar;
        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public String getClient_id() {
        return this.client_id;
    }

    public String getLeave_role() {
        return this.leave_role;
    }

    public void setLeave_role(String leave_role) {
        this.leave_role = leave_role;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getIf_ready() {
        return this.if_ready;
    }

    public void setIf_ready(String if_ready) {
        this.if_ready = if_ready;
    }

    public String getSurplusFreeNum() {
        return this.surplusFreeNum;
    }

    public void setSurplusFreeNum(String surplusFreeNum) {
        this.surplusFreeNum = surplusFreeNum;
    }

    public String getPerDayFreeNum() {
        return this.perDayFreeNum;
    }

    public void setPerDayFreeNum(String perDayFreeNum) {
        this.perDayFreeNum = perDayFreeNum;
    }

    public RoomOwnerBean getRoom_owner() {
        return this.room_owner;
    }

    public void setRoom_owner(RoomOwnerBean room_owner) {
        this.room_owner = room_owner;
    }

    public RoomOwnerFriendBean getRoom_owner_friend() {
        return this.room_owner_friend;
    }

    public void setRoom_owner_friend(RoomOwnerFriendBean room_owner_friend) {
        this.room_owner_friend = room_owner_friend;
    }

    public String getPerUseMdNum() {
        return this.perUseMdNum;
    }

    public void setPerUseMdNum(String perUseMdNum) {
        this.perUseMdNum = perUseMdNum;
    }

    public String getIf_room_owner() {
        return this.if_room_owner;
    }

    public void setIf_room_owner(String if_room_owner) {
        this.if_room_owner = if_room_owner;
    }

    public String getRoom_number() {
        return this.room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getCurrent_stage() {
        return this.current_stage;
    }

    public void setCurrent_stage(String current_stage) {
        this.current_stage = current_stage;
    }

    public String getShare_mbean() {
        return this.share_mbean;
    }

    public void setShare_mbean(String share_mbean) {
        this.share_mbean = share_mbean;
    }

    public String getAnswer_turn() {
        return this.answer_turn;
    }

    public void setAnswer_turn(String answer_turn) {
        this.answer_turn = answer_turn;
    }

    public List<AnswerEntity> getAnswer() {
        return this.answer;
    }

    /**
     * Replaces the list reference outright; the previous list is neither merged nor cleared.
     */
    public void setAnswer(List<AnswerEntity> answer) {
        this.answer = answer;
    }

    public String getCount_down_time() {
        return this.count_down_time;
    }

    public void setCount_down_time(String count_down_time) {
        this.count_down_time = count_down_time;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTurn() {
        return this.turn;
    }

    public void setTurn(String turn) {
        this.turn = turn;
    }
}
